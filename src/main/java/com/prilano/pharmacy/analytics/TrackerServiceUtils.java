/*
 * Asks the user whether usage may be tracked, in a dialog that can only be closed with Yes or No.
 * The answer goes to the shared TrackerService, which stores it and signals the change.
 */
package com.prilano.pharmacy.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.prilano.pharmacy.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Asks the user whether usage may be tracked.
 */
@Singleton
public class TrackerServiceUtils
{
	private final TrackerService _trackerService;

	@Inject
	TrackerServiceUtils(TrackerService trackerService)
	{
		_trackerService = trackerService;
	}

	/**
	 * Shows a Yes/No dialog and stores the answer as the user's usage-tracking choice.
	 */
	public void showEnableUsageTrackerPrompt(Activity activity)
	{
		// setCancelable(false) blocks the back button and outside touches, so closing the dialog
		// takes one of the two answers.
		new AlertDialog.Builder(activity)
				.setTitle(R.string.usage_tracking_prompt_title)
				.setMessage(R.string.usage_tracking_prompt_message)
				.setCancelable(false)
				.setPositiveButton(R.string.usage_tracking_prompt_yes, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						_trackerService.setTrackerEnabled(true);
					}
				})
				.setNegativeButton(R.string.usage_tracking_prompt_no, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						_trackerService.setTrackerEnabled(false);
					}
				})
				.show();
	}
}
