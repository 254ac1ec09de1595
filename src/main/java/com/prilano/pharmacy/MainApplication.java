/*
 * Application subclass that builds the Dagger object graph at startup. It keeps static references
 * to the application, its context and the current activity. onCreate stores the context and the
 * instance before calling init, so graph construction and the viewer upgrade step can reach them
 * through the static getters.
 */
package com.prilano.pharmacy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.persistence.UpgradeHelper;
import com.prilano.pharmacy.utils.Version;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application {
	private static Context _context;
	private static Activity _currentActivity;
	private static MainApplication _application;

	public static final Version VIEWER_VERSION = new Version(32, 4, 0);
	public static final Version MINIMUM_PARSEABLE_FORMAT_VERSION = new Version(1, 7);

	private ObjectGraph _graph;
	
	@Override
	public void onCreate() {
		_context = getApplicationContext();
		_application = this;
		init();
		super.onCreate();
	}

	protected void init() {
		// Subclasses can change the graph by overriding getModules; init uses whatever list it
		// returns.
		_graph = ObjectGraph.create(getModules().toArray());
		_graph.injectStatics();

		// Need to call this here so it happens after the MainApplication.getAppContext() is set to be available.
		getApplicationGraph().get(UpgradeHelper.class).upgradeViewer();
	}

	protected List<Object> getModules() {
        return Arrays.<Object>asList(new ApplicationModule(this));
	}

	/**
	 * @return the application context
	 */
	public static Context getAppContext() {
		return _context;
	}
	
	public static Activity getCurrentActivity() {
		// Holds only what setCurrentActivity last stored, and is null before the first call.
		return _currentActivity;
	}

	public static void setCurrentActivity(Activity activity) {
		DpsLog.d(DpsLogCategory.ACTIVITY, "MainApplication.setCurrentActivity(): %s", activity);
		_currentActivity = activity;
	}
	
	public static MainApplication getApplication() {
		return _application;
	}

    public static String getResourceString(int resourceId) {
        return getAppContext().getResources().getString(resourceId);
    }

	public ObjectGraph getApplicationGraph() {
		return _graph;
	}

}
