package com.prilano.pharmacy.webview;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.common.base.Strings;
import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.foliomodel.parser.OverlayType;
import com.prilano.pharmacy.folioview.controller.NavigationController;
import com.prilano.pharmacy.utils.ExternalIntentHandler;
import com.prilano.pharmacy.utils.UriUtils;
import com.prilano.pharmacy.utils.concurrent.ThreadUtils;

import javax.inject.Inject;

/**
 * This class provides javascript with access to java. Its methods are
 * called from JS code running within the WebView.
 *
 */
public class DpsWebViewJavascriptInterface {
	
	@Inject
	NavigationController _navigationController;
	@Inject
	ExternalIntentHandler _externalIntentHandler;
	@Inject
	ThreadUtils _threadUtils;
	
	private JavascriptEventHandler _handler;
	private String _webOverlayId; // For the WebView receiving the event
	
	public DpsWebViewJavascriptInterface(JavascriptEventHandler handler, String webOverlayId)
	{
		MainApplication.getApplication().getApplicationGraph().inject(this);
		
		if(handler == null) {
			throw new IllegalArgumentException("Handler cannot be null.");
		}
		
		_handler = handler;
		_webOverlayId = webOverlayId;
	}

	/**
	 * Handles a URI that JS asks to open in a new window.
	 * 
	 * <br><br> Recognizes multiple URI types: 
	 * <ul><li>goto:
	 * <br>See: 
	 * {@link NavigationController#handleGoToUri(Uri)} 
	 * </li>
	 * 
	 * <li>navto:
	 * <br>See: 
	 * {@link NavigationController#handleNavToUri(Uri)}
	 * </li>
	 * 
	 * <li>file and http URIs:
	 * <br>See: 
	 * {@link NavigationController#handleUri(Uri, boolean)}
	 * </li>
	 * 
	 * <li>Other URIs: <br/>
	 * <br>See: {@link 	ExternalIntentHandler}
	 * </li>
	 * 
	 * </ul>
	 * 
	 * @param url String containing the URI
	 */
	@SuppressWarnings("unused")
	@JavascriptInterface
	public void openInNewWindow(String url) {
		if(Strings.isNullOrEmpty(url)) {
			return;
		}
		
		DpsLog.d(DpsLogCategory.WEBVIEW, "Attempt open in new window: %s", url);
		final Uri uri = Uri.parse(url);
		
		if ("navto".equalsIgnoreCase(uri.getScheme()))
		{
			_threadUtils.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					_navigationController.handleNavToUri(uri);
				}
			});
		}
		else if ("goto".equalsIgnoreCase(uri.getScheme()))
		{
			_threadUtils.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					_navigationController.handleGoToUri(uri);
				}
			});
		}
		else if (UriUtils.isFileUri(uri) || UriUtils.isHttpUri(uri))
		{
			_navigationController.handleUri(uri, true);
		}
		else if (!_externalIntentHandler.handleUriWithAnalytics(uri, _webOverlayId, OverlayType.WEBVIEW)) {
			DpsLog.e(DpsLogCategory.WEBVIEW, "No available activity for %s", url);
		}
	}
	
	@JavascriptInterface
	public void jsEvent(String type, int x, int y, int camera, int rect, boolean consumed)
	{
		DpsLog.d(DpsLogCategory.JS_BRIDGE, "received event! Type: [%s], Position: [%d, %d], consumed: %s", type, x, y, consumed);
		_handler.onJSEvent(type, x, y, camera, rect, consumed);
	}
	
	// *********************************************************
	//  API 15 only methods
	// *********************************************************
	
	@JavascriptInterface
	public boolean api15CanScroll(int x, int y, int dx, int dy)
	{
		return _handler.canScroll(x, y, dx, dy);
	}
}
