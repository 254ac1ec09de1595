package com.prilano.pharmacy.entitlement;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilano.pharmacy.ViewerExceptionCode;
import com.prilano.pharmacy.auth.AuthenticationProvider;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.entitlement.exceptions.EntitlementException;
import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.signal.SignalFactory;
import com.prilano.pharmacy.utils.DeviceUtils;
import com.prilano.pharmacy.utils.SharedPreferencesFactory;
import com.prilano.pharmacy.utils.concurrent.BackgroundExecutor;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Signs in to the entitlement server and asks it for entitlements. The ticket and the user name
 * are kept in the SharedPreferences "EntitlementPrefs".
 */
@Singleton
public class EntitlementService implements AuthenticationProvider
{
	static final String PREFS = "EntitlementPrefs";
	static final String TICKET = "entitlementTicket";
	static final String USER_NAME = "userName";

	private final SharedPreferences _prefs;
	private final EntitlementServerClient _client;
	private final EntitlementXmlParser _parser;
	private final DeviceUtils _deviceUtils;
	private final BackgroundExecutor _backgroundExecutor;
	private final Signal<Boolean> _authenticationChangedSignal;
	private final Signal<String> _tokenChangedSignal;
	// The queued calls run one at a time, so a renewal never invalidates the ticket of a
	// registration under way.
	private final Object _queueLock = new Object();

	@Inject
	EntitlementService(SharedPreferencesFactory sharedPreferencesFactory, EntitlementServerClient client, EntitlementXmlParser parser,
			DeviceUtils deviceUtils, BackgroundExecutor backgroundExecutor, SignalFactory signalFactory)
	{
		_prefs = sharedPreferencesFactory.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		_client = client;
		_parser = parser;
		_deviceUtils = deviceUtils;
		_backgroundExecutor = backgroundExecutor;
		_authenticationChangedSignal = signalFactory.createSignal();
		_tokenChangedSignal = signalFactory.createSignal();
	}

	@Override
	public boolean isAuthenticated()
	{
		return getToken() != null;
	}

	/**
	 * @return the ticket of the signed-in user, or null
	 */
	public String getToken()
	{
		return _prefs.getString(TICKET, null);
	}

	public String getUserName()
	{
		return _prefs.getString(USER_NAME, null);
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal()
	{
		return _authenticationChangedSignal;
	}

	/**
	 * Carries the new ticket (null after a sign-out).
	 */
	public Signal<String> getTokenChangedSignal()
	{
		return _tokenChangedSignal;
	}

	@Override
	public void signIn(String user, String password) throws EntitlementException
	{
		String ticket = _parser.parseTicket(_client.post("signIn", ViewerExceptionCode.INVALID_CREDENTIALS,
				"userName", user, "password", password, "deviceId", _deviceUtils.getDeviceId()));
		_prefs.edit().putString(TICKET, ticket).putString(USER_NAME, user).commit();
		_authenticationChangedSignal.dispatch(true);
		_tokenChangedSignal.dispatch(ticket);
	}

	@Override
	public void logout()
	{
		_prefs.edit().remove(TICKET).remove(USER_NAME).commit();
		_authenticationChangedSignal.dispatch(false);
		_tokenChangedSignal.dispatch(null);
	}

	/**
	 * The entitlements of the signed-in user, or of this device when nobody is signed in.
	 */
	public List<Entitlement> getEntitlements() throws EntitlementException
	{
		return _parser.parseEntitlements(_client.post("entitlements", ViewerExceptionCode.INVALID_TICKET,
				"ticket", getToken(), "deviceId", _deviceUtils.getDeviceId()));
	}

	/**
	 * Registers this device with the server, in the background.
	 */
	public void queueReregisterDevice()
	{
		_backgroundExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (_queueLock)
				{
					try
					{
						_client.post("registerDevice", ViewerExceptionCode.INVALID_TICKET, "deviceId", _deviceUtils.getDeviceId(),
								"deviceName", _deviceUtils.getDeviceName(), "ticket", getToken());
					}
					catch (EntitlementException e)
					{
						DpsLog.e(DpsLogCategory.AUTHENTICATION, e, "Device registration failed");
					}
				}
			}
		});
	}

	/**
	 * Renews the stored ticket in the background; signs out when the server refuses it.
	 */
	public void queueAuthenticate()
	{
		_backgroundExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (_queueLock)
				{
					String ticket = getToken();
					if (ticket == null)
					{
						return;
					}
					try
					{
						String renewed = _parser.parseTicket(_client.post("renewTicket", ViewerExceptionCode.INVALID_TICKET, "ticket", ticket));
						_prefs.edit().putString(TICKET, renewed).commit();
						_tokenChangedSignal.dispatch(renewed);
					}
					catch (EntitlementException e)
					{
						DpsLog.e(DpsLogCategory.AUTHENTICATION, e, "Ticket renewal failed");
						if (e.getErrorCode() == ViewerExceptionCode.INVALID_TICKET)
						{
							logout();
						}
					}
				}
			}
		});
	}
}
