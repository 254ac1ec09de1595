/*
 * Drives the library screen's entitlement banner web view under Robolectric, with a shadow that
 * records each evaluated script and the last remote-debugging setting. showLibrary runs before
 * each test and supplies the activity, the banner and its shadow. Page loading is simulated by
 * calling the web view client's callbacks directly. Links and touch events are fed to the client
 * and the view by hand, with the folio view model and the connectivity shadow set up to steer
 * them.
 */
package com.prilano.pharmacy.webview;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.prilano.pharmacy.LibraryActivity;
import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.R;
import com.prilano.pharmacy.folioview.model.FolioViewModel;
import com.prilano.pharmacy.model.Article;
import com.prilano.pharmacy.model.Folio;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DpsAbstractWebViewTest.RecordingWebView.class)
public class DpsAbstractWebViewTest
{
	/** Keeps every script the web view evaluates. */
	@Implements(WebView.class)
	public static class RecordingWebView extends ShadowWebView
	{
		final List<String> _scripts = new ArrayList<String>();
		/**
		 * Static because the call it records is static; it stays null if that call is never made,
		 * which the assertion tells apart from false.
		 */
		static Boolean _debugging;

		@Implementation
		public static void setWebContentsDebuggingEnabled(boolean enabled)
		{
			_debugging = enabled;
		}

		@Implementation
		protected void evaluateJavascript(String script, ValueCallback<String> callback)
		{
			_scripts.add(script);
			// Passing the script on keeps the base shadow's behaviour.
			super.evaluateJavascript(script, callback);
		}
	}

	private LibraryActivity _activity;
	private DpsAbstractWebView _banner;
	private RecordingWebView _shadow;

	@Before
	public void showLibrary()
	{
		_activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		_banner = (DpsAbstractWebView) _activity.findViewById(R.id.entitlement_banner);
		// This is a RecordingWebView, since the test config installs that shadow for every
		// WebView.
		_shadow = Shadow.extract(_banner);
	}

	private String asset(String name) throws Exception
	{
		// Reads the expected scripts from the app's own assets, so the test follows any edits to
		// them.
		return CharStreams.toString(new InputStreamReader(_activity.getAssets().open("webview/" + name), Charsets.UTF_8));
	}

	@Test
	public void bannerPageGetsTheScriptsThenTheReadyEventWithEachServiceInit() throws Exception
	{
		String url = _shadow.getLastLoadedUrl();
		assertEquals("file:///android_asset/banner/index.html", url);
		assertTrue(_shadow.getJavascriptInterface("viewerBridge") instanceof DpsWebViewJavascriptInterface);
		assertEquals("no remote debugging in a release build", Boolean.FALSE, RecordingWebView._debugging);

		// Robolectric loads no page, so the test fires the start and finish callbacks itself, and
		// those make the view inject its scripts.
		_shadow.getWebViewClient().onPageStarted(_banner, url, null);
		_shadow.getWebViewClient().onPageFinished(_banner, url);

		List<String> scripts = _shadow._scripts;
		// The bridge script is expected with its VALUE_FROM_JAVA__IS_API_15 placeholder replaced
		// by false.
		assertEquals(asList(asset("adobe_event_bridge_early.js"),
				asset("adobe_event_bridge.js").replace("VALUE_FROM_JAVA__IS_API_15", "false"),
				asset("adobedps_walk_dom_elements.js"), asset("adobedps_new_windows.js")), scripts.subList(0, 4));
		String ready = scripts.get(4);
		String prefix = "document.dispatchEvent(new CustomEvent(\"LibraryAPIReady\", {detail: ";
		assertTrue(ready, ready.startsWith(prefix) && ready.endsWith("}));"));
		// Strips the prefix and the four closing characters "}));", which leaves the JSON array
		// passed as detail.
		JSONArray inits = new JSONArray(ready.substring(prefix.length(), ready.length() - 4));
		List<String> paths = new ArrayList<String>();
		for (int i = 0; i < inits.length(); i++)
			paths.add(inits.getJSONObject(i).getString("path"));
		assertEquals(asList("authenticationService", "settingsService", "deviceService", "configurationService", "analyticsService"), paths);
		// Nobody has signed in, so the authentication service reports that no user is
		// authenticated.
		assertFalse(inits.getJSONObject(0).getJSONObject("update").getBoolean("isUserAuthenticated"));
		assertTrue(inits.getJSONObject(1).getJSONObject("update").getJSONObject("analytics").getJSONObject("update").getBoolean("isSupported"));
	}

	@Test
	public void navtoAndGotoLinksGoToNavigationAndNetworkLinksAreBlockedOffline()
	{
		WebViewClient client = _shadow.getWebViewClient();
		// The link handler finds articles through this shared view model, so the test loads a
		// one-article folio into it.
		FolioViewModel folioViewModel = MainApplication.getApplication().getApplicationGraph().get(FolioViewModel.class);
		Article article = new Article("f1", "a2", false);
		folioViewModel.setFolio(new Folio("f1", "Issue", "p1", true, 0), Collections.singletonList(article));

		// navto selects article a2 and hands the part after # to that article as its named anchor.
		assertTrue(client.shouldOverrideUrlLoading(_banner, "navto://a2#top"));
		assertSame(article, folioViewModel.getCurrentArticle());
		assertEquals("top", article.getAndResetNamedAnchor());
		assertTrue(client.shouldOverrideUrlLoading(_banner, "goto://library"));
		assertEquals(LibraryActivity.class.getName(), shadowOf(_activity).getNextStartedActivity().getComponent().getClassName());

		String link = "http://localhost/page.html";
		// While online, a web link is left for the web view to load.
		assertFalse(client.shouldOverrideUrlLoading(_banner, link));
		// With the active network set to null, the same link is blocked.
		shadowOf((ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertTrue("offline: blocked", client.shouldOverrideUrlLoading(_banner, link));
		// The bundled asset page still loads while offline.
		assertFalse(client.shouldOverrideUrlLoading(_banner, "file:///android_asset/banner/index.html"));
	}

	@Test
	public void onlyATouchThePageKeepsIsWithheldFromTheViewsAround()
	{
		ViewGroup parent = (ViewGroup) _banner.getParent();
		// The last argument is the consumed flag of the handler interface; touchstart, and even a
		// consumed touchend, leave the parent free to intercept.
		_banner.onJSEvent("touchstart", 5, 5, 0, 0, false);
		_banner.onJSEvent("touchend", 5, 5, 0, 0, true);
		// The change reaches the parent through the main looper, so the looper is idled before
		// each check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(parent).getDisallowInterceptTouchEvent());

		// A consumed touchmove makes the banner ask its parent not to intercept.
		_banner.onJSEvent("touchmove", 5, 5, 0, 0, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(parent).getDisallowInterceptTouchEvent());
	}
}
