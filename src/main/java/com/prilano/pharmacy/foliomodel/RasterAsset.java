/*
 * Marks an asset as an image; it keeps only the inherited uri.
 */
package com.prilano.pharmacy.foliomodel;

import android.net.Uri;

/**
 * An image file.
 */
public class RasterAsset extends Asset
{
	public RasterAsset(Uri uri)
	{
		super(uri);
	}
}
