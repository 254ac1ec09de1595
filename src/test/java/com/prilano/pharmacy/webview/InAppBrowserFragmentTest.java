/*
 * Follows a link that a web view's JavaScript interface opens in a new window into
 * InAppBrowserActivity. It then checks that the browser's web view loads that link, keeps later
 * links inside itself and shows the last page again after the activity is recreated.
 */
package com.prilano.pharmacy.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.prilano.pharmacy.InAppBrowserActivity;
import com.prilano.pharmacy.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InAppBrowserFragmentTest
{
	private static WebView browser(Activity activity)
	{
		// The support library wraps the fragment's view in a frame of its own.
		View view = activity.findViewById(2131099662);
		while (!(view instanceof WebView))
		{
			view = ((ViewGroup) view).getChildAt(0);
		}
		return (WebView) view;
	}

	@Test
	public void pageLinkOpensInAppBrowserThatFollowsLinksAndSurvivesRecreation()
	{
		// With no current activity set, the test looks for the started intent on the application.
		MainApplication.setCurrentActivity(null);
		JavascriptEventHandler handler = new JavascriptEventHandler()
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
		};
		// The handler does nothing here; it is only needed to construct the interface.
		new DpsWebViewJavascriptInterface(handler, "overlay1").openInNewWindow("http://localhost/page.html");
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(InAppBrowserActivity.class.getName(), intent.getComponent().getClassName());

		ActivityController<InAppBrowserActivity> controller = Robolectric.buildActivity(InAppBrowserActivity.class, intent).setup();
		WebView webView = browser(controller.get());
		assertEquals("http://localhost/page.html", webView.getUrl());

		String next = "http://localhost/next.html";
		// Following a link loads it in the same web view instead of starting another activity.
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, next);
		assertEquals(next, webView.getUrl());
		assertNull("stays in the browser", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// The engine records the pages it shows; the shadow only when told.
		shadowOf(webView).pushEntryToHistory("http://localhost/page.html");
		shadowOf(webView).pushEntryToHistory(next);
		// Recreation restores the page from history, so with both pages pushed, the newer one is
		// shown.
		controller.recreate();
		assertEquals(next, browser(controller.get()).getUrl());
	}
}
