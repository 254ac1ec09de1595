package com.prilano.pharmacy.entitlement;

/**
 * One product the entitlement server says the user or device may read.
 */
public class Entitlement
{
	public String productId;
	public String type;
	public String subscriberId;
	public String subscriberType;
}
