package com.prilano.pharmacy.analytics;

import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the analytics reporting service: it logs each report it gets (category ANALYTICS).
 */
@Singleton
public class AnalyticsReporter
{
	@Inject
	AnalyticsReporter()
	{
	}

	public void report(String eventName, Map<String, String> variables)
	{
		DpsLog.i(DpsLogCategory.ANALYTICS, "Report %s %s", eventName, variables);
	}
}
