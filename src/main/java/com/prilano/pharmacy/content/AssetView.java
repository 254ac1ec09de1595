/*
 * Draws one asset as a bitmap that a Renderer produces on the background executor. load starts a
 * render only when the view has a non-zero size and its lifecycle moves from NOT_LOADED to
 * LOADING. The result returns to onRendered on the UI thread, which keeps it only if no load or
 * unload has bumped the generation since the render began. Attaching loads and detaching unloads.
 * A resize while attached unloads first, so the state returns to NOT_LOADED and a render at the
 * new size can start.
 */
package com.prilano.pharmacy.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.content.LoadPriority.ContentType;
import com.prilano.pharmacy.content.delegates.ContentLifecycleDelegate;
import com.prilano.pharmacy.content.delegates.IContentLifecycle;
import com.prilano.pharmacy.content.delegates.IContentLifecycle.ReadyState;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.foliomodel.Asset;
import com.prilano.pharmacy.signal.SignalFactory;
import com.prilano.pharmacy.utils.concurrent.BackgroundExecutor;
import com.prilano.pharmacy.utils.concurrent.ThreadUtils;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Draws what its renderer makes of an asset. It renders in the background once it is attached and
 * has a size, and is ready to display once the render is drawn; detaching drops the render.
 */
public class AssetView extends View implements IContent
{
	@Inject
	BackgroundExecutor _backgroundExecutor;
	@Inject
	ThreadUtils _threadUtils;

	private final Asset _asset;
	private final RendererFactory.Renderer _renderer;
	private final ContentType _contentType;
	private final ContentLifecycleDelegate _lifecycle;
	private final Paint _paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect _area = new Rect();
	/**
	 * Recycled by unload; while null, onDraw draws nothing.
	 */
	private Bitmap _bitmap;
	// Counts loads and unloads, so that a render finishing after its view moved on is dropped.
	private int _generation;

	public AssetView(Context context, Asset asset, RendererFactory.Renderer renderer, ContentType contentType, SignalFactory signalFactory)
	{
		super(context);
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_asset = asset;
		_renderer = renderer;
		_contentType = contentType;
		_lifecycle = new ContentLifecycleDelegate(this, signalFactory);
	}

	@Override
	public IContentLifecycle getLifecycleDelegate()
	{
		return _lifecycle;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// At attach the view is often not laid out yet, so its width or height is 0 and load
		// returns; the first onSizeChanged then starts the render.
		load();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		unload();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		if (isAttachedToWindow())
		{
			// unload bumps the generation and resets the state to NOT_LOADED, so the render for
			// the old size is discarded and startLoading succeeds again.
			unload();
			load();
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (_bitmap != null)
		{
			// A null source rectangle draws the whole bitmap scaled into _area, the part of the
			// view the renderer reported covering.
			canvas.drawBitmap(_bitmap, null, _area, _paint);
		}
	}

	private void load()
	{
		final int width = getWidth();
		final int height = getHeight();
		// A zero size means the view is not laid out yet; false from startLoading means a render
		// is already running or shown.
		if (width == 0 || height == 0 || !_lifecycle.startLoading())
		{
			return;
		}
		final Rect area = new Rect(0, 0, width, height);
		// Fills area with the part of the view that shows, which the Renderer expects on entry and
		// may change to what its bitmap covers.
		getLocalVisibleRect(area);
		// Each render captures its own number. For example, load makes it 1, a resize's unload
		// makes it 2 and its load 3, so the first render returns with 1 != 3 and is recycled.
		final int generation = ++_generation;
		DpsLog.v(DpsLogCategory.CONTENT, "Rendering %s %s at %dx%d", _contentType, _asset.uri, width, height);
		_backgroundExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				Bitmap bitmap = null;
				try
				{
					bitmap = _renderer.render(width, height, area);
				}
				catch (IOException e)
				{
					// A failed render leaves bitmap null, which onRendered turns into NOT_LOADED.
					DpsLog.e(DpsLogCategory.CONTENT, e, "Cannot render %s", _asset.uri);
				}
				final Bitmap rendered = bitmap;
				// Back on the UI thread, where _generation and _bitmap are read and written.
				_threadUtils.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						onRendered(generation, rendered, area);
					}
				});
			}
		});
	}

	private void onRendered(int generation, Bitmap bitmap, Rect area)
	{
		// Stale result: the view has unloaded or reloaded since this render began, so the bitmap
		// is freed instead of drawn.
		if (generation != _generation)
		{
			if (bitmap != null)
			{
				bitmap.recycle();
			}
			return;
		}
		_bitmap = bitmap;
		_area.set(area);
		invalidate();
		// NOT_LOADED after a failed render lets a later load retry, since startLoading requires
		// NOT_LOADED.
		_lifecycle.setReadyState(bitmap != null ? ReadyState.READY_TO_DISPLAY : ReadyState.NOT_LOADED);
	}

	private void unload()
	{
		// Bumped even when nothing is loaded, so a render still in flight is dropped when it
		// returns.
		_generation++;
		if (_bitmap != null)
		{
			_bitmap.recycle();
			_bitmap = null;
			invalidate();
		}
		_lifecycle.setReadyState(ReadyState.NOT_LOADED);
	}
}
