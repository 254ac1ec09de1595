package com.prilano.pharmacy.foliomodel;

import android.net.Uri;

/**
 * An HTML page file.
 */
public class HtmlAsset extends Asset
{
	public HtmlAsset(Uri uri)
	{
		super(uri);
	}
}
