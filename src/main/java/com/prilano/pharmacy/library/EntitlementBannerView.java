package com.prilano.pharmacy.library;

import android.content.Context;
import android.util.AttributeSet;

import com.prilano.pharmacy.jsapi.LibraryApiMediator;
import com.prilano.pharmacy.webview.DpsAbstractWebView;

/**
 * The entitlement banner: the shipped page assets/banner/index.html, whose Sign in button reaches
 * authenticationService through a LibraryApiMediator.
 */
public class EntitlementBannerView extends DpsAbstractWebView
{
	static final String URL = "file:///android_asset/banner/index.html";
	
	private final LibraryApiMediator _mediator;
	
	public EntitlementBannerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		_mediator = new LibraryApiMediator(this);
		loadContent();
	}
	
	@Override
	public boolean loadContent()
	{
		loadUrl(URL);
		return true;
	}
	
	@Override
	public boolean isUserInteractionEnabled()
	{
		return true;
	}
	
	@Override
	public void onPageFinished()
	{
		_mediator.onPageLoaded();
	}
}
