package com.prilano.pharmacy.jsapi;

import javax.inject.Inject;

/**
 * Reading-page service "dialogService"; it answers with the default init JSON and methods.
 */
public class DialogApi extends JsApiService
{
	@Inject
	DialogApi()
	{
	}
	
	@Override
	public String getName()
	{
		return "dialogService";
	}
}
