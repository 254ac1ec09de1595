/*
 * Calls the library page's services the way a page would, by posting JSON actions to the
 * HtmlLibraryView's mediator bridge, and checks their effects. These are the ready event's
 * contents, analytics reports gated by the tracker, opening settings, connectivity changes pushed
 * to the page, and whether another app can open a URL. The post helper idles the main looper after
 * each action, so every assertion sees the work the action queued. Reports are read from the
 * "ANALYTICS" log tag. An app that views a URI is set up by registering a resolve entry with the
 * shadow package manager.
 */
package com.prilano.pharmacy.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.prilano.pharmacy.LibraryActivity;
import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.analytics.TrackerService;
import com.prilano.pharmacy.library.HtmlLibraryView;
import com.prilano.pharmacy.library.settings.SettingsActivity;
import com.prilano.pharmacy.webview.DpsWebViewJavascriptInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

/**
 * The library page's services, called through the HtmlLibraryView's mediator as a page calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryServicesTest
{
	private MainApplication _app;
	private LibraryActivity _activity;
	private HtmlLibraryView _view;
	private ShadowWebView _web;

	@Before
	public void setUp()
	{
		_app = (MainApplication) RuntimeEnvironment.getApplication();
		_activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		// The view is built in code with null attributes. Its load is simulated and the looper
		// idled, so the ready event has been evaluated before any test runs.
		_view = new HtmlLibraryView(_activity, null);
		_web = shadowOf(_view);
		_web.getWebViewClient().onPageFinished(_view, "file:///android_asset/library/index.html");
		idle();
	}

	@Test
	public void readyEventCarriesEachServiceInit()
	{
		String ready = _web.getLastEvaluatedJavascript();
		assertTrue(ready.contains("LibraryAPIReady"));
		// The ready event is one script holding every service's initial state, so tests match
		// fragments of it rather than the whole text.
		assertTrue(ready.contains("\"applicationID\":\"com.prilano.pharmacy\",\"applicationVersion\":\"32.4.0\""));
		// The "isEnabled":false fragment matches tracking being off until a test enables it.
		assertTrue(ready.contains("\"isEnabled\":false,\"isSupported\":true"));
		assertTrue(ready.contains("\"isPurchasingEnabled\":true,\"isOnline\":true"));
		assertTrue(ready.contains("\"isUserAuthenticated\":false"));
	}

	@Test
	public void analyticsReportsOnlyWhileTrackingIsEnabled()
	{
		TrackerService tracker = _app.getApplicationGraph().get(TrackerService.class);
		String purchase = "{'method':'trackPurchaseComplete','event':{'variables':{'entitlementCategory':'subscription','productId':'p1','purchasePrice':'1.99'}}}";
		String custom = "{'method':'trackCustomEvent','event':{'analyticsEvent':'customEvent3','variables':{'customVariable2':'x'}}}";
		// Posted while tracking is off, so no report is logged.
		post("analyticsService", purchase);
		assertEquals(0, reports());

		tracker.setTrackerEnabled(true);
		post("analyticsService", purchase);
		post("analyticsService", custom);
		post("analyticsService", "{'method':'trackCustomEvent','event':{'analyticsEvent':'customEvent11','variables':{}}}");
		post("analyticsService", "{'method':'trackSomething','event':{'variables':{}}}");
		// Only two of four actions report: customEvent11 and the unknown method trackSomething log
		// nothing.
		assertEquals(2, reports());
		// The category "subscription" comes out as purchaseType=SUBSCRIPTION, with the variables
		// in the order shown.
		assertEquals("Report FOLIO_PURCHASE_COMPLETE {purchaseType=SUBSCRIPTION, productId=p1, purchasePrice=1.99}",
				report(0));
		assertEquals("Report CUSTOM_EVENT3 {customVariable2=x}", report(1));

		tracker.setTrackerEnabled(false);
		// Turning tracking off again stops reports: the count stays at 2.
		post("analyticsService", custom);
		assertEquals(2, reports());
	}

	@Test
	public void pageOpensSettings()
	{
		post("settingsService", "{'method':'displaySettingsDialog'}");
		// The settings screen is started from the activity, so it is read from the activity's
		// shadow.
		assertEquals(SettingsActivity.class.getName(), shadowOf(_activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void networkChangesArePushedToThePage()
	{
		ConnectivityManager cm = (ConnectivityManager) _app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the broadcast gives the page a deviceService update with
		// networkType UNKNOWN and isOnline false.
		shadowOf(cm).setActiveNetworkInfo(null);
		_app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertTrue(_web.getLastEvaluatedJavascript().contains("{\"update\":{\"networkType\":\"UNKNOWN\",\"isOnline\":false},\"path\":\"deviceService\"}"));

		// A connected Wi-Fi network then gives networkType WIFI and isOnline true.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		_app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertTrue(_web.getLastEvaluatedJavascript().contains("{\"networkType\":\"WIFI\",\"isOnline\":true}"));
	}

	@Test
	public void canOpenUrlAnswersWhetherAnAppCanViewIt()
	{
		// Each canOpenURL answer echoes its callbackId. With no app resolving the mailto URI the
		// answer is false; it is true once addViewer registers one.
		post("configurationService", "{'method':'canOpenURL','url':'mailto:a@b.c','callbackId':'c1'}");
		assertTrue(_web.getLastEvaluatedJavascript().contains("{\"callbackId\":\"c1\",\"urlCanBeOpened\":false}"));
		addViewer("mailto:a@b.c");
		post("configurationService", "{'method':'canOpenURL','url':'mailto:a@b.c','callbackId':'c2'}");
		assertTrue(_web.getLastEvaluatedJavascript().contains("{\"callbackId\":\"c2\",\"urlCanBeOpened\":true}"));

		// An empty url and an openURL action both leave the last evaluated script unchanged, so
		// neither sends the page an answer.
		String before = _web.getLastEvaluatedJavascript();
		post("configurationService", "{'method':'canOpenURL','url':'','callbackId':'c3'}");
		post("configurationService", "{'method':'openURL','url':'mailto:a@b.c','callbackId':'c4'}");
		assertEquals(before, _web.getLastEvaluatedJavascript());
	}

	@Test
	public void newWindowLinkOpensTheAppThatViewsItAndTracksTheClick()
	{
		_app.getApplicationGraph().get(TrackerService.class).setTrackerEnabled(true);
		// Links opened in a new window go through a second interface, "viewerBridge", not the
		// mediator.
		DpsWebViewJavascriptInterface bridge = (DpsWebViewJavascriptInterface) _web.getJavascriptInterface("viewerBridge");
		bridge.openInNewWindow("market://details?id=x");
		// With nothing resolving the URI, no activity is started.
		assertNull(shadowOf(_app).getNextStartedActivity());

		addViewer("market://details?id=x");
		bridge.openInNewWindow("market://details?id=x");
		// The intent comes from the application, carries FLAG_ACTIVITY_NEW_TASK, and is reported
		// with EXTERNAL_APP as its destination. Since report(0) is this click, the unresolved
		// first open logged nothing.
		Intent started = shadowOf(_app).getNextStartedActivity();
		assertEquals(Uri.parse("market://details?id=x"), started.getData());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals("Report URL_CLICK {url=market://details?id=x, destination=EXTERNAL_APP, overlayType=WEBVIEW}",
				report(0));
	}

	private void post(String path, String data)
	{
		((JsApiMediator.Bridge) _web.getJavascriptInterface(JsApiMediator.JS_INTERFACE_NAME))
				.postAction("{'path':'" + path + "','data':" + data + "}");
		idle();
	}

	private void addViewer(String uri)
	{
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "other.app";
		info.activityInfo.name = "Viewer";
		// Registers activity "Viewer" of "other.app" for ACTION_VIEW on this URI, so the package
		// manager resolves the URI from then on.
		shadowOf(_app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
	}

	private static int reports()
	{
		return ShadowLog.getLogsForTag("ANALYTICS").size();
	}

	private static String report(int i)
	{
		return ShadowLog.getLogsForTag("ANALYTICS").get(i).msg;
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
}
