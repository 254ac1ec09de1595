/*
 * Holds the billing service injected at construction and returns that same instance from every
 * getPurchasingService call.
 */
package com.prilano.pharmacy.purchasing;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands out the billing service.
 */
@Singleton
public class PurchasingServiceFactory
{
	private final BillingService _billingService;

	@Inject
	PurchasingServiceFactory(BillingService billingService)
	{
		_billingService = billingService;
	}

	public BillingService getPurchasingService()
	{
		return _billingService;
	}
}
