/*
 * Builds content views from tiles with the app's ContentFactory and checks how they load and
 * report readiness. An HTML tile loads its asset only once, with the article's named anchor added.
 * It gets the viewerApi interface only when the article's third constructor argument is true, and
 * it turns ready when its web view client reports the page finished. Raster and PDF tiles become
 * CrossfadeViews whose second child fades in. A ContentReadyHandler over both reports show once
 * both are ready and hide when one is removed from the window.
 */
package com.prilano.pharmacy.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.content.delegates.IContentLifecycle.ReadyState;
import com.prilano.pharmacy.foliomodel.*;
import com.prilano.pharmacy.model.Article;
import com.prilano.pharmacy.utils.concurrent.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ContentTest
{
	private final MainApplication _app = (MainApplication) RuntimeEnvironment.getApplication();
	private final ContentFactory _factory = _app.getApplicationGraph().get(ContentFactory.class);
	private final Article _article = new Article("folio", "article", true);
	private final Activity _activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final FrameLayout _root = new FrameLayout(_activity);
	private final List<String> _events = new ArrayList<String>();

	{
		_activity.setContentView(_root);
	}

	private Uri file(String name) throws Exception
	{
		File file = new File(_app.getCacheDir(), name);
		// Writes a blank 64 by 48 RGB PNG into the cache folder and returns its file URI.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
		return Uri.fromFile(file);
	}

	private CrossfadeView show(Tile tile)
	{
		// Adds the view to the activity's root so it is attached to the window; removing it later
		// detaches it.
		CrossfadeView view = (CrossfadeView) _factory.contentForTile(_article, tile, _activity);
		_root.addView(view);
		return view;
	}

	private static boolean ready(IContent content) throws Exception
	{
		int i = 0;
		// Each round sleeps 5 ms for background work, then advances the main looper by 20 ms. i
		// goes past 200 only on a timeout, since the i++ < 200 check fails at 200 and leaves i at
		// 201, so i <= 200 means ready.
		while (content.getLifecycleDelegate().getReadyState() != ReadyState.READY_TO_DISPLAY && i++ < 200)
		{
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		return i <= 200;
	}

	@Test
	public void htmlTileLoadsAtAnchorWithReadingApiIfTrustedAndIsReadyWhenPageFinished()
	{
		_article.setNamedAnchor("part2");
		HtmlAsset asset = new HtmlAsset(Uri.parse("file:///sdcard/a/index.html"));
		HtmlAssetView view = (HtmlAssetView) _factory.contentForTile(_article, new Tile(null, asset), _activity);
		assertTrue(view.loadContent());
		// A second loadContent returns false, because the content loads only once.
		assertFalse(view.loadContent());
		// The article's anchor is added as #part2 to the asset URI.
		assertEquals(asset.uri + "#part2", shadowOf(view).getLastLoadedUrl());
		assertEquals(ReadyState.LOADING, view.getLifecycleDelegate().getReadyState());
		// Calls the client's onPageFinished directly, as a finished load would, which moves the
		// state from LOADING to READY_TO_DISPLAY.
		shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
		assertEquals(ReadyState.READY_TO_DISPLAY, view.getLifecycleDelegate().getReadyState());
		assertNotNull(shadowOf(view).getJavascriptInterface("viewerApi"));

		// The same asset under an article whose third argument is false gets no viewerApi
		// interface.
		view = (HtmlAssetView) _factory.contentForTile(new Article("folio", "b", false), new Tile(null, asset), _activity);
		assertNull(shadowOf(view).getJavascriptInterface("viewerApi"));
	}

	@Test
	public void rasterAndPdfTilesLoadAndShowTillOneDrops() throws Exception
	{
		CrossfadeView raster = show(new Tile(new RasterAsset(file("thumb.png")), new RasterAsset(file("image.png"))));
		CrossfadeView pdf = show(new Tile(null, new PdfAsset(file("page.pdf"))));
		// Each CrossfadeView holds two children, and the second starts fully transparent.
		assertEquals(2, raster.getChildCount());
		assertEquals(2, pdf.getChildCount());
		assertEquals(0f, raster.getChildAt(1).getAlpha(), 0f);
		// The handler waits for READY_TO_DISPLAY on both contents; show is expected once both
		// reach it, and not before.
		new ContentReadyHandler("key", Arrays.<IContent>asList(raster, pdf), new ContentReadyHandler.ContentReadyListener()
		{
			@Override
			public void onShowContent(Object key)
			{
				_events.add("show");
			}

			@Override
			public void onHideContent(Object key)
			{
				_events.add("hide");
			}
		}, ReadyState.READY_TO_DISPLAY, new ThreadUtils());
		assertTrue(_events.isEmpty());
		assertTrue(ready(raster) && ready(pdf));
		assertEquals(Arrays.asList("show"), _events);
		// One second of looper time lets the fade finish, so the second child ends at alpha 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1f, raster.getChildAt(1).getAlpha(), 0f);
		// Detaching one watched content is enough for hide to be reported before removeView's
		// caller goes on.
		_root.removeView(pdf);
		assertEquals(Arrays.asList("show", "hide"), _events);
	}
}
