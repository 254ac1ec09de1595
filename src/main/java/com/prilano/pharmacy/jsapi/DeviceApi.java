/*
 * Reports device and network facts to JavaScript. getInitJson sends a snapshot of the device id,
 * OS, device name, purchasing availability and network state. onActivate then subscribes to
 * network changes and pushes each new online flag and network type through sendUpdate.
 */
package com.prilano.pharmacy.jsapi;

import android.net.NetworkInfo;
import android.os.Build;

import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.purchasing.PurchasingServiceFactory;
import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.utils.DeviceUtils;
import com.prilano.pharmacy.utils.NetworkType;
import com.prilano.pharmacy.utils.NetworkUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class DeviceApi extends JsApiService
{
    DeviceUtils _deviceUtils;
    NetworkUtils _networkUtils;
    PurchasingServiceFactory _purchasingServiceFactory;
    private Signal.Handler<NetworkInfo> _networkChangeHandler = null;
    
    @Inject
    DeviceApi(DeviceUtils deviceUtils, NetworkUtils networkUtils, PurchasingServiceFactory purchasingServiceFactory)
    {
        this._deviceUtils = deviceUtils;
        this._networkUtils = networkUtils;
        this._purchasingServiceFactory = purchasingServiceFactory;
    }

    @Override
    public String getName()
    {
        return "deviceService";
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
            update.put("deviceId", _deviceUtils.getDeviceId());
            update.put("os", "Android " + Build.VERSION.RELEASE);
            update.put("deviceName", _deviceUtils.getDeviceName());
            // Purchasing counts as enabled whenever the factory returns a non-null purchasing
            // service.
            update.put("isPurchasingEnabled", _purchasingServiceFactory.getPurchasingService() != null);
            update.put("isOnline", _networkUtils.isOnline());
            update.put("networkType", NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());
            // The device id is sent a second time under this key.
            update.put("omnitureVisitorId", _deviceUtils.getDeviceId());
            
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
    public JSONObject onActivate()
    {
        // Each onActivate call registers a new handler; the field keeps only the latest one.
        _networkChangeHandler = new Signal.Handler<NetworkInfo>()
        {
            @Override
            public void onDispatch(NetworkInfo nInfo)
            {
                JSONObject json = new JSONObject();
                JSONObject update = new JSONObject();
                // A null NetworkInfo counts as offline, and getNetworkType is consulted only for a
                // connected one. Example: null or a disconnected info gives isOnline false and
                // networkType UNKNOWN.
                boolean isConnected = (nInfo != null && nInfo.isConnected());
                
                try
                {
                    NetworkType networkType = isConnected ? NetworkType.getNetworkType(nInfo) : NetworkType.UNKNOWN;
                    update.put("networkType", networkType.toString());
                    update.put("isOnline", isConnected);
                    json.put("update", update);
                }
                catch (JSONException e)
                {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
                
                // Network updates carry "update"; sendUpdate adds the service's path.
                sendUpdate(json);
            }
        };
        _networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);
        
        return super.onActivate();
    }
}
