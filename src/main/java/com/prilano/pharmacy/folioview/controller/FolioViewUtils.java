/*
 * Reads the system's short animation duration through a Resources instance injected into a static
 * field, so the static getter throws a NullPointerException if it is called before that injection
 * has run.
 */
package com.prilano.pharmacy.folioview.controller;

import android.content.res.Resources;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioViewUtils
{
	@Inject
	static Resources _resources;

	@Inject
	public FolioViewUtils()
	{
	}

	/**
	 * The system's short animation time, in milliseconds.
	 */
	public static int getDefaultFadeDuration()
	{
		return _resources.getInteger(android.R.integer.config_shortAnimTime);
	}
}
