package com.prilano.pharmacy.configuration;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings, read from assets/settings.properties. Keys are paths such as
 * "Analytics/ShowOptInDialog".
 */
@Singleton
public class SettingsService
{
	static final String SETTINGS_FILE = "settings.properties";

	private final Properties _settings = new Properties();

	@Inject
	public SettingsService(Context context)
	{
		try (InputStream in = context.getAssets().open(SETTINGS_FILE))
		{
			_settings.load(in);
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Could not read " + SETTINGS_FILE, e);
		}
	}

	/**
	 * The settings file with the given keys set over it.
	 */
	public SettingsService(Context context, Map<String, String> overrides)
	{
		this(context);
		_settings.putAll(overrides);
	}

	public String getString(String key)
	{
		return _settings.getProperty(key);
	}

	/**
	 * @return null when the key is not set
	 */
	public Boolean getBoolean(String key)
	{
		String value = getString(key);
		return value == null ? null : Boolean.valueOf(value.trim());
	}

	public boolean isAdobeContentViewer()
	{
		return Boolean.TRUE.equals(getBoolean("ContentViewer"));
	}
}
