/*
 * Steers page navigation and prepares each loaded page for the app. URL loads are filtered: URIs
 * judged unresolvable are dropped, navto and goto URIs go to NavigationController, and the rest
 * load normally. On every page except about:blank, scripts are read from the app's assets and
 * injected, one when the page starts and three when it finishes. After that the hosting
 * DpsAbstractWebView is notified.
 */
package com.prilano.pharmacy.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closer;
import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.folioview.controller.NavigationController;
import com.prilano.pharmacy.utils.NetworkUtils;
import com.prilano.pharmacy.utils.UriUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

public class DpsWebViewClient extends WebViewClient
{
	@Inject
	NetworkUtils _networkUtils;
	@Inject
	NavigationController _navigationController;
	
	/**
	 * Fills the injected fields from the application graph, so the app context must already be a
	 * MainApplication.
	 */
	public DpsWebViewClient()
	{
		((MainApplication) MainApplication.getAppContext()).getApplicationGraph().inject(this);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		Uri uri = Uri.parse(url);
		
		// Checked before the scheme, so any URI rejected here is swallowed, navto and goto
		// included; returning true stops WebView from loading it.
		if (!UriUtils.isResolvableUri(uri, _networkUtils))
		{
			DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading TRUE for: %s", url);
			return true;
		}
		
		if ("navto".equalsIgnoreCase(uri.getScheme()))
		{
			_navigationController.handleNavToUri(uri);
			return true;
		}
		else if ("goto".equalsIgnoreCase(uri.getScheme()))
		{
			_navigationController.handleGoToUri(uri);
			return true;
		}
		else 
		{
			DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading FALSE for: %s", url);
			// Returning false hands the URL back to WebView to load itself.
			return false;
		}
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{	
		DpsLog.e(DpsLogCategory.WEBVIEW, "Received Error [\"%d: %s\"] for url: %s", errorCode, description, failingUrl);
		
		super.onReceivedError(view, errorCode, description, failingUrl);	
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		if (!url.equals("about:blank"))
		{
			// Init the event bridge
			DpsLog.d(DpsLogCategory.WEBVIEW, "onPageStarted for url: %s", url);
			injectJavascript(view, readFile(view, "webview/adobe_event_bridge_early.js"));
		}
	}
	
	@Override
	public void onPageFinished(WebView view, String url)
	{
		DpsLog.d(DpsLogCategory.WEBVIEW, "onPageFinished for url: %s", url);
		
		if (!url.equals("about:blank"))
		{
			// Init the event bridge
			String js = readFile(view, "webview/adobe_event_bridge.js")
					.replace("VALUE_FROM_JAVA__IS_API_15", Boolean.toString(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN));
			
			// Before injection, the bridge script's placeholder is set to "true" below API 16 (for
			// example on API 15) and to "false" otherwise.
			injectJavascript(view, js);
			injectJavascript(view, readFile(view, "webview/adobedps_walk_dom_elements.js"));
			// Injected last; the view is then cast to DpsAbstractWebView, so this client must only
			// be attached to that type or the cast throws.
			injectJavascript(view, readFile(view, "webview/adobedps_new_windows.js"));
			
			((DpsAbstractWebView) view).onPageFinished();
		}
	}
	
	@SuppressLint("NewApi")
	private void injectJavascript(WebView webView, String jsString)
	{
		// Below API 19 evaluateJavascript is unavailable, so the script runs as a javascript: URL;
		// from API 19 on, passing no callback discards the result.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			webView.loadUrl("javascript:" + jsString);
		else
			webView.evaluateJavascript(jsString, null);
	}
	
	private String readFile(WebView webView, String fileName)
	{
		// The Closer closes the asset stream in finally whether reading succeeds or not, and
		// errors from closing are ignored.
		Closer closer = Closer.create();
		try
		{
			InputStream is = closer.register(webView.getContext().getAssets().open(fileName));
			return CharStreams.toString(new InputStreamReader(is, Charsets.UTF_8));
		}
		catch (IOException e)
		{
			// A read failure is logged and yields null instead of throwing.
			DpsLog.e(DpsLogCategory.WEBVIEW, e, "Cannot read %s", fileName);
			return null;
		}
		finally
		{
			try
			{
				closer.close();
			}
			catch (IOException e)
			{}
		}
	}
}
