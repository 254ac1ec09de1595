package com.prilano.pharmacy.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The entitlement banner: the shipped page assets/banner/index.html, whose Sign in button reaches
 * authenticationService through a LibraryApiMediator.
 */
public class EntitlementBannerView extends HtmlLibraryView
{
	static final String URL = "file:///android_asset/banner/index.html";
	
	public EntitlementBannerView(Context context, AttributeSet attrs)
	{
		super(context, attrs, URL);
	}
}
