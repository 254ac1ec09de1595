/*
 * Checks the JavaScript bridge that LibraryActivity's entitlement banner WebView exposes as
 * "viewerApi". JSON actions posted to it reach their services, and updates are pushed to a page as
 * CustomEvent scripts only after that page has loaded. Bad actions are logged as warnings and
 * dropped. Page loads are simulated by calling the installed WebViewClient's onPageFinished, and
 * CountingPage stands in for a library page to count the scripts each mediator sends it.
 */
package com.prilano.pharmacy.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.prilano.pharmacy.LibraryActivity;
import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.R;
import com.prilano.pharmacy.analytics.TrackerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class JsApiMediatorTest
{
	private LibraryActivity _activity;
	private WebView _view;
	private ShadowWebView _page;
	private JsApiMediator.Bridge _bridge;

	@Before
	public void showBanner()
	{
		// Each test builds a new LibraryActivity and takes the bridge from the banner's shadow.
		_activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		_view = (WebView) _activity.findViewById(R.id.entitlement_banner);
		_page = shadowOf(_view);
		_bridge = (JsApiMediator.Bridge) _page.getJavascriptInterface("viewerApi");
	}

	private void pageLoaded()
	{
		// Fires onPageFinished through the WebView's own client, with the last loaded URL, as a
		// real load would.
		_page.getWebViewClient().onPageFinished(_view, _page.getLastLoadedUrl());
	}

	@Test
	public void signInActionReachesItsServiceAndUpdatesReachOnlyALoadedPage()
	{
		_bridge.postAction("{\"path\":\"authenticationService\",\"data\":{\"method\":\"displaySignIn\"}}");
		// The auth dialog fragment is looked for only after the main looper has run its queued
		// work.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(_activity.getFragmentManager().findFragmentByTag("authDialog"));

		TrackerService tracker = MainApplication.getApplication().getApplicationGraph().get(TrackerService.class);
		// Toggling tracking before the page has loaded sends the page no script at all.
		tracker.setTrackerEnabled(false);
		assertNull("not loaded, not activated", _page.getLastEvaluatedJavascript());
		pageLoaded();
		tracker.setTrackerEnabled(true);
		// After the load, the enable is pushed as a settingsService.analytics update, which
		// replaces the ready event as the last evaluated script.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("document.dispatchEvent(new CustomEvent(\"LibraryAPIActions\", {detail: "
				+ "{\"path\":\"settingsService.analytics\",\"update\":{\"isEnabled\":true}}}));", _page.getLastEvaluatedJavascript());
	}

	/** A library page, joined to its mediator as in HtmlLibraryView, counting what it gets. */
	private class CountingPage extends WebView
	{
		/**
		 * Built during field initialization, which runs after super(_activity), so the mediator
		 * receives an already constructed WebView.
		 */
		final LibraryApiMediator mediator = new LibraryApiMediator(this);
		int readies;
		int updates;

		CountingPage()
		{
			super(_activity);
		}

		@Override
		public void evaluateJavascript(String script, ValueCallback<String> resultCallback)
		{
			// Counts instead of running the script: ready events that carry the settingsService
			// entry, and any analytics update.
			readies += script.contains("LibraryAPIReady") && script.contains("\"path\":\"settingsService\"") ? 1 : 0;
			updates += script.contains("settingsService.analytics") ? 1 : 0;
		}
	}

	@Test
	public void eachPageGetsItsReadyEventAndEachUpdateOnceAfterReloadsAndOtherPages()
	{
		TrackerService tracker = MainApplication.getApplication().getApplicationGraph().get(TrackerService.class);
		tracker.setTrackerEnabled(false);
		CountingPage reloaded = new CountingPage();
		CountingPage other = new CountingPage();
		reloaded.mediator.onPageLoaded();
		other.mediator.onPageLoaded();
		// The first page loads twice and the other once, then tracking changes once. Ready events
		// match the loads (2 and 1), while the update reaches each page exactly once.
		reloaded.mediator.onPageLoaded();
		tracker.setTrackerEnabled(true);
		assertEquals(2, reloaded.readies);
		assertEquals(1, other.readies);
		assertEquals(1, reloaded.updates);
		assertEquals(1, other.updates);
	}

	@Test
	public void unknownServiceMissingMethodOrMalformedActionIsLoggedAndIgnored()
	{
		pageLoaded();
		String ready = _page.getLastEvaluatedJavascript();
		// Counting earlier warnings first lets the check below look only at the four this test
		// causes.
		int warnings = ShadowLog.getLogsForTag("JS_BRIDGE").size();
		_bridge.postAction("{\"path\":\"readingService\",\"data\":{\"method\":\"x\"}}");
		_bridge.postAction("{\"path\":\"deviceService\",\"data\":{\"method\":\"x\"}}");
		_bridge.postAction("{\"path\":\"authenticationService\",\"data\":{}}");
		// Two services given method "x", a data object with no method, and text that is not JSON:
		// four actions give four WARN entries, no new script and no dialog.
		_bridge.postAction("not json");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ready, _page.getLastEvaluatedJavascript());
		assertNull(_activity.getFragmentManager().findFragmentByTag("authDialog"));
		assertEquals(warnings + 4, ShadowLog.getLogsForTag("JS_BRIDGE").size());
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JS_BRIDGE").subList(warnings, warnings + 4))
			assertEquals(Log.WARN, item.type);
	}
}
