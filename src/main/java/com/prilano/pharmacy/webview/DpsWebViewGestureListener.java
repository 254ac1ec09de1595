/*
 * Decides which touches a DpsAbstractWebView takes and turns a tap on a hidden view into loading
 * its content. When the view is a WebOverlayView, a down event starts its tracker. A successful
 * load of an http overlay is reported to TrackerService.
 */
package com.prilano.pharmacy.webview;

import android.view.MotionEvent;

import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.analytics.TrackerService;
import com.prilano.pharmacy.analytics.UrlDestination;
import com.prilano.pharmacy.content.overlays.web.WebOverlayView;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.foliomodel.WebviewOverlay;
import com.prilano.pharmacy.foliomodel.parser.OverlayType;
import com.prilano.pharmacy.folioview.gesture.OnGestureListener;
import com.prilano.pharmacy.utils.UriUtils;

import javax.inject.Inject;

public class DpsWebViewGestureListener extends OnGestureListener.SimpleOnGestureListener {
	@Inject
	TrackerService _trackerService;
	
	private final DpsAbstractWebView _dpsWebView;

	DpsWebViewGestureListener(DpsAbstractWebView dpsWebView) {
		_dpsWebView = dpsWebView;
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}
	@Override
	public boolean onDown(MotionEvent e) {
		if (_dpsWebView instanceof WebOverlayView)
		{
			((WebOverlayView)_dpsWebView).getTracker().trackStart(false);

		}
		// True when the view is hidden or accepts user interaction; a visible view with
		// interaction disabled returns false.
		return _dpsWebView.getVisibility() != DpsAbstractWebView.VISIBLE || _dpsWebView.isUserInteractionEnabled();
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		if (_dpsWebView.getVisibility() != DpsAbstractWebView.VISIBLE)
		{
			if (_dpsWebView.loadContent())
			{
				if (_dpsWebView instanceof WebOverlayView)
				{
					WebviewOverlay overlay = ((WebOverlayView)_dpsWebView).getFolioOverlay();
					if (UriUtils.isHttpUri(overlay.uri))
						_trackerService.trackURLClicks(overlay.uri.toString(), UrlDestination.IN_WEB_VIEWER, overlay.id, OverlayType.WEBVIEW);
				}
			}
			// Any tap on a hidden view is consumed, even when loadContent returns false; taps on a
			// visible view are not.
			return true;
		}
		return false;
	}

	@Override
	public OnGestureListener.Vector2D allowScroll(OnGestureListener.Vector2D distance)
	{
		DpsLog.d(DpsLogCategory.WEBVIEW, "WebOverlayView allowScroll [%d, %d]", distance.x, distance.y);
		
		// The scroll distance passes through unchanged and is only logged.
		return distance;
	}
}
