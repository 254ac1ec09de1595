package com.prilano.pharmacy.jsapi;

import javax.inject.Inject;

/**
 * Reading-page service "transactionService"; it answers with the default init JSON and methods.
 */
public class TransactionApi extends JsApiService
{
	@Inject
	TransactionApi()
	{
	}
	
	@Override
	public String getName()
	{
		return "transactionService";
	}
}
