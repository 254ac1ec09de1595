package com.prilano.pharmacy.foliomodel;

import android.net.Uri;

/**
 * A file of a folio's content, named by its uri.
 */
public abstract class Asset
{
	public final Uri uri;

	protected Asset(Uri uri)
	{
		this.uri = uri;
	}
}
