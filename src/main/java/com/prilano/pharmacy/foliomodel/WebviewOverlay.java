package com.prilano.pharmacy.foliomodel;

import android.net.Uri;

/**
 * An overlay that shows a web page.
 */
public class WebviewOverlay extends Overlay
{
	public final Uri uri;

	public WebviewOverlay(String id, Uri uri)
	{
		super(id);
		this.uri = uri;
	}
}
