package com.prilano.pharmacy.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.prilano.pharmacy.analytics.TrackerService;
import com.prilano.pharmacy.analytics.UrlDestination;
import com.prilano.pharmacy.foliomodel.parser.OverlayType;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Opens URIs in other apps on the device.
 */
@Singleton
public class ExternalIntentHandler
{
	private final Context _context;
	private final TrackerService _trackerService;

	@Inject
	ExternalIntentHandler(Context context, TrackerService trackerService)
	{
		_context = context;
		_trackerService = trackerService;
	}

	/**
	 * @return true when an app on the device can view the URI
	 */
	public boolean canHandleUri(Uri uri)
	{
		return !_context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), 0).isEmpty();
	}

	/**
	 * Starts the app that views the URI and tracks the click.
	 *
	 * @return false when no app can view it
	 */
	public boolean handleUriWithAnalytics(Uri uri, String webOverlayId, OverlayType overlayType)
	{
		if (!canHandleUri(uri))
		{
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		_context.startActivity(intent);
		_trackerService.trackURLClicks(uri.toString(), UrlDestination.EXTERNAL_APP, webOverlayId, overlayType);
		return true;
	}
}
