package com.prilano.pharmacy.jsapi;

import javax.inject.Inject;

/**
 * Reading-page service "readingService"; it answers with the default init JSON and methods.
 */
public class ReadingApi extends JsApiService
{
	@Inject
	ReadingApi()
	{
	}
	
	@Override
	public String getName()
	{
		return "readingService";
	}
}
