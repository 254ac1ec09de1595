package com.prilano.pharmacy.foliomodel;

import android.net.Uri;

/**
 * A PDF page file.
 */
public class PdfAsset extends Asset
{
	public PdfAsset(Uri uri)
	{
		super(uri);
	}
}
