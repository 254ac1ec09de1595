/*
 * Shows the settings layout and wires its two controls. A checkbox mirrors and toggles the
 * usage-tracking switch of the injected tracker service, and a button asks the injected library
 * model to sign out. Both dependencies are injected in the constructor, so they are set before
 * onCreate reads them.
 */
package com.prilano.pharmacy.library.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.R;
import com.prilano.pharmacy.analytics.TrackerService;
import com.prilano.pharmacy.library.model.LibraryModel;

import javax.inject.Inject;

/**
 * The settings screen: the usage-tracking choice and Sign out.
 */
public class SettingsActivity extends Activity
{
	@Inject TrackerService _trackerService;
	@Inject LibraryModel _libraryModel;

	public SettingsActivity()
	{
		// Injects from the application's graph at construction rather than in onCreate, so both
		// fields are filled before any lifecycle call.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		CheckBox usageTracking = (CheckBox) findViewById(R.id.settings_usage_tracking);
		// The state is set before the listener is attached, so this initial value is not written
		// back to the tracker service.
		usageTracking.setChecked(_trackerService.getTrackerEnabled());
		usageTracking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked)
			{
				_trackerService.setTrackerEnabled(isChecked);
			}
		});
		findViewById(R.id.settings_sign_out).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				_libraryModel.signOut();
			}
		});
	}
}
