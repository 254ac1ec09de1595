package com.prilano.pharmacy.analytics.overlays;

import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.analytics.TrackerService;
import com.prilano.pharmacy.foliomodel.parser.OverlayType;

import javax.inject.Inject;

/**
 * Tracks an overlay's use: its start is reported once.
 */
public class OverlayTracker
{
	@Inject
	TrackerService _trackerService;

	private final String _overlayId;
	private final OverlayType _overlayType;
	private boolean _started;

	public OverlayTracker(String overlayId, OverlayType overlayType)
	{
		_overlayId = overlayId;
		_overlayType = overlayType;
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	/**
	 * @param autoStarted whether the overlay started by itself rather than by the user's touch
	 */
	public void trackStart(boolean autoStarted)
	{
		if (!_started)
		{
			_started = true;
			_trackerService.trackOverlayStart(_overlayId, _overlayType, autoStarted);
		}
	}
}
