package com.prilano.pharmacy.purchasing;

import android.app.Activity;

import com.prilano.pharmacy.MainApplication;

/**
 * Base of the activities from which purchases can start. It is the app's current activity while
 * it is resumed.
 */
public class PurchasingActivity extends Activity
{
	@Override
	protected void onResume()
	{
		super.onResume();
		MainApplication.setCurrentActivity(this);
	}
}
