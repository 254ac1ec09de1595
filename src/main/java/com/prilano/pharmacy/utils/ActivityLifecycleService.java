/*
 * Turns the application's activity pause and resume callbacks into one boolean signal: true on
 * each pause and false on each resume, for any activity of the app. It registers itself with the
 * application when constructed, so it only reports events after it is created; the other lifecycle
 * callbacks do nothing.
 */
package com.prilano.pharmacy.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells its handlers when the app's activities pause (true) and resume (false).
 */
@Singleton
public class ActivityLifecycleService implements Application.ActivityLifecycleCallbacks
{
	private final Signal<Boolean> _activityPausedSignal;

	@Inject
	public ActivityLifecycleService(Application application, SignalFactory signalFactory)
	{
		_activityPausedSignal = signalFactory.createSignal();
		// Registered after the signal is created, so no callback can dispatch to an unset signal.
		application.registerActivityLifecycleCallbacks(this);
	}

	public Signal<Boolean> getActivityPausedSignal()
	{
		return _activityPausedSignal;
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
		_activityPausedSignal.dispatch(true);
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		_activityPausedSignal.dispatch(false);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{
	}

	@Override
	public void onActivityStarted(Activity activity)
	{
	}

	@Override
	public void onActivityStopped(Activity activity)
	{
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState)
	{
	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{
	}
}
