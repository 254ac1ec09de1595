/*
 * Routes WebView chrome callbacks into the app log and decides how alerts and storage quotas are
 * handled. Console messages are logged under the WEBVIEW category at the level matching their own.
 * JavaScript alerts are logged under JS_BRIDGE and answered without a dialog unless the setter
 * enables them. Database quota requests are granted with room to spare.
 */
package com.prilano.pharmacy.web;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;

/**
 * Handles WebView chrome element callbacks.
 * 
 */
public class DpsWebChromeClient extends WebChromeClient
{
	/**
	 * Off by default, so alerts are suppressed until setJsAlertsEnabled(true) is called.
	 */
	private boolean _jsAlertsEnabled = false;
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.webkit.WebChromeClient#onConsoleMessage(android.webkit. ConsoleMessage)
	 */
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage)
	{
		if (ConsoleMessage.MessageLevel.ERROR.equals(consoleMessage.messageLevel()))
			DpsLog.e(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber());
		else if (ConsoleMessage.MessageLevel.LOG.equals(consoleMessage.messageLevel()))
			DpsLog.i(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber());
		else if (ConsoleMessage.MessageLevel.WARNING.equals(consoleMessage.messageLevel()))
			DpsLog.w(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber());
		else
			DpsLog.d(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber());
		
		// Returning true tells WebView the message was handled, so the default handler does not
		// print it again.
		return true;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		DpsLog.i(DpsLogCategory.JS_BRIDGE, "Message from JS: \"%s\"", message);
		
		/*
		 * Prevent dialog box from popping up.
		 */
		if (!_jsAlertsEnabled)
		{
			// Confirming the result lets the page's alert() call return as if the user had closed
			// the dialog, and returning true keeps WebView from showing one.
			result.confirm();
			return true;
		}
		else
			return false;
	}
	
	@Override
	public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
	{
		// Example: an estimated size of 5,000,000 bytes yields a new quota of 10,000,000 bytes.
		quotaUpdater.updateQuota(estimatedSize * 2); // update quota to twice the estimated size.
	}
	
	public void setJsAlertsEnabled(boolean enabled)
	{
		_jsAlertsEnabled = enabled;
	}
}
