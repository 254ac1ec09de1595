package com.prilano.pharmacy.utils;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells which optional pages the app's assets hold.
 */
@Singleton
public class AssetUtils
{
	private final Context _context;

	@Inject
	public AssetUtils(Context context)
	{
		_context = context;
	}

	/**
	 * @return true when the entitlement banner page (banner/index.html) is in assets
	 */
	public boolean evaluateBannerAvailability()
	{
		return assetExists("banner", "index.html");
	}

	/**
	 * @return true when the HTML library (library/index.html) is in assets
	 */
	public boolean isHtmlLibraryAvailable()
	{
		return assetExists("library", "index.html");
	}

	private boolean assetExists(String folder, String name)
	{
		try
		{
			return Arrays.asList(_context.getAssets().list(folder)).contains(name);
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
