/*
 * Holds up to three AssetView layers in a FrameLayout and listens to each layer's ready-state
 * changes. Layers are added bottom to top, and every layer after the first starts transparent.
 * onDispatch fades such a layer in when it becomes ready to display and hides it again otherwise;
 * the first layer is never faded. The view's own ready state follows only the last non-null layer.
 */
package com.prilano.pharmacy.content;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.content.LoadPriority.ContentType;
import com.prilano.pharmacy.content.delegates.ContentLifecycleDelegate;
import com.prilano.pharmacy.content.delegates.IContentLifecycle;
import com.prilano.pharmacy.content.delegates.IContentLifecycle.ReadyState;
import com.prilano.pharmacy.content.overlays.AnimatorSetFactory;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.folioview.controller.FolioViewUtils;
import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.signal.SignalFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Stacks up to three layers, the first at the bottom. Each layer above the bottom one fades in over
 * those below once it is ready; the view is as ready as its top layer.
 */
public class CrossfadeView extends FrameLayout implements IContent, Signal.Handler<IContent>
{
	@Inject
	AnimatorSetFactory _animatorSetFactory;

	private final ContentType _contentType;
	private final List<AssetView> _layers = new ArrayList<AssetView>();
	private final ContentLifecycleDelegate _lifecycle;
	/**
	 * Milliseconds; never negative after construction.
	 */
	private final int _fadeDuration;

	/**
	 * Null layers are left out. A negative fadeDuration (milliseconds) takes the default one.
	 */
	public CrossfadeView(Context context, ContentType contentType, AssetView bottom, AssetView middle, AssetView top,
			SignalFactory signalFactory, int fadeDuration)
	{
		super(context);
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_contentType = contentType;
		_lifecycle = new ContentLifecycleDelegate(this, signalFactory);
		_fadeDuration = fadeDuration < 0 ? FolioViewUtils.getDefaultFadeDuration() : fadeDuration;
		// With bottom null and middle set, middle becomes the first layer and stays opaque, since
		// only layers after the first start at alpha 0.
		for (AssetView layer : new AssetView[] { bottom, middle, top })
		{
			if (layer != null)
			{
				if (!_layers.isEmpty())
				{
					layer.setAlpha(0f);
				}
				_layers.add(layer);
				// Added in order, so later layers draw over earlier ones, each filling the whole
				// view.
				addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				// Registered after the layer is in _layers, so onDispatch can find it there on its
				// first change.
				layer.getLifecycleDelegate().addReadyToDisplayHandler(this);
			}
		}
	}

	@Override
	public IContentLifecycle getLifecycleDelegate()
	{
		return _lifecycle;
	}

	@Override
	public void onDispatch(IContent content)
	{
		View layer = (View) content;
		ReadyState state = content.getLifecycleDelegate().getReadyState();
		DpsLog.v(DpsLogCategory.CONTENT, "CrossfadeView(%s) layer %d: %s", _contentType, _layers.indexOf(layer), state);
		// The first layer stays opaque so there is always something under the fades.
		if (layer != _layers.get(0))
		{
			if (state == ReadyState.READY_TO_DISPLAY)
			{
				AnimatorSet fade = _animatorSetFactory.createAnimatorSet();
				fade.play(ObjectAnimator.ofFloat(layer, View.ALPHA, 0f, 1f));
				fade.setDuration(_fadeDuration);
				// Each fade runs from alpha 0, so a layer that becomes ready again fades in from
				// transparent.
				fade.start();
			}
			else
			{
				layer.setAlpha(0f);
			}
		}
		// With a single layer it is both first and last, so it skips fading but still sets the
		// view's state.
		if (layer == _layers.get(_layers.size() - 1))
		{
			_lifecycle.setReadyState(state);
		}
	}
}
