/*
 * Checks when resuming an HtmlLibraryFragment shows the analytics opt-in prompt. No prompt appears
 * when the Analytics/ShowOptInDialog setting is "false". A prompt appears under the default
 * settings while no choice is stored. After the positive button has turned tracking on, no prompt
 * appears again.
 */
package com.prilano.pharmacy;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.prilano.pharmacy.analytics.TrackerService;
import com.prilano.pharmacy.configuration.SettingsService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HtmlLibraryFragmentTest
{
	@Test
	public void promptsOnlyWhenTheOptInSettingIsOnAndNoChoiceIsStored()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HtmlLibraryFragment optInOff = new HtmlLibraryFragment();
		// Swaps in settings that turn the prompt off; this works because the test is in the
		// fragment's package.
		optInOff._settingsService = new SettingsService(activity, Collections.singletonMap("Analytics/ShowOptInDialog", "false"));
		resume(activity, optInOff);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		resume(activity, new HtmlLibraryFragment());
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so anything the click posted has run before tracking is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MainApplication.getApplication().getApplicationGraph().get(TrackerService.class).getTrackerEnabled());

		// Forgets the last dialog, so a third prompt, if one were shown, would be the latest.
		ShadowAlertDialog.reset();
		resume(activity, new HtmlLibraryFragment());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private static void resume(Activity activity, HtmlLibraryFragment fragment)
	{
		// commitNow adds the fragment at once, and since the activity is already resumed the
		// fragment must be resumed before the call returns.
		activity.getFragmentManager().beginTransaction().add(fragment, null).commitNow();
		assertTrue(fragment.isResumed());
	}
}
