package com.prilano.pharmacy.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An action a page sends through the bridge: {"path": service name, "data": {...}}.
 */
public class JsApiAction
{
	public final String path;
	public final JSONObject data;
	
	public JsApiAction(String json) throws JSONException
	{
		JSONObject action = new JSONObject(json);
		path = action.getString("path");
		data = action.getJSONObject("data");
	}
}
