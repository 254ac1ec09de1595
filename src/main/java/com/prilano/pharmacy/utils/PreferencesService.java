package com.prilano.pharmacy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's choices, kept in the app's default shared preferences under keys given as string resources.
 */
@Singleton
public class PreferencesService
{
	private final Context _context;
	private final SharedPreferences _preferences;

	@Inject
	PreferencesService(Context context)
	{
		_context = context;
		_preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * @return null while no value is stored under the key
	 */
	public Boolean getBoolean(int keyResId)
	{
		String key = _context.getString(keyResId);
		return _preferences.contains(key) ? _preferences.getBoolean(key, false) : null;
	}

	public void setBoolean(int keyResId, boolean value)
	{
		_preferences.edit().putBoolean(_context.getString(keyResId), value).apply();
	}
}
