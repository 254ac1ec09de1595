/*
 * Reads device and package facts from the injected context: orientation, package name, version
 * name, the device's Android ID and model name. It also applies an activity's manifest-declared
 * orientation at run time.
 */
package com.prilano.pharmacy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.model.Orientation;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Facts about the device and the installed app.
 */
@Singleton
public class DeviceUtils
{
	private final Context _context;

	@Inject
	public DeviceUtils(Context context)
	{
		_context = context;
	}

	/**
	 * Applies the screen orientation that the manifest declares for the activity, if it declares one.
	 */
	public void setOrientationFromManifestLock(Activity activity)
	{
		try
		{
			int orientation = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation;
			// Only a declared orientation is applied; UNSPECIFIED leaves the activity's current
			// request untouched, and a missing manifest entry is only logged.
			if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
			{
				activity.setRequestedOrientation(orientation);
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			DpsLog.w(DpsLogCategory.ACTIVITY, "No manifest entry for %s", activity.getComponentName());
		}
	}

	public Orientation getCurrentOrientation()
	{
		// Anything other than landscape, including an undefined orientation, counts as portrait.
		return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? Orientation.LANDSCAPE : Orientation.PORTRAIT;
	}

	/**
	 * @return the manifest's package name
	 */
	public String getApplicationId()
	{
		return _context.getPackageName();
	}

	/**
	 * @return the manifest's versionName
	 */
	public String getMarketingVersion()
	{
		try
		{
			return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// Callers get null rather than an exception when the package cannot be found.
			return null;
		}
	}

	public String getDeviceId()
	{
		// Read from the system's secure settings on each call, not cached.
		return Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getDeviceName()
	{
		return Build.MODEL;
	}
}
