/*
 * Reports the active network and whether it is connected, and republishes each connectivity
 * broadcast as a signal carrying the current active network. The receiver is registered on the
 * application context in the constructor, so it is not tied to any activity's lifetime.
 */
package com.prilano.pharmacy.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The device's connectivity. getNetworkChangedSignal() fires with the active network (null when
 * none) on each connectivity change.
 */
@Singleton
public class NetworkUtils
{
	private final ConnectivityManager _connectivityManager;
	private final Signal<NetworkInfo> _networkChangedSignal;

	@Inject
	NetworkUtils(Context context, ConnectivityManager connectivityManager, SignalFactory signalFactory)
	{
		_connectivityManager = connectivityManager;
		_networkChangedSignal = signalFactory.createSignal();
		context.getApplicationContext().registerReceiver(new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				// Queries the manager rather than reading the intent, so the signal carries the
				// state at the time of delivery.
				NetworkInfo info = getNetworkInfo();
				DpsLog.d(DpsLogCategory.NETWORK, "Network changed: %s", info);
				_networkChangedSignal.dispatch(info);
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public boolean isOnline()
	{
		NetworkInfo info = getNetworkInfo();
		// Null means no active network; a network that is present but not yet connected also
		// counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * @return the active network, or null when there is none
	 */
	public NetworkInfo getNetworkInfo()
	{
		return _connectivityManager.getActiveNetworkInfo();
	}

	public Signal<NetworkInfo> getNetworkChangedSignal()
	{
		return _networkChangedSignal;
	}
}
