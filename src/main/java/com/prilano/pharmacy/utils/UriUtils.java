package com.prilano.pharmacy.utils;

import android.net.Uri;

/**
 * Tells URIs apart by scheme.
 */
public class UriUtils
{
	public static boolean isHttpUri(Uri uri)
	{
		return "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
	}

	public static boolean isFileUri(Uri uri)
	{
		return "file".equalsIgnoreCase(uri.getScheme());
	}

	/**
	 * A network URI resolves only while the device is online; any other URI always does.
	 */
	public static boolean isResolvableUri(Uri uri, NetworkUtils networkUtils)
	{
		return !isHttpUri(uri) || networkUtils.isOnline();
	}
}
