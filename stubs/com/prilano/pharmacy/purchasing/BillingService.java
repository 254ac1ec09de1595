package com.prilano.pharmacy.purchasing;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the billing (purchasing) service. Nothing is sold through it, so nothing is paid.
 */
@Singleton
public class BillingService
{
	@Inject
	BillingService()
	{
	}
}
