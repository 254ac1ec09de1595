/*
 * Answers configuration queries from JavaScript. getInitJson reports the application id, the
 * marketing version and the viewer version. call handles canOpenURL by checking the URL with
 * ExternalIntentHandler and sending the boolean back through sendUpdate, tagged with the caller's
 * callbackId. Unlike the other services here, it is not declared a singleton.
 */
package com.prilano.pharmacy.jsapi;

import android.net.Uri;

import com.google.common.base.Strings;
import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.utils.DeviceUtils;
import com.prilano.pharmacy.utils.ExternalIntentHandler;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationApi extends JsApiService
{
    private DeviceUtils _deviceUtils;
    private ExternalIntentHandler _externalIntentHandler;
    
    
    @Inject
    public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler)
    {
        super();
        this._deviceUtils = deviceUtils;
        this._externalIntentHandler = externalIntentHandler;
    }
    
    @Override
    public String getName()
    {
        return "configurationService";
    }

    @Override
    protected JSONObject getInitJson()
    {
        JSONObject json = null;
        
        try
        {
            json = new JSONObject();
            JSONObject update = new JSONObject();
            json.put("path", getName());
            update.put("applicationID", _deviceUtils.getApplicationId());
            update.put("applicationVersion", _deviceUtils.getMarketingVersion());
            // VIEWER_VERSION is sent as text through toString and is reported separately from the
            // app's marketing version.
            update.put("adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());
            
            json.put("update", update);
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
            String methodName = action.data.getString("method");
            
            if (methodName.equals("canOpenURL"))
            {
                // Both url and callbackId must be present, or getString throws and the warning
                // below is logged. If either value is present but empty, no reply is sent at all.
                String url = action.data.getString("url");
                String callbackId = action.data.getString("callbackId");
                
                if (!Strings.isNullOrEmpty(url) && !Strings.isNullOrEmpty(callbackId))
                {
                    JSONObject json = new JSONObject();
                    JSONObject update = new JSONObject();
                    
                    update.put("callbackId", callbackId);
                    update.put("urlCanBeOpened", canUrlBeOpened(url));
                    
                    // The reply carries the service's path from sendUpdate; JavaScript matches it
                    // to the request by callbackId.
                    json.put("update", update);
                    
                    sendUpdate(json);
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
     * Any exception from parsing or from the handler counts as not openable, so the reply always
     * carries a boolean. Example: a handler that throws for a malformed URI still yields
     * urlCanBeOpened false.
     */
    private boolean canUrlBeOpened(String urlToOpen)
    {
        boolean canOpenUrl = false;
        
        try
        {
            Uri url = Uri.parse(urlToOpen);
            canOpenUrl = _externalIntentHandler.canHandleUri(url);
        }
        catch (Exception e)
        {
            // URL is invalid
            canOpenUrl = false;
        }
        
        return canOpenUrl;
    }
}
