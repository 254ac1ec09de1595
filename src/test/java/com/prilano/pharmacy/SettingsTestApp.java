/*
 * Starts one entitlement server on a free port the first time onCreate runs, then points
 * EntitlementServiceUrl at it and pins the device id, all before the app's own start.
 * SettingsService comes from a hand-written Dagger module adapter whose binding builds the service
 * from SETTINGS. Tests change SETTINGS and call restart to rebuild the graph with the new values.
 */
package com.prilano.pharmacy;

import android.provider.Settings.Secure;

import com.prilano.pharmacy.configuration.SettingsService;
import com.prilano.pharmacy.entitlement.EntitlementServer;

import dagger.internal.Binding;
import dagger.internal.ModuleAdapter;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The app with SETTINGS over the settings file (reset at each start) and device id "dev-1", served
 * by one entitlement server stand-in (user ann, password pw).
 */
public class SettingsTestApp extends MainApplication
{
	public static final Map<String, String> SETTINGS = new HashMap<>();
	/**
	 * Static so the server outlives each application instance; the null check starts it only once
	 * while this class stays loaded.
	 */
	public static EntitlementServer server;
	private static String _url;

	@Override
	public void onCreate()
	{
		if (server == null)
		{
			Properties data = new Properties();
			data.setProperty("user.ann.password", "pw");
			data.setProperty("user.ann.entitlement.1", "p1,subscription,s1,print");
			data.setProperty("device.dev-1.entitlement.1", "p2,integrator,,");
			server = new EntitlementServer(data);
			try
			{
				// Port 0 lets the system pick a free port, and start's return value becomes the
				// URL's port.
				_url = "http://localhost:" + server.start(0) + "/";
			}
			catch (IOException e)
			{
				// If the server cannot start, creating the application fails right away instead of
				// going on with no URL.
				throw new IllegalStateException(e);
			}
		}
		// Cleared at each start so values put in by an earlier test do not carry over.
		SETTINGS.clear();
		SETTINGS.put("EntitlementServiceUrl", _url);
		// Set before super.onCreate so the app's own start already reads dev-1 as the device id.
		Secure.putString(getContentResolver(), Secure.ANDROID_ID, "dev-1");
		super.onCreate();
	}

	@Override
	protected List<Object> getModules()
	{
		// The nested adapter's binary name, SettingsTestApp$Settings$$ModuleAdapter, is the
		// module's name plus $$ModuleAdapter, which is the name Dagger 1 looks up for a module.
		return Arrays.<Object>asList(new ApplicationModule(this), new Settings());
	}

	/**
	 * Builds the graph again with the current SETTINGS.
	 */
	public void restart()
	{
		init();
	}

	static class Settings
	{
	}

	public static final class Settings$$ModuleAdapter extends ModuleAdapter<Settings>
	{
		public Settings$$ModuleAdapter()
		{
			// The third argument marks the module as overriding, so its SettingsService binding
			// wins over another binding for the same key. It declares no injectable types, static
			// injections or includes.
			super(new String[0], new Class<?>[0], true, new Class<?>[0], false, true);
		}

		@Override
		public void getBindings(Map<String, Binding<?>> map)
		{
			// Keyed by the plain class name, which is the key Dagger uses for an unqualified type.
			map.put(SettingsService.class.getName(), new Binding<SettingsService>(SettingsService.class.getName(), null, true, Settings.class)
			{
				@Override
				public SettingsService get()
				{
					return new SettingsService(getAppContext(), SETTINGS);
				}
			});
		}
	}
}
