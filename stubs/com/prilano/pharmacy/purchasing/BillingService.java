package com.prilano.pharmacy.purchasing;

import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the billing (purchasing) service: nothing is ever paid for.
 */
@Singleton
public class BillingService
{
	@Inject
	BillingService()
	{
	}

	/**
	 * @return false: the stand-in answers unpaid for every product
	 */
	public boolean isPurchased(String productId)
	{
		DpsLog.d(DpsLogCategory.LIBRARY, "Billing stand-in: %s is not paid", productId);
		return false;
	}
}
