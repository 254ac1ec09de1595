package com.prilano.pharmacy.folioview.gesture;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A target of the folio view's gestures. Each method but allowScroll returns true when the target
 * consumes the gesture, so that later targets do not get it.
 */
public interface OnGestureListener
{
	boolean onDown(MotionEvent e);

	boolean onUp(MotionEvent e);

	boolean onSingleTapConfirmed(MotionEvent e);

	/**
	 * @return the part of the scroll distance the target lets through.
	 */
	Vector2D allowScroll(Vector2D distance);

	boolean onScroll(MotionEvent e1, MotionEvent e2, Vector2D distance);

	boolean onScaleBegin(ScaleGestureDetector detector);

	boolean onScale(ScaleGestureDetector detector);

	boolean onScaleEnd(ScaleGestureDetector detector);

	/**
	 * Consumes nothing and lets every scroll through.
	 */
	class SimpleOnGestureListener implements OnGestureListener
	{
		@Override
		public boolean onDown(MotionEvent e)
		{
			return false;
		}

		@Override
		public boolean onUp(MotionEvent e)
		{
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			return false;
		}

		@Override
		public Vector2D allowScroll(Vector2D distance)
		{
			return distance;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, Vector2D distance)
		{
			return false;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector)
		{
			return false;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector)
		{
			return false;
		}

		@Override
		public boolean onScaleEnd(ScaleGestureDetector detector)
		{
			return false;
		}
	}

	/**
	 * A distance in pixels.
	 */
	class Vector2D
	{
		public final int x;
		public final int y;

		public Vector2D(int x, int y)
		{
			this.x = x;
			this.y = y;
		}
	}
}
