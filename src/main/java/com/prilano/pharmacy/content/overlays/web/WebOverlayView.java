/*
 * Shows a web overlay's page in a web view and reports its progress through a lifecycle delegate
 * built for this view. The constructor also makes a tracker keyed by the overlay's id and the
 * WEBVIEW type. loadContent asks the delegate to start loading before it loads the overlay's uri,
 * and the page-finished callback then marks the content ready to display. getFolioOverlay and
 * getData hand back the same overlay object.
 */
package com.prilano.pharmacy.content.overlays.web;

import android.content.Context;

import com.prilano.pharmacy.analytics.overlays.OverlayTracker;
import com.prilano.pharmacy.content.IContent;
import com.prilano.pharmacy.content.delegates.ContentLifecycleDelegate;
import com.prilano.pharmacy.content.delegates.IContentLifecycle;
import com.prilano.pharmacy.content.delegates.IContentLifecycle.ReadyState;
import com.prilano.pharmacy.content.overlays.IOverlayView;
import com.prilano.pharmacy.foliomodel.WebviewOverlay;
import com.prilano.pharmacy.foliomodel.parser.OverlayType;
import com.prilano.pharmacy.signal.SignalFactory;
import com.prilano.pharmacy.webview.DpsAbstractWebView;

/**
 * Shows a web overlay's page; ready to display once the page has finished.
 */
public class WebOverlayView extends DpsAbstractWebView implements IOverlayView, IContent
{
	private final WebviewOverlay _overlay;
	private final OverlayTracker _tracker;
	private final ContentLifecycleDelegate _lifecycle;

	public WebOverlayView(Context context, WebviewOverlay overlay, SignalFactory signalFactory)
	{
		// The overlay's id goes to the parent view, so a null overlay fails here before any field
		// is set.
		super(context, null, overlay.id);
		_overlay = overlay;
		_tracker = new OverlayTracker(overlay.id, OverlayType.WEBVIEW);
		_lifecycle = new ContentLifecycleDelegate(this, signalFactory);
	}

	public WebviewOverlay getFolioOverlay()
	{
		return _overlay;
	}

	@Override
	public WebviewOverlay getData()
	{
		return _overlay;
	}

	public OverlayTracker getTracker()
	{
		return _tracker;
	}

	@Override
	public IContentLifecycle getLifecycleDelegate()
	{
		return _lifecycle;
	}

	/**
	 * Loads the overlay's page once; false when it is already loading or loaded.
	 */
	@Override
	public boolean loadContent()
	{
		// Only a call that startLoading accepts reaches loadUrl; every other call returns false
		// and leaves the web view as it is.
		if (!_lifecycle.startLoading())
		{
			return false;
		}
		loadUrl(_overlay.uri.toString());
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
		_lifecycle.setReadyState(ReadyState.READY_TO_DISPLAY);
	}
}
