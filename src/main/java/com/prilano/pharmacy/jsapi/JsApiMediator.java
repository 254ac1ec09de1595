package com.prilano.pharmacy.jsapi;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connects the pages of one WebView to its services: the page's actions go to the named service,
 * the services' init JSON and updates come back as DOM events.
 */
public abstract class JsApiMediator
{
	/** Name of the bridge object in the page: viewerApi.postAction(JSON.stringify({path: ..., data: {...}})). */
	public static final String JS_INTERFACE_NAME = "viewerApi";
	
	@Inject
	ThreadUtils _threadUtils;
	
	protected final Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();
	private final WebView _webView;
	
	public JsApiMediator(WebView webView)
	{
		_webView = webView;
		MainApplication.getApplication().getApplicationGraph().inject(this);
		webView.addJavascriptInterface(new Bridge(), JS_INTERFACE_NAME);
	}
	
	protected abstract String getJsApiReadyEventType();
	
	protected abstract String getJsApiActionsEventType();
	
	/**
	 * To be called on the UI thread once the page has loaded: activates every service not yet
	 * activated and hands the page their init JSON in the ready event.
	 */
	public void onPageLoaded()
	{
		JSONArray inits = new JSONArray();
		for (JsApiService service : _services.values())
		{
			JSONObject init = service.activate(this);
			if (init != null)
				inits.put(init);
		}
		dispatchEvent(getJsApiReadyEventType(), inits.toString());
	}
	
	void dispatchEvent(String type, String detailJson)
	{
		final String js = "document.dispatchEvent(new CustomEvent(\"" + type + "\", {detail: " + detailJson + "}));";
		_threadUtils.runOnUiThread(new Runnable()
		{
			@SuppressLint("NewApi")
			@Override
			public void run()
			{
				_webView.evaluateJavascript(js, null);
			}
		});
	}
	
	/**
	 * The object the page calls; it runs on the WebView's bridge thread.
	 */
	public class Bridge
	{
		@JavascriptInterface
		public void postAction(String json)
		{
			try
			{
				JsApiAction action = new JsApiAction(json);
				JsApiService service = _services.get(action.path);
				if (service == null)
					DpsLog.w(DpsLogCategory.JS_BRIDGE, "No service %s for action %s", action.path, json);
				else
					service.call(action);
			}
			catch (JSONException e)
			{
				DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Malformed action %s", json);
			}
		}
	}
}
