package com.prilano.pharmacy.webview;

/**
 * Receives the touch events a page forwards through DpsWebViewJavascriptInterface.
 */
public interface JavascriptEventHandler
{
	void onJSEvent(String type, int x, int y, int camera, int rect, boolean consumed);
	
	boolean canScroll(int x, int y, int dx, int dy);
}
