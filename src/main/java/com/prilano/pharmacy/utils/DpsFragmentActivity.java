package com.prilano.pharmacy.utils;

import android.support.v4.app.FragmentActivity;

import com.prilano.pharmacy.MainApplication;

/**
 * Base of the viewer's support-library activities. It is the app's current activity while it is
 * resumed.
 */
public class DpsFragmentActivity extends FragmentActivity
{
	@Override
	protected void onResume()
	{
		super.onResume();
		MainApplication.setCurrentActivity(this);
	}
}
