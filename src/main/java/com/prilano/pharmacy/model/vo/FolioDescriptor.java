package com.prilano.pharmacy.model.vo;

/**
 * What the server says about a folio. A null field leaves the folio's value as it is.
 */
public class FolioDescriptor
{
	public String id;
	public String entitlementType;
	public String subscriberId;
	public String subscriberType;
}
