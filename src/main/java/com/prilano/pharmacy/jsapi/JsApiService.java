package com.prilano.pharmacy.jsapi;

import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service the pages reach through a JsApiMediator under getName(); its updates go to every
 * mediator that has activated it.
 */
public abstract class JsApiService
{
	private final Set<JsApiMediator> _mediators = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<JsApiMediator, Boolean>()));
	private boolean _activated;
	
	public abstract String getName();
	
	protected JSONObject getInitJson()
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("path", getName());
		}
		catch (JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
		return json;
	}
	
	protected void call(JsApiAction action)
	{
		DpsLog.w(DpsLogCategory.JS_BRIDGE, "Method %s is not supported by %s", action.data.opt("method"), getName());
	}
	
	/**
	 * Called once, when the first mediator's page has loaded; gives the init JSON for that page.
	 */
	public JSONObject onActivate()
	{
		return getInitJson();
	}
	
	/**
	 * Called each time a mediator's page has loaded: the service's updates reach that mediator from
	 * now on, and the page gets the init JSON. Only the first page activates the service.
	 */
	JSONObject activate(JsApiMediator mediator)
	{
		_mediators.add(mediator);
		if (_activated)
			return getInitJson();
		_activated = true;
		return onActivate();
	}
	
	protected void sendUpdate(JSONObject json)
	{
		sendUpdate(json, null);
	}
	
	/**
	 * Sends json to the pages under the path of this service, or of its sub-path "name.subPath".
	 */
	protected void sendUpdate(JSONObject json, String subPath)
	{
		List<JsApiMediator> mediators;
		synchronized (_mediators)
		{
			mediators = new ArrayList<JsApiMediator>(_mediators);
		}
		try
		{
			json.put("path", subPath == null ? getName() : getName() + "." + subPath);
		}
		catch (JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
		for (JsApiMediator mediator : mediators)
			mediator.dispatchEvent(mediator.getJsApiActionsEventType(), json.toString());
	}
}
