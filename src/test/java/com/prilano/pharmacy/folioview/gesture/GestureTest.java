/*
 * Drives the injected FolioViewGestureDetector with synthetic touchscreen events and checks what
 * reaches the FolioViewGestureListener's targets and the views under the touch point. Each test
 * instance is injected from the app graph in its instance initializer, which works because
 * TestApplication adds TestModule and its hand-written adapter. The touch helper builds one event
 * per call and advances the Robolectric main looper clock around it, so delayed detector callbacks
 * run in step with the gesture. Tap and pinch sequences are built from touch. Each test that reads
 * the "ANALYTICS" log enables the TrackerService first.
 */
package com.prilano.pharmacy.folioview.gesture;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.analytics.TrackerService;
import com.prilano.pharmacy.content.ContentFactory;
import com.prilano.pharmacy.content.overlays.web.WebOverlayView;
import com.prilano.pharmacy.foliomodel.*;
import com.prilano.pharmacy.model.Article;
import com.prilano.pharmacy.signal.SignalFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.internal.ModuleAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = GestureTest.TestApplication.class)
public class GestureTest
{
	/** The app, with a module (and its adapter, as annotation processing is off) letting it inject this test. */
	public static class TestApplication extends MainApplication
	{
		@Override
		protected List<Object> getModules()
		{
			// Copies the modules from super into a new list before adding, so the list super
			// returns is not changed.
			List<Object> modules = new ArrayList<Object>(super.getModules());
			modules.add(new TestModule());
			return modules;
		}
	}

	public static class TestModule
	{
	}

	public static final class TestModule$$ModuleAdapter extends ModuleAdapter<TestModule>
	{
		public TestModule$$ModuleAdapter()
		{
			// The single injectable key "members/" plus this class name lets the graph inject this
			// test's fields; the module declares no static injections and no includes.
			super(new String[] { "members/" + GestureTest.class.getName() }, new Class<?>[0], false, new Class<?>[0], false, true);
		}
	}

	@Inject
	FolioViewGestureDetector _detector;
	@Inject
	FolioViewGestureListener _listener;
	@Inject
	TrackerService _trackerService;
	@Inject
	ContentFactory _contentFactory;
	/**
	 * Field initializers and the instance block below run in textual order for each new test
	 * instance, so the activity and root exist before injection and setContentView.
	 */
	private final Activity _activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final FrameLayout _root = new FrameLayout(_activity);

	{
		// JUnit creates a new GestureTest instance for each test method, so this injection runs
		// once per test.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_activity.setContentView(_root);
	}

	/** One finger per x, once the views are laid out; then 40 ms pass. */
	private void touch(int action, float... xs)
	{
		// Pointer i gets id i and sits at (xs[i], 300), so a call with two xs describes two
		// fingers on one horizontal line.
		PointerProperties[] properties = new PointerProperties[xs.length];
		PointerCoords[] coords = new PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++)
		{
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 300;
		}
		// Runs anything already due before the event, and 40 ms pass after it, so consecutive
		// touches are spaced in looper time while each event carries time 0.
		idle(0);
		_detector.onTouchEvent(obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
		idle(40);
	}

