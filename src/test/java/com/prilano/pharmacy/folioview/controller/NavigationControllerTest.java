package com.prilano.pharmacy.folioview.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.prilano.pharmacy.InAppBrowserActivity;
import com.prilano.pharmacy.LibraryActivity;
import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.folioview.model.FolioViewModel;
import com.prilano.pharmacy.model.Article;
import com.prilano.pharmacy.model.Folio;
import com.prilano.pharmacy.webview.DpsWebViewJavascriptInterface;
import com.prilano.pharmacy.webview.JavascriptEventHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NavigationControllerTest
{
	private final MainApplication _app = (MainApplication) RuntimeEnvironment.getApplication();
	private DpsWebViewJavascriptInterface _bridge;

	@Before
	public void setUp()
	{
		// Starts each test with no current activity set, since started intents are read from the
		// application's shadow.
		MainApplication.setCurrentActivity(null);
		// The handler ignores events and never scrolls, because only navigation is tested here.
		_bridge = new DpsWebViewJavascriptInterface(new JavascriptEventHandler()
		{
			@Override
			public void onJSEvent(String type, int x, int y, int camera, int rect, boolean consumed)
			{
			}

			@Override
			public boolean canScroll(int x, int y, int dx, int dy)
			{
				return false;
			}
		}, "overlay1");
	}

	private Intent nextStarted()
	{
		// Each call takes the next recorded intent off the queue, so null means nothing more was
		// started.
		return shadowOf(_app).getNextStartedActivity();
	}

	/** Calls the bridge as the page does: from a thread other than the UI thread. */
	private void openFromPage(final String url) throws InterruptedException
	{
		Thread thread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				_bridge.openInNewWindow(url);
			}
		});
		thread.start();
		// Waits at most five seconds for the bridge call to return.
		thread.join(5000);
	}

	@Test
	public void openInNewWindowRoutesEachKindOfUri() throws Exception
	{
		_bridge.openInNewWindow("");
		assertNull(nextStarted());

		for (String url : Arrays.asList("file:///android_asset/page.html", "https://localhost/page.html"))
		{
			_bridge.openInNewWindow(url);
			Intent browser = nextStarted();
			assertEquals(InAppBrowserActivity.class.getName(), browser.getComponent().getClassName());
			assertEquals(url, browser.getDataString());
		}

		Uri mail = Uri.parse("mailto:reader@localhost");
		ResolveInfo mailApp = new ResolveInfo();
		mailApp.activityInfo = new ActivityInfo();
		mailApp.activityInfo.packageName = "mail.app";
		mailApp.activityInfo.name = "mail.app.Compose";
		// Registers an app that views mailto URIs so the intent resolves to it.
		shadowOf(_app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, mail), mailApp);
		_bridge.openInNewWindow(mail.toString());
		Intent external = nextStarted();
		assertEquals(Intent.ACTION_VIEW, external.getAction());
		assertEquals(mail, external.getData());

		// store is not a destination handled here, so only the library goto produces an intent.
		openFromPage("goto://store");
		openFromPage("goto://library");
		assertNull("goto waits for the UI thread", nextStarted());
		shadowOf(Looper.getMainLooper()).idle();
		Intent library = nextStarted();
		assertEquals(LibraryActivity.class.getName(), library.getComponent().getClassName());
		// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing LibraryActivity forward instead of
		// stacking a new one.
		assertTrue((library.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
		assertNull("unknown goto destination ignored", nextStarted());
	}

	@Test
	public void navtoMovesOpenFolioToArticleWithAnchor() throws Exception
	{
		FolioViewModel model = _app.getApplicationGraph().get(FolioViewModel.class);
		Article intro = new Article("f1", "intro", false);
		Article dosage = new Article("f1", "dosage", false);
		// The folio holds intro and then dosage, and intro is current after setFolio.
		model.setFolio(new Folio("f1", "Issue", "p1", true, 0), Arrays.asList(intro, dosage));

		openFromPage("navto://dosage#children");
		assertSame("navto waits for the UI thread", intro, model.getCurrentArticle());
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(dosage, model.getCurrentArticle());
		assertEquals("children", dosage.getAndResetNamedAnchor());
		// getAndResetNamedAnchor returns the anchor once and clears it, so a second read gets
		// null.
		assertNull("handed over once", dosage.getAndResetNamedAnchor());

		// An id that is not in the folio leaves the current article unchanged.
		openFromPage("navto://missing#x");
		shadowOf(Looper.getMainLooper()).idle();
		assertSame("unknown article ignored", dosage, model.getCurrentArticle());
	}
}
