/*
 * Exposes sign-in state to JavaScript and lets it ask for the sign-in screen. onActivate
 * subscribes to authentication changes, and to token changes when the provider is an
 * EntitlementService. Each dispatch builds a payload with getUpdateJson and pushes it through
 * sendUpdate. getInitJson sends the current state with the service path. call opens the
 * authentication UI on the UI thread for displaySignIn.
 */
package com.prilano.pharmacy.jsapi;

import android.app.Activity;

import com.prilano.pharmacy.LibraryActivity;
import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.auth.AuthenticationProvider;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.entitlement.EntitlementService;
import com.prilano.pharmacy.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AuthenticationApi extends JsApiService
{
    private AuthenticationProvider _authenticationProvider;
    /**
     * Both handlers stay null until onActivate runs, and the token handler stays null unless the
     * provider is an EntitlementService.
     */
    private Signal.Handler<Boolean> _authenticationChangedHandler = null;
    private Signal.Handler<String> _tokenChangedHandler = null;
    
    @Inject
    AuthenticationApi(AuthenticationProvider authenticationProvider)
    {
        this._authenticationProvider = authenticationProvider;
    }

    @Override
    public String getName()
    {
        return "authenticationService";
    }
    
    @Override
    public JSONObject onActivate()
    {
        // Each onActivate call creates and adds a new handler; the field holds only the latest
        // one.
        _authenticationChangedHandler = new Signal.Handler<Boolean>()
        {
            @Override
            public void onDispatch(Boolean isAuthenticated)
            {
                try
                {
                    // Updates pass a null path, and put with a null value drops the key; sendUpdate
                    // then puts the service's own path.
                    sendUpdate(getUpdateJson(null, isAuthenticated));
                }
                catch (JSONException e)
                {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);
        
        // Only an EntitlementService exposes a token signal, so other providers never push token
        // updates.
        if (_authenticationProvider instanceof EntitlementService)
        {
            _tokenChangedHandler = new Signal.Handler<String>()
            {
                @Override
                public void onDispatch(String token)
                {
                    try
                    {
                        // The token payload leaves out isUserAuthenticated and userName. It
                        // carries the token read from the service, not the dispatched value.
                        sendUpdate(getTokenUpdateJson(null));
                    }
                    catch (JSONException e)
                    {
                        DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                    }
                }
            };
            ((EntitlementService)_authenticationProvider).getTokenChangedSignal().add(_tokenChangedHandler);
        }
        
        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson()
    {
        JSONObject json = null;
        try
        {
            // Passing the real flag makes the init payload carry isUserAuthenticated, userName and
            // token together with the path.
            json = getUpdateJson(getName(), _authenticationProvider.isAuthenticated());
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
        return json;
    }

    @Override
    protected void call(JsApiAction action)
    {
        try
        {
            String methodName = action.data.getString("method");
            
            // Any method other than displaySignIn is ignored without a log entry.
            if (methodName.equals("displaySignIn"))
            {
                // action can cause UI modification so execute on UI thread
                if (!_authenticationProvider.isAuthenticated())
                {
                    // The sign-in screen opens only when the user is signed out and the current
                    // activity is a LibraryActivity; otherwise the request is dropped.
                    final Activity currentActivity = MainApplication.getCurrentActivity();
                    if (currentActivity instanceof LibraryActivity)
                    {
                        currentActivity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ((LibraryActivity)currentActivity).showAuthentication();
                            }
                        });
                    }
                }
            }
        }
        catch (JSONException e)
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }
    
    /**
     * A null flag makes getUpdateJson emit only the token.
     */
    private JSONObject getTokenUpdateJson(String path) throws JSONException
    {
        return getUpdateJson(path, null);
    }
    
    /**
     * Builds {path, update}. With a non-null flag, update holds isUserAuthenticated, userName and
     * token; with a null flag it holds only token. A missing token or user name becomes "".
     * Example: path "authenticationService", flag true and no EntitlementService give
     * {"path":"authenticationService","update":{"isUserAuthenticated":true,"userName":"","token":""}}.
     */
    private JSONObject getUpdateJson(String path, Boolean isAuthenticated) throws JSONException
    {
        JSONObject json = new JSONObject();
        JSONObject update = new JSONObject();
        
        String token = null;
        String userName = null;
        
        if (_authenticationProvider instanceof EntitlementService)
        {
            EntitlementService entitlementService = (EntitlementService)_authenticationProvider;
            token = entitlementService.getToken();
            userName = entitlementService.getUserName();
        }
        
        json.put("path", path);
        if (isAuthenticated != null)
        {
            update.put("isUserAuthenticated", isAuthenticated);  //false = not authenticated, true = authenticated
            update.put("userName", (userName == null) ? "" : userName);
        }
        update.put("token", (token == null) ? "" : token);
        json.put("update", update);
        
        return json;
    }
}
