/*
 * Serves the "settingsService" path of the JavaScript bridge. It reports whether analytics
 * tracking is enabled, opens the settings screen on request and pushes tracker changes back to
 * JavaScript. getInitJson supplies the first state and call handles incoming actions. onActivate
 * subscribes to the tracker signal before delegating to the base activation.
 */
package com.prilano.pharmacy.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.analytics.TrackerService;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.library.settings.SettingsActivity;
import com.prilano.pharmacy.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class SettingsApi extends JsApiService{  
  private TrackerService _trackerService;
  private Signal.Handler<Boolean> _changeHandler = null;

  @Inject
  public SettingsApi(TrackerService trackerService) {
    _trackerService = trackerService;
  }

  @Override
  public String getName() {
    return "settingsService";
  }

  @Override
  protected JSONObject getInitJson() {
    // Builds {"path":"settingsService","update":{"analytics":{"update":{"isEnabled":<tracker
    // flag>,"isSupported":true}}}}. If any put fails, the whole object is dropped and null is
    // returned.
    JSONObject ret = null;
    try {
      ret = new JSONObject();
      JSONObject updates = new JSONObject();
      ret.put("path", this.getName());

      JSONObject analytics = new JSONObject();
      analytics.put("isEnabled", _trackerService.getTrackerEnabled());
      analytics.put("isSupported", true);

      JSONObject analytics_update = new JSONObject();
      analytics_update.put("update", analytics);

      updates.put("analytics", analytics_update);

      ret.put("update", updates);

    } catch (JSONException e) {
      DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
      ret = null;
    }
    return ret;
  }

  @Override
  protected void call(JsApiAction action) {
    try{
      // A missing "method" key throws JSONException and ends in the warning at the bottom. An
      // unknown method name is only logged.
      String methodName = action.data.getString("method");
      if (methodName.equals("displaySettingsDialog")) {
        Activity currentActivity = MainApplication.getCurrentActivity();
        Intent intent = new Intent(currentActivity, SettingsActivity.class);
        // REORDER_TO_FRONT brings an existing SettingsActivity in the task forward instead of
        // stacking a second copy, and 0 is passed as the request code.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        currentActivity.startActivityForResult(intent, 0);
      }
      else {
        DpsLog.w(DpsLogCategory.JS_BRIDGE,"Warning: the method received from javascript is not supported by native viewer");
      }
    } catch (JSONException e) {
      DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
    }
  }

  @Override
  public JSONObject onActivate() {

    // Every tracker-enabled change pushes {"path":"settingsService","update":{"isEnabled":...}} as
    // an "analytics" update. The one service is activated once, so one handler is registered.
    _changeHandler = new Signal.Handler<Boolean>() {
      @Override
      public void onDispatch(Boolean isTrackerEnabled) {
        JSONObject ret = new JSONObject();
        JSONObject statusJSON = new JSONObject();
        try {
          ret.put("path", getName());
          statusJSON.put("isEnabled", isTrackerEnabled);
          ret.put("update", statusJSON);
          // Unlike getInitJson, this update carries isEnabled directly under "update", and
          // "analytics" is passed to sendUpdate as the update's type.
          sendUpdate(ret, "analytics");
        } catch (JSONException e) {
          DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
      }
    };

    _trackerService.getTrackerEnabledSignal().add(_changeHandler);
    return super.onActivate();
  }
}
