/*
 * Gives injected code a SharedPreferences file by name and mode. It reads it through the single
 * injected context, so callers need not hold a Context of their own.
 */
package com.prilano.pharmacy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SharedPreferencesFactory
{
	private final Context _context;

	@Inject
	public SharedPreferencesFactory(Context context)
	{
		_context = context;
	}

	public SharedPreferences getSharedPreferences(String name, int mode)
	{
		return _context.getSharedPreferences(name, mode);
	}
}
