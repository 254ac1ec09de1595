package com.prilano.pharmacy.folioview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.prilano.pharmacy.folioview.gesture.OnGestureListener.Vector2D;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands each gesture of the folio view to its registered targets, in the order they registered,
 * until one consumes it. A scroll first passes every target's allowScroll, then goes on with what
 * they let through; a scroll they hold back wholly counts as consumed.
 */
@Singleton
public class FolioViewGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener
{
	private final List<OnGestureListener> _targets = new CopyOnWriteArrayList<OnGestureListener>();

	@Inject
	public FolioViewGestureListener()
	{
	}

	public void addTarget(OnGestureListener target)
	{
		if (!_targets.contains(target))
		{
			_targets.add(target);
		}
	}

	public void removeTarget(OnGestureListener target)
	{
		_targets.remove(target);
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		for (OnGestureListener target : _targets)
		{
			if (target.onDown(e))
			{
				return true;
			}
		}
		return false;
	}

	public boolean onUp(MotionEvent e)
	{
		for (OnGestureListener target : _targets)
		{
			if (target.onUp(e))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		for (OnGestureListener target : _targets)
		{
			if (target.onSingleTapConfirmed(e))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		Vector2D distance = new Vector2D(Math.round(distanceX), Math.round(distanceY));
		for (OnGestureListener target : _targets)
		{
			distance = target.allowScroll(distance);
			if (distance == null || (distance.x == 0 && distance.y == 0))
			{
				return true;
			}
		}
		for (OnGestureListener target : _targets)
		{
			if (target.onScroll(e1, e2, distance))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		for (OnGestureListener target : _targets)
		{
			if (target.onScaleBegin(detector))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		for (OnGestureListener target : _targets)
		{
			if (target.onScale(detector))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{
		for (OnGestureListener target : _targets)
		{
			if (target.onScaleEnd(detector))
			{
				return;
			}
		}
	}
}
