package com.prilano.pharmacy.folioview.gesture;

import android.content.Context;
import android.view.ScaleGestureDetector;

/**
 * Detects the folio view's pinches and reports them to its gesture listener.
 */
public class FolioViewScaleGestureDetector extends ScaleGestureDetector
{
	public FolioViewScaleGestureDetector(Context context, FolioViewGestureListener listener)
	{
		super(context, listener);
	}
}
