package com.prilano.pharmacy.purchasing;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the billing (purchasing) service: it answers unpaid for every product.
 */
@Singleton
public class BillingService
{
	@Inject
	BillingService()
	{
	}

	public boolean isPurchased(String productId)
	{
		return false;
	}
}
