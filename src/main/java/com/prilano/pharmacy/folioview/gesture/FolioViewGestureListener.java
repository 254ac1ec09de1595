package com.prilano.pharmacy.folioview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.prilano.pharmacy.folioview.gesture.OnGestureListener.Vector2D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands each gesture of the folio view to its registered targets whose place on screen holds it (a
 * scroll by its first event, a pinch by its focus; a target with no place gets every gesture), in
 * the order they registered, until one consumes it. A scroll first passes every target's
 * allowScroll, then goes on with what they let through; a scroll they hold back wholly counts as
 * consumed.
 */
@Singleton
public class FolioViewGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener
{
	private final List<OnGestureListener> _targets = new CopyOnWriteArrayList<OnGestureListener>();
	private final Map<OnGestureListener, View> _places = new HashMap<OnGestureListener, View>();
	/** From the events' coordinates, which the pinch's focus shares, to the screen's. */
	private float _screenOffsetX, _screenOffsetY;

	@Inject
	public FolioViewGestureListener()
	{
	}

	public void addTarget(OnGestureListener target, View place)
	{
		if (!_targets.contains(target))
		{
			_targets.add(target);
		}
		_places.put(target, place);
	}

	public void removeTarget(OnGestureListener target)
	{
		_targets.remove(target);
		_places.remove(target);
	}

	private List<OnGestureListener> targetsAt(float screenX, float screenY)
	{
		List<OnGestureListener> targets = new ArrayList<OnGestureListener>();
		int[] location = new int[2];
		for (OnGestureListener target : _targets)
		{
			View place = _places.get(target);
			if (place != null)
			{
				place.getLocationOnScreen(location);
			}
			if (place == null || (screenX >= location[0] && screenX < location[0] + place.getWidth() && screenY >= location[1] && screenY < location[1] + place.getHeight()))
			{
				targets.add(target);
			}
		}
		return targets;
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		_screenOffsetX = e.getRawX() - e.getX();
		_screenOffsetY = e.getRawY() - e.getY();
		for (OnGestureListener target : targetsAt(e.getRawX(), e.getRawY()))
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
		for (OnGestureListener target : targetsAt(e.getRawX(), e.getRawY()))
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
		for (OnGestureListener target : targetsAt(e.getRawX(), e.getRawY()))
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
		List<OnGestureListener> targets = targetsAt(e1.getRawX(), e1.getRawY());
		for (OnGestureListener target : targets)
		{
			distance = target.allowScroll(distance);
			if (distance == null || (distance.x == 0 && distance.y == 0))
			{
				return true;
			}
		}
		for (OnGestureListener target : targets)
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
		for (OnGestureListener target : targetsAt(detector.getFocusX() + _screenOffsetX, detector.getFocusY() + _screenOffsetY))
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
		for (OnGestureListener target : targetsAt(detector.getFocusX() + _screenOffsetX, detector.getFocusY() + _screenOffsetY))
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
		for (OnGestureListener target : targetsAt(detector.getFocusX() + _screenOffsetX, detector.getFocusY() + _screenOffsetY))
		{
			if (target.onScaleEnd(detector))
			{
				return;
			}
		}
	}
}
