/*
 * Forwards log calls to android.util.Log, one static method per level, each tagged with the
 * category's name(). Every message passes through format first, so a call with no arguments logs
 * its pattern exactly as written and percent signs in it are never read as format codes; with
 * arguments, String.format fills the pattern, and a pattern that does not match them throws.
 */
package com.prilano.pharmacy.debug.log;

import android.util.Log;

/**
 * Writes to android.util.Log under the category's name. Messages are String.format patterns.
 */
public final class DpsLog
{
	private DpsLog()
	{
	}

	public static void v(DpsLogCategory category, String format, Object... args)
	{
		Log.v(category.name(), format(format, args));
	}

	public static void d(DpsLogCategory category, String format, Object... args)
	{
		Log.d(category.name(), format(format, args));
	}

	public static void i(DpsLogCategory category, String format, Object... args)
	{
		Log.i(category.name(), format(format, args));
	}

	public static void w(DpsLogCategory category, String format, Object... args)
	{
		Log.w(category.name(), format(format, args));
	}

	public static void w(DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		Log.w(category.name(), format(format, args), throwable);
	}

	public static void e(DpsLogCategory category, String format, Object... args)
	{
		Log.e(category.name(), format(format, args));
	}

	public static void e(DpsLogCategory category, Throwable throwable)
	{
		// String.valueOf turns a throwable with no message into the text null, so Log always
		// receives a string.
		Log.e(category.name(), String.valueOf(throwable.getMessage()), throwable);
	}

	public static void e(DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		Log.e(category.name(), format(format, args), throwable);
	}

	private static String format(String format, Object... args)
	{
		return args == null || args.length == 0 ? format : String.format(format, args);
	}
}
