/*
 * Robolectric tests of how the app starts. They cover the library activity and its fragment,
 * finishing a new-task start that is not its task's root, the one-time upgrade bookkeeping kept in
 * UpgradePrefs, and Version parsing and ordering. The application's start has already run when a
 * test body begins, so init is called to run it again after changing stored state.
 */
package com.prilano.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.prilano.pharmacy.utils.Version;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	private final MainApplication _app = (MainApplication) RuntimeEnvironment.getApplication();

	private SharedPreferences prefs(String name)
	{
		return _app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private void awaitCleanup() throws InterruptedException
	{
		// Polls every 10 ms for up to 200 rounds, about two seconds, because the cleanup sets
		// cleanUpLegacyFoliosDone some time after init returns. On timeout it returns quietly and
		// leaves the failure to the next assertion.
		for (int i = 0; i < 200 && !prefs("UpgradePrefs").getBoolean("cleanUpLegacyFoliosDone", false); i++)
		{
			Thread.sleep(10);
		}
	}

	@Test
	public void libraryActivityShowsNativeLibrary()
	{
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		assertTrue(activity.getFragmentManager().findFragmentByTag("libraryFragmentTag") instanceof NativeLibraryFragment);
		assertTrue(activity.findViewById(2131099663) != null);
	}

	@Test
	public void newTaskStartOffTaskRootFinishes()
	{
		Intent intent = new Intent(_app, LibraryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class, intent);
		// Marks the activity as not the root of its task before create runs, so its start sees
		// that state.
		org.robolectric.Shadows.shadowOf(controller.get()).setIsTaskRoot(false);
		assertTrue(controller.create().get().isFinishing());
	}

	@Test
	public void freshInstallRecordsVersionAndCleansLegacyFoldersOnce() throws Exception
	{
		// On a fresh install the start stores the current viewer version, 32.4.0, as the old
		// version.
		assertEquals("32.4.0", prefs("UpgradePrefs").getString("oldViewerVersion", null));
		awaitCleanup();
		assertTrue(prefs("UpgradePrefs").getBoolean("cleanUpLegacyFoliosDone", false));

		// This legacy folder is made after the cleanup flag is already set, so the next init must
		// leave it alone. The fixed 100 ms sleep gives any cleanup that did start time to act.
		File legacy = new File(_app.getExternalFilesDir(null), ".library/folio");
		assertTrue(legacy.mkdirs());
		_app.init();
		Thread.sleep(100);
		assertTrue("done once: not cleaned again", legacy.exists());

		// Clearing the flag makes the next init clean up again, and the cleanup removes the whole
		// .library folder, not just folio.
		prefs("UpgradePrefs").edit().putBoolean("cleanUpLegacyFoliosDone", false).commit();
		_app.init();
		awaitCleanup();
		assertFalse(legacy.getParentFile().exists());
	}

	@Test
	public void olderVersionWithTicketIsUpgraded()
	{
		// An older stored version, with an entitlement ticket present, must be brought up to the
		// current version by init.
		prefs("EntitlementPrefs").edit().putString("entitlementTicket", "ticket").commit();
		prefs("UpgradePrefs").edit().putString("oldViewerVersion", "31.2.0").commit();
		_app.init();
		assertEquals("32.4.0", prefs("UpgradePrefs").getString("oldViewerVersion", null));
	}

	@Test
	public void versionsParseCompareAndRoundTrip()
	{
		// "31.2" parses as 31.2.0, which gives the order 31.2.0 < 31.3.0 < 31.3.5 < 31.4.0. A
		// two-part 31.3 equals 31.3.0, and the last check makes sure toString and fromString
		// round-trip.
		Version v312 = Version.fromString("31.2");
		assertTrue(v312.compareTo(new Version(31, 3)) < 0);
		assertTrue(new Version(31, 3).compareTo(Version.fromString("31.3.5")) < 0);
		assertTrue(Version.fromString("31.3.5").compareTo(new Version(31, 4)) < 0);
		assertEquals(new Version(31, 3), Version.fromString("31.3.0"));
		assertEquals(MainApplication.VIEWER_VERSION, Version.fromString(MainApplication.VIEWER_VERSION.toString()));
	}
}
