/*
 * A web view for one HTML asset that follows the content lifecycle. loadContent loads the URL only
 * on the move from NOT_LOADED to LOADING. onPageFinished notifies the reading API mediator, if
 * there is one, and marks the view READY_TO_DISPLAY. While attached, the view listens to the
 * activity's paused signal to pause and resume itself.
 */
package com.prilano.pharmacy.content;

import android.content.Context;

import com.prilano.pharmacy.content.LoadPriority.ContentType;
import com.prilano.pharmacy.content.delegates.ContentLifecycleDelegate;
import com.prilano.pharmacy.content.delegates.IContentLifecycle;
import com.prilano.pharmacy.content.delegates.IContentLifecycle.ReadyState;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.foliomodel.HtmlAsset;
import com.prilano.pharmacy.jsapi.ReadingApiMediator;
import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.signal.SignalFactory;
import com.prilano.pharmacy.utils.ActivityLifecycleService;
import com.prilano.pharmacy.webview.DpsAbstractWebView;

/**
 * Shows an HTML asset, at the article's named anchor when there is one; trusted articles get the
 * reading API. It is ready to display once its page has finished, and pauses with the activity.
 */
public class HtmlAssetView extends DpsAbstractWebView implements IContent, Signal.Handler<Boolean>
{
	private final ContentType _contentType;
	private final String _url;
	private final ReadingApiMediator _readingApiMediator;
	private final ContentLifecycleDelegate _lifecycle;
	private final ActivityLifecycleService _activityLifecycleService;

	public HtmlAssetView(Context context, HtmlAsset asset, ContentType contentType, String namedAnchor, boolean trustedContent,
			SignalFactory signalFactory, ActivityLifecycleService activityLifecycleService)
	{
		super(context, null);
		_contentType = contentType;
		// With namedAnchor "intro", a uri ending in article.html becomes article.html#intro;
		// buildUpon replaces any fragment the uri already had.
		_url = namedAnchor == null ? asset.uri.toString() : asset.uri.buildUpon().fragment(namedAnchor).build().toString();
		// Only trusted content gets a mediator; onPageFinished skips a null one.
		_readingApiMediator = trustedContent ? new ReadingApiMediator(this) : null;
		_lifecycle = new ContentLifecycleDelegate(this, signalFactory);
		_activityLifecycleService = activityLifecycleService;
	}

	@Override
	public IContentLifecycle getLifecycleDelegate()
	{
		return _lifecycle;
	}

	/**
	 * Loads the page once; false when it is already loading or loaded.
	 */
	@Override
	public boolean loadContent()
	{
		// startLoading is synchronized in the delegate, so two concurrent callers cannot both load
		// the URL.
		if (!_lifecycle.startLoading())
		{
			return false;
		}
		DpsLog.d(DpsLogCategory.HTML, "Loading %s %s", _contentType, _url);
		loadUrl(_url);
		return true;
	}

	@Override
	public boolean isUserInteractionEnabled()
	{
		return true;
	}

	@Override
	public void onPageFinished()
	{
		if (_readingApiMediator != null)
		{
			// The mediator hears of the load before the ready-state handlers do.
			_readingApiMediator.onPageLoaded();
		}
		// setReadyState dispatches only on a change, so a second page-finished call does not
		// notify the handlers again.
		_lifecycle.setReadyState(ReadyState.READY_TO_DISPLAY);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Subscribed only between attach and detach, so a detached view gets no pause or resume
		// calls.
		_activityLifecycleService.getActivityPausedSignal().add(this);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		_activityLifecycleService.getActivityPausedSignal().remove(this);
		super.onDetachedFromWindow();
	}

	@Override
	public void onDispatch(Boolean paused)
	{
		if (paused)
		{
			onPause();
		}
		else
		{
			onResume();
		}
	}
}
