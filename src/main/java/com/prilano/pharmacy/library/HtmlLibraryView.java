/*
 * Shows a library page in a DpsAbstractWebView, ties it to a LibraryApiMediator and starts loading
 * the URL from the constructor. When the page finishes loading, the mediator activates its
 * services and sends the ready event. Subclasses pass another asset URL.
 */
package com.prilano.pharmacy.library;

import android.content.Context;
import android.util.AttributeSet;

import com.prilano.pharmacy.jsapi.LibraryApiMediator;
import com.prilano.pharmacy.webview.DpsAbstractWebView;

/**
 * The publisher's HTML library (assets/library/index.html), served by a LibraryApiMediator.
 */
public class HtmlLibraryView extends DpsAbstractWebView
{
	static final String URL = "file:///android_asset/library/index.html";
	
	private final LibraryApiMediator _mediator;
	private final String _url;
	
	public HtmlLibraryView(Context context, AttributeSet attrs)
	{
		this(context, attrs, URL);
	}
	
	/**
	 * A library page at the given URL.
	 */
	protected HtmlLibraryView(Context context, AttributeSet attrs, String url)
	{
		super(context, attrs);
		_url = url;
		// The mediator is made before loadContent() runs, because onPageFinished() calls into it.
		_mediator = new LibraryApiMediator(this);
		loadContent();
	}
	
	@Override
	public boolean loadContent()
	{
		loadUrl(_url);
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
