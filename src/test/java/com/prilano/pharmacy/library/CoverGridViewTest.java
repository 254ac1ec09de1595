/*
 * Starts LibraryActivity on SettingsTestApp with seven saved folios and reads the rows of its
 * CoverGridView. The tests check column counts per screen configuration, cover loading, removal,
 * entitlement banner visibility by setting, and that a closed library can be garbage-collected.
 * Each launch saves its data, restarts the app so the library loads from the database, and idles
 * the main looper before the grid is read. rows flattens each CoverGroup into a '|'-separated line
 * of titles, so layouts compare as plain strings.
 */
package com.prilano.pharmacy.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.prilano.pharmacy.LibraryActivity;
import com.prilano.pharmacy.R;
import com.prilano.pharmacy.SettingsTestApp;
import com.prilano.pharmacy.entitlement.EntitlementService;
import com.prilano.pharmacy.library.model.LibraryModel;
import com.prilano.pharmacy.library.preview.FolioPreviewRecord;
import com.prilano.pharmacy.model.Folio;
import com.prilano.pharmacy.persistence.PersistenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsTestApp.class)
public class CoverGridViewTest
{
	private final SettingsTestApp _app = (SettingsTestApp) RuntimeEnvironment.getApplication();
	private ActivityController<LibraryActivity> _controller;

	@Before
	public void newDatabase()
	{
		// ORMLite keeps one helper per process; each test has a new application and data folder.
		OpenHelperManager.setHelper(null);
		// restart gives the test a fresh application graph before launch saves anything.
		_app.restart();
	}

	/** Saves folios "Title 1".."Title 7" (with cover files if asked), starts the app again and shows its library. */
	private CoverGridView launch(boolean covers) throws Exception
	{
		PersistenceManager persistence = _app.getApplicationGraph().get(PersistenceManager.class);
		// Saved from 7 down to 1, yet the grid lists Title 1 first, so the order on screen does
		// not follow insertion order.
		for (int i = 7; i >= 1; i--)
		{
			persistence.save(new Folio("f" + i, "Title " + i, "p" + i, true, -1));
			if (covers)
			{
				File file = new File(_app.getFilesDir(), "f" + i + ".png");
				try (FileOutputStream out = new FileOutputStream(file))
				{
					// A 2x2 PNG is enough for a cover file; its preview record points at the
					// file's URI.
					Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				persistence.save(new FolioPreviewRecord("f" + i, Uri.fromFile(file).toString()));
			}
		}
		// Restarting after saving makes the new graph read the folios back from persistence.
		_app.restart();
		_controller = Robolectric.buildActivity(LibraryActivity.class).setup();
		LibraryActivity activity = _controller.get();
		idle();
		return (CoverGridView) activity.getFragmentManager().findFragmentByTag("libraryFragmentTag").getView();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The titles of the rows on screen, covers separated by '|'. */
	private static List<String> rows(CoverGridView grid)
	{
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++)
		{
			// Skips children that are not CoverGroups, such as headers.
			if (grid.getChildAt(i) instanceof CoverGroup)
			{
				CoverGroup group = (CoverGroup) grid.getChildAt(i);
				StringBuilder row = new StringBuilder();
				for (int column = 0; column < group.getNumColumns(); column++)
				{
					// Every column adds a '|', so empty columns show as empty titles: 7 folios in
					// 3 columns end with "Title 7|||".
					row.append(group.getCoverView(column)._title.getText()).append('|');
				}
				rows.add(row.toString());
			}
		}
		return rows;
	}

	@Test
	@Config(qualifiers = "w600dp-h1000dp-port")
	public void portraitShowsRowsOfCoversWithTitlesAndPreviewsFollowingTheLibrary() throws Exception
	{
		CoverGridView grid = launch(true);
		// 600 dp portrait gives 3 columns, so 7 folios make rows of 3, 3 and 1.
		assertEquals(Arrays.asList("Title 1|Title 2|Title 3|", "Title 4|Title 5|Title 6|", "Title 7|||"), rows(grid));

		CoverView first = ((CoverGroup) grid.getChildAt(grid.getHeaderViewsCount())).getCoverView(0);
		// Covers load asynchronously. This polls up to 250 times at 20 ms (about 5 s), idling each
		// time so a loaded image can be set on the main thread.
		for (int i = 0; i < 250 && first.getCoverImage().getDrawable() == null; i++)
		{
			Thread.sleep(20);
			idle();
		}
		assertNotNull(first.getCoverImage().getDrawable());

		LibraryModel model = _app.getApplicationGraph().get(LibraryModel.class);
		// Removing f7 empties the last row, which then disappears from the grid.
		model.removeFolios(this, Arrays.asList(model.getFolios().get("f7")));
		idle();
		assertEquals(Arrays.asList("Title 1|Title 2|Title 3|", "Title 4|Title 5|Title 6|"), rows(grid));
	}

	@Test
	@Config(qualifiers = "w1000dp-h700dp-land")
	public void landscapeTakesMoreColumns() throws Exception
	{
		// 1000 dp landscape gives 5 columns: rows of 5 and 2, the second with three empty columns.
		assertEquals(Arrays.asList("Title 1|Title 2|Title 3|Title 4|Title 5|", "Title 6|Title 7||||"), rows(launch(false)));
	}

	@Test
	public void bannerHidesOnSignInAndShowsOnSignOutOnlyWithAutoHide() throws Exception
	{
		for (String autoHide : new String[] {"true", "false"})
		{
			// SETTINGS is static, so each value stays set for later launches in this test;
			// ContentViewer is set only after the loop.
			SettingsTestApp.SETTINGS.put("AutoHideEntitlementBanner", autoHide);
			View banner = launch(false).findViewById(R.id.entitlement_banner);
			EntitlementService auth = _app.getApplicationGraph().get(EntitlementService.class);
			assertEquals(View.VISIBLE, banner.getVisibility());
			auth.signIn("ann", "pw");
			idle();
			// With "true", signing in hides the banner (GONE); with "false" it stays visible.
			// Logout shows it in both cases. The autoHide value serves as the failure message.
			assertEquals(autoHide, autoHide.equals("true") ? View.GONE : View.VISIBLE, banner.getVisibility());
			auth.logout();
			idle();
			assertEquals(View.VISIBLE, banner.getVisibility());
		}
		SettingsTestApp.SETTINGS.put("ContentViewer", "true");
		// With ContentViewer on, the library has no banner view at all.
		assertNull(launch(false).findViewById(R.id.entitlement_banner));
	}

	@Test
	public void aClosedLibraryIsReleasedThoughTheModelLivesOn() throws Exception
	{
		WeakReference<CoverGridView> grid = new WeakReference<>(launch(false));
		_controller.pause().stop().destroy();
		_controller = null;
		// A new LibraryActivity keeps the library in use after the old one is destroyed; the weak
		// reference shows whether the old grid is still reachable.
		Robolectric.buildActivity(LibraryActivity.class).setup();
		// Collection is not immediate, so GC is requested up to 50 times with 10 ms pauses.
		for (int i = 0; i < 50 && grid.get() != null; i++)
		{
			System.gc();
			Thread.sleep(10);
		}
		assertNull(grid.get());
	}
}
