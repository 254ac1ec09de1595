/*
 * Forwards analytics calls from JavaScript to TrackerService. call reads a method name and an
 * event object with nested variables from the action data. Purchase start and purchase complete go
 * to trackFolioPurchaseExtra. Custom events go to trackCustom once getCustomEventType has mapped
 * the event name to a TrackEventType. getInitJson returns only the service path, and failures in
 * either method are logged rather than thrown.
 */
package com.prilano.pharmacy.jsapi;

import com.prilano.pharmacy.analytics.PurchaseType;
import com.prilano.pharmacy.analytics.TrackEventType;
import com.prilano.pharmacy.analytics.TrackerService;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AnalyticsApi extends JsApiService
{
    /**
     * Set once by the injecting constructor; every tracked event goes through it.
     */
    TrackerService _trackerService;

    @Inject
    AnalyticsApi(TrackerService trackerService)
    {
        _trackerService = trackerService;
    }

    @Override
    public String getName()
    {
        // getInitJson writes this name as the service path, so the two cannot drift apart.
        return "analyticsService";
    }

    @Override
    protected JSONObject getInitJson()
    {
        // On JSONException the method logs the error and returns null rather than a partly built
        // object.
        JSONObject json = null;
        
        try
        {
            json = new JSONObject();
            json.put("path", getName());
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            json = null;
        }
        
        return json;
    }

    @Override
    protected void call(JsApiAction action)
    {
        try
        {
            // method, event and event.variables are all required: getString and getJSONObject
            // throw JSONException when a key is missing, and the catch below logs that as a
            // warning. They are read before the method check, so an unknown method sent without an
            // event object logs the missing-key warning, not the unsupported-method one.
            String methodName = action.data.getString("method");
            JSONObject event = action.data.getJSONObject("event");
            JSONObject variables = event.getJSONObject("variables");
            
            // optString returns an empty string for an absent key, so every missing variable
            // reaches the tracker as "" rather than null. The start branch passes "" as the sixth
            // argument, where the complete branch passes purchasePrice. Both branches pass "" as
            // the fourth argument and null for the seventh and eighth.
            if (methodName.equals("trackPurchaseStart"))
            {
                _trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_START, 
                        PurchaseType.fromString(variables.optString("entitlementCategory")),
                        variables.optString("productId"), 
                        "", 
                        variables.optString("folioManifestId"), 
                        "", 
                        null, 
                        null, 
                        variables.optString("screenId"), 
                        variables.optString("stackId"), 
                        variables.optString("stackTitle"), 
                        variables.optString("customVariable1"), 
                        variables.optString("customVariable2"),
                        variables.optString("customVariable3"),
                        variables.optString("customVariable4"),
                        variables.optString("customVariable5"),
                        variables.optString("customVariable6"),
                        variables.optString("customVariable7"),
                        variables.optString("customVariable8"),
                        variables.optString("customVariable9"),
                        variables.optString("customVariable10"));
            }
            else if (methodName.equals("trackPurchaseComplete"))
            {
                _trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_COMPLETE, 
                        PurchaseType.fromString(variables.optString("entitlementCategory")),
                        variables.optString("productId"), 
                        "", 
                        variables.optString("folioManifestId"), 
                        variables.optString("purchasePrice"), 
                        null, 
                        null, 
                        variables.optString("screenId") , 
                        variables.optString("stackId"), 
                        variables.optString("stackTitle"), 
                        variables.optString("customVariable1"), 
                        variables.optString("customVariable2"),
                        variables.optString("customVariable3"),
                        variables.optString("customVariable4"),
                        variables.optString("customVariable5"),
                        variables.optString("customVariable6"),
                        variables.optString("customVariable7"),
                        variables.optString("customVariable8"),
                        variables.optString("customVariable9"),
                        variables.optString("customVariable10"));
            }
            else if (methodName.equals("trackCustomEvent"))
            {
                // analyticsEvent is read from the event object, not from variables. An
                // unrecognised name yields null, and the event is then dropped without any log
                // entry.
                TrackEventType eventType = getCustomEventType(event.optString("analyticsEvent"));
                if (eventType != null)
                {
                    _trackerService.trackCustom(eventType, 
                            variables.optString("productId"), 
                            variables.optString("folioManifestId"), 
                            variables.optString("purchasePrice"), 
                            variables.optString("screenId"), 
                            variables.optString("stackId"), 
                            variables.optString("stackTitle"), 
                            variables.optString("customVariable1"), 
                            variables.optString("customVariable2"),
                            variables.optString("customVariable3"),
                            variables.optString("customVariable4"),
                            variables.optString("customVariable5"),
                            variables.optString("customVariable6"),
                            variables.optString("customVariable7"),
                            variables.optString("customVariable8"),
                            variables.optString("customVariable9"),
                            variables.optString("customVariable10"));
                }
            }
            else
            {
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        }
        catch (JSONException e)
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }
    
    /**
     * Maps customEvent1 through customEvent10 to the matching CUSTOM_EVENT constant by exact,
     * case-sensitive comparison. Any other value, including null or "", returns null. Example:
     * "customEvent3" gives CUSTOM_EVENT3, but "CustomEvent3" gives null.
     */
    private TrackEventType getCustomEventType(String eventName)
    {
        TrackEventType result = null;
        
        // call passes optString output, which is never null. The check makes a null argument
        // return null instead of throwing.
        if (eventName != null)
        {
            if (eventName.equals("customEvent1"))
            {
                result = TrackEventType.CUSTOM_EVENT1;
            }
            else if (eventName.equals("customEvent2"))
            {
                result = TrackEventType.CUSTOM_EVENT2;
            }
            else if (eventName.equals("customEvent3"))
            {
                result = TrackEventType.CUSTOM_EVENT3;
            }
            else if (eventName.equals("customEvent4"))
            {
                result = TrackEventType.CUSTOM_EVENT4;
            }
            else if (eventName.equals("customEvent5"))
            {
                result = TrackEventType.CUSTOM_EVENT5;
            }
            else if (eventName.equals("customEvent6"))
            {
                result = TrackEventType.CUSTOM_EVENT6;
            }
            else if (eventName.equals("customEvent7"))
            {
                result = TrackEventType.CUSTOM_EVENT7;
            }
            else if (eventName.equals("customEvent8"))
            {
                result = TrackEventType.CUSTOM_EVENT8;
            }
            else if (eventName.equals("customEvent9"))
            {
                result = TrackEventType.CUSTOM_EVENT9;
            }
            else if (eventName.equals("customEvent10"))
            {
                result = TrackEventType.CUSTOM_EVENT10;
            }
        }
        
        return result;
    }
}
