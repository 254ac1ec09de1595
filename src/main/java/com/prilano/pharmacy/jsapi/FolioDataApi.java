package com.prilano.pharmacy.jsapi;

import javax.inject.Inject;

/**
 * Reading-page service "folioDataService"; it answers with the default init JSON and methods.
 */
public class FolioDataApi extends JsApiService
{
	@Inject
	FolioDataApi()
	{
	}
	
	@Override
	public String getName()
	{
		return "folioDataService";
	}
}
