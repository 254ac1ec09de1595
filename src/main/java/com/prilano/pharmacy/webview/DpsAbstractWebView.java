package com.prilano.pharmacy.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.webkit.WebView;

import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.folioview.gesture.FolioViewGestureListener;
import com.prilano.pharmacy.web.DpsWebChromeClient;
import com.prilano.pharmacy.web.WebViewUtils;

import javax.inject.Inject;

/**
 * The viewer's web view: viewer settings, DpsWebViewClient, DpsWebChromeClient and the event
 * bridge, whose touch events it handles itself.
 */
public abstract class DpsAbstractWebView extends WebView implements JavascriptEventHandler
{
	/** Name of the DpsWebViewJavascriptInterface in the page, as the injected scripts use it. */
	public static final String JS_INTERFACE_NAME = "viewerBridge";
	
	@Inject
	FolioViewGestureListener _folioViewGestureListener;
	
	private final DpsWebViewGestureListener _gestureListener;
	
	public DpsAbstractWebView(Context context, AttributeSet attrs)
	{
		this(context, attrs, null);
	}
	
	protected DpsAbstractWebView(Context context, AttributeSet attrs, String webOverlayId)
	{
		super(context, attrs);
		MainApplication.getApplication().getApplicationGraph().get(WebViewUtils.class).applyViewerConfig(this);
		setWebViewClient(new DpsWebViewClient());
		setWebChromeClient(new DpsWebChromeClient());
		addJavascriptInterface(new DpsWebViewJavascriptInterface(this, webOverlayId), JS_INTERFACE_NAME);
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_gestureListener = new DpsWebViewGestureListener(this);
	}
	
	/**
	 * The folio view's gestures reach this view while it is attached.
	 */
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		_folioViewGestureListener.addTarget(_gestureListener, this);
	}
	
	@Override
	protected void onDetachedFromWindow()
	{
		_folioViewGestureListener.removeTarget(_gestureListener);
		super.onDetachedFromWindow();
	}

	/**
	 * WebView leaves its frame to its provider; where the provider keeps none, this view keeps it,
	 * so that its place on screen, which the folio view's gestures go by, is known.
	 */
	@Override
	protected boolean setFrame(int left, int top, int right, int bottom)
	{
		boolean changed = super.setFrame(left, top, right, bottom);
		setLeft(left);
		setTop(top);
		setRight(right);
		setBottom(bottom);
		return changed;
	}
	
	/**
	 * Starts loading the content; true when it did.
	 */
	public abstract boolean loadContent();
	
	public abstract boolean isUserInteractionEnabled();
	
	/**
	 * Called by DpsWebViewClient once a page has loaded and the scripts are in.
	 */
	public abstract void onPageFinished();
	
	/**
	 * A touch the page keeps for itself is not taken over by the views around this one.
	 */
	@Override
	public void onJSEvent(String type, int x, int y, int camera, int rect, boolean consumed)
	{
		if (consumed && ("touchstart".equals(type) || "touchmove".equals(type)))
		{
			post(new Runnable()
			{
				@Override
				public void run()
				{
					ViewParent parent = getParent();
					if (parent != null)
						parent.requestDisallowInterceptTouchEvent(true);
				}
			});
		}
	}
	
	@Override
	public boolean canScroll(int x, int y, int dx, int dy)
	{
		return (dx != 0 && canScrollHorizontally(dx)) || (dy != 0 && canScrollVertically(dy));
	}
}
