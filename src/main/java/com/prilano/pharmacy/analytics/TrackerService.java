/*
 * Turns usage events into an event name plus string variables and hands them to the analytics
 * reporter, but only while the stored usage-tracking preference is true. Each public track method
 * passes its arguments as alternating name and value strings to the private track method. That
 * method rereads the preference on every call, drops null or empty values and keeps the rest in
 * argument order. setTrackerEnabled stores the user's choice and then tells the enabled signal's
 * handlers.
 */
package com.prilano.pharmacy.analytics;

import com.prilano.pharmacy.R;
import com.prilano.pharmacy.foliomodel.parser.OverlayType;
import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.signal.SignalFactory;
import com.prilano.pharmacy.utils.PreferencesService;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reports usage events to the analytics reporting service while the user has enabled usage tracking.
 */
@Singleton
public class TrackerService
{
	private final PreferencesService _preferencesService;
	private final AnalyticsReporter _reporter;
	/**
	 * Dispatched on every setTrackerEnabled call, even when the value equals the stored one.
	 */
	private final Signal<Boolean> _trackerEnabledSignal;

	@Inject
	TrackerService(PreferencesService preferencesService, AnalyticsReporter reporter, SignalFactory signalFactory)
	{
		_preferencesService = preferencesService;
		_reporter = reporter;
		_trackerEnabledSignal = signalFactory.createSignal();
	}

	/**
	 * @return the user's choice; false while none is stored
	 */
	public boolean getTrackerEnabled()
	{
		return Boolean.TRUE.equals(_preferencesService.getBoolean(R.string.pref_usage_tracking_enabled));
	}

	public void setTrackerEnabled(boolean enabled)
	{
		// Stored before dispatching, so a handler that calls getTrackerEnabled already reads the
		// new value.
		_preferencesService.setBoolean(R.string.pref_usage_tracking_enabled, enabled);
		_trackerEnabledSignal.dispatch(enabled);
	}

	public Signal<Boolean> getTrackerEnabledSignal()
	{
		return _trackerEnabledSignal;
	}

	public void trackFolioPurchaseExtra(TrackEventType eventType, PurchaseType purchaseType, String productId,
			String folioTitle, String folioManifestId, String purchasePrice, String transactionId, String receipt,
			String screenId, String stackId, String stackTitle, String customVariable1, String customVariable2,
			String customVariable3, String customVariable4, String customVariable5, String customVariable6,
			String customVariable7, String customVariable8, String customVariable9, String customVariable10)
	{
		// eventType and purchaseType must not be null: their names are taken here, before track
		// checks the preference.
		track(eventType.name(), "purchaseType", purchaseType.name(), "productId", productId, "folioTitle", folioTitle,
				"folioManifestId", folioManifestId, "purchasePrice", purchasePrice, "transactionId", transactionId,
				"receipt", receipt, "screenId", screenId, "stackId", stackId, "stackTitle", stackTitle,
				"customVariable1", customVariable1, "customVariable2", customVariable2, "customVariable3", customVariable3,
				"customVariable4", customVariable4, "customVariable5", customVariable5, "customVariable6", customVariable6,
				"customVariable7", customVariable7, "customVariable8", customVariable8, "customVariable9", customVariable9,
				"customVariable10", customVariable10);
	}

	public void trackCustom(TrackEventType eventType, String productId, String folioManifestId, String purchasePrice,
			String screenId, String stackId, String stackTitle, String customVariable1, String customVariable2,
			String customVariable3, String customVariable4, String customVariable5, String customVariable6,
			String customVariable7, String customVariable8, String customVariable9, String customVariable10)
	{
		// Carries the purchase variables except purchaseType, folioTitle, transactionId and
		// receipt; null or empty values are dropped in track.
		track(eventType.name(), "productId", productId, "folioManifestId", folioManifestId, "purchasePrice", purchasePrice,
				"screenId", screenId, "stackId", stackId, "stackTitle", stackTitle,
				"customVariable1", customVariable1, "customVariable2", customVariable2, "customVariable3", customVariable3,
				"customVariable4", customVariable4, "customVariable5", customVariable5, "customVariable6", customVariable6,
				"customVariable7", customVariable7, "customVariable8", customVariable8, "customVariable9", customVariable9,
				"customVariable10", customVariable10);
	}

	public void trackURLClicks(String url, UrlDestination destination, String overlayId, OverlayType overlayType)
	{
		// destination and overlayType must not be null, since their names are read before the
		// enabled check; a null url or overlayId is simply left out.
		track("URL_CLICK", "url", url, "destination", destination.name(), "overlayId", overlayId,
				"overlayType", overlayType.name());
	}

	public void trackOverlayStart(String overlayId, OverlayType overlayType, boolean autoStarted)
	{
		// autoStarted is always reported, because Boolean.toString gives "true" or "false" and
		// never an empty string.
		track("OVERLAY_START", "overlayId", overlayId, "overlayType", overlayType.name(), "autoStarted",
				Boolean.toString(autoStarted));
	}

	/**
	 * Reports the event with its non-empty variables, given as name, value pairs, while tracking is enabled.
	 */
	private void track(String eventName, String... namesAndValues)
	{
		// Checked first, so nothing is built or reported while the user has not opted in.
		if (!getTrackerEnabled())
		{
			return;
		}
		// LinkedHashMap keeps the variables in the order they were passed; a name given twice
		// keeps its first position and its last non-empty value.
		Map<String, String> variables = new LinkedHashMap<>();
		// Even indexes are names and odd indexes are their values, so the count must be even:
		// trackOverlayStart passes 6 strings and i takes 0, 2 and 4.
		for (int i = 0; i < namesAndValues.length; i += 2)
		{
			String value = namesAndValues[i + 1];
			// For example, trackURLClicks with overlayId null reports only url, destination and
			// overlayType.
			if (value != null && !value.isEmpty())
			{
				variables.put(namesAndValues[i], value);
			}
		}
		_reporter.report(eventName, variables);
	}
}
