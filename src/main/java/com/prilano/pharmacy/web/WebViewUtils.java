package com.prilano.pharmacy.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebView;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provide utility functions related to Android's WebView
 *
 */
@Singleton
public class WebViewUtils {
	@Inject
	public WebViewUtils(){}
	
	/**
	 * This applies the following config options:
	 * 
	 * WebSettings:<br>
	 * - JavaScript enabled<br>
	 * - DOM Storage enabled<br>
	 * - Web Database enabled<br>
	 * <br>
	 * <strong>NB:</strong> {@link android.os.Build.VERSION_CODES#KITKAT} feature is activated for a debuggable build if supported by the device<br>
	 * 
	 * @see android.webkit.WebSettings#setJavaScriptEnabled(boolean)<br>
	 *      {@link android.webkit.WebSettings#setDomStorageEnabled(boolean)}<br>
	 *      {@link android.webkit.WebSettings#setDatabaseEnabled(boolean)}<br>
	 *      {@link android.webkit.WebSettings#setDatabasePath(String)}<br>
	 *      {@link WebView#setWebContentsDebuggingEnabled(boolean)}<br>
	 * 
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	public void applyViewerConfig(WebView webView)
	{
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
		{
			File path = webView.getContext().getDir("webdb", Context.MODE_PRIVATE);
			webView.getSettings().setDatabasePath(path.getPath());
		}
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		
		/* 
		** WebView.setWebContentsDebuggingEnabled(boolean) is only available from API level 19 (KitKat);
		** remote debugging is left on only for a debuggable build.
		*/
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		}
	}
}