	private static void idle(int ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void tap(float x)
	{
		touch(ACTION_DOWN, x);
		touch(ACTION_UP, x);
		// Lets callbacks the detector delays after a lift, such as a single-tap confirmation, run
		// before the next gesture starts.
		idle(400);
	}

	@Test
	public void pinchScalesTillJustAfterTheLiftAndATapIsATap()
	{
		// A one-element array lets the anonymous listener increment a count that the test then
		// reads.
		final int[] taps = new int[1];
		_listener.addTarget(new OnGestureListener.SimpleOnGestureListener()
		{
			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector)
			{
				// Claims the scale gesture by returning true.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e)
			{
				return ++taps[0] > 0;
			}
		}, null);
		// Puts pointer index 1 into the action's pointer-index bits, so ACTION_POINTER_DOWN |
		// second reports that the second finger, at 700, went down.
		int second = 1 << ACTION_POINTER_INDEX_SHIFT;
		touch(ACTION_DOWN, 300);
		touch(ACTION_POINTER_DOWN | second, 300, 700);
		// The fingers spread from 400 to 600, then 800 pixels apart: a widening pinch.
		touch(ACTION_MOVE, 200, 800);
		touch(ACTION_MOVE, 100, 900);
		touch(ACTION_POINTER_UP | second, 100, 900);
		touch(ACTION_UP, 100);
		// Scaling is still reported within the 40 ms after the last finger lifts. It has ended 100
		// ms later, and the pinch confirmed no tap.
		assertTrue(_detector.isScaling());
		idle(100);
		assertFalse(_detector.isScaling());
		assertEquals(0, taps[0]);

		// A tap after the pinch is confirmed exactly once and does not restart scaling.
		tap(100);
		assertFalse(_detector.isScaling());
		assertEquals(1, taps[0]);
	}

	@Test
	public void tapLoadsHiddenWebViewAndStartsAWebOverlayOnce()
	{
		Uri page = Uri.parse("file:///sdcard/article/index.html");
		// The HTML asset tile's content is a WebView. It is made invisible to show that a tap
		// still loads its page, then removed so the next taps cannot reach it.
		View html = (View) _contentFactory.contentForTile(new Article("f", "a", false), new Tile(null, new HtmlAsset(page)), _activity);
		html.setVisibility(View.INVISIBLE);
		_root.addView(html);
		tap(100);
		assertEquals(page.toString(), shadowOf((WebView) html).getLastLoadedUrl());
		_root.removeView(html);

		_trackerService.setTrackerEnabled(true);
		// Enabling the tracker first makes the overlay's reports appear in the "ANALYTICS" log.
		WebOverlayView overlay = new WebOverlayView(_activity, new WebviewOverlay("o1", Uri.parse("http://localhost/p")), new SignalFactory());
		overlay.setVisibility(View.INVISIBLE);
		_root.addView(overlay);
		// Two taps give one OVERLAY_START report: the overlay start is reported once, followed by
		// the URL click.
		tap(100);
		tap(100);
		assertEquals("http://localhost/p", shadowOf(overlay).getLastLoadedUrl());
		String reports = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ANALYTICS"))
			reports += item.msg.replaceAll(" \\{.*", ";");
		assertEquals("Report OVERLAY_START;Report URL_CLICK;", reports);
	}

	@Test
	public void tapReachesOnlyTheWebViewUnderIt()
	{
		_trackerService.setTrackerEnabled(true);
		WebOverlayView[] overlays = new WebOverlayView[2];
		for (int i = 0; i < 2; i++)
		{
			String id = i == 0 ? "left" : "right";
			overlays[i] = new WebOverlayView(_activity, new WebviewOverlay("ov-" + id, Uri.parse("http://localhost/" + id)), new SignalFactory());
			overlays[i].setVisibility(View.INVISIBLE);
			// Two 200x200 overlays at top 200, left 0 and 300. A tap at (400, 300) lies inside the
			// right one (x 300–500, y 200–400) and outside the left one (x 0–200).
			FrameLayout.LayoutParams place = new FrameLayout.LayoutParams(200, 200);
			place.setMargins(300 * i, 200, 0, 0);
			_root.addView(overlays[i], place);
		}
		tap(400);
		assertNull(shadowOf(overlays[0]).getLastLoadedUrl());
		assertEquals("http://localhost/right", shadowOf(overlays[1]).getLastLoadedUrl());
		String reports = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ANALYTICS"))
			reports += item.msg;
		// The reports, matched by overlay id, must name only the right overlay.
		assertTrue(reports, reports.contains("ov-right") && !reports.contains("ov-left"));
	}
}
