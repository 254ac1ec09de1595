package com.prilano.pharmacy.analytics;

/**
 * The kind of purchase, from a page's entitlement category.
 */
public enum PurchaseType
{
	SINGLE,
	SUBSCRIPTION,
	FREE,
	UNKNOWN;

	/**
	 * @return the type whose name matches the category, ignoring case; UNKNOWN for any other value
	 */
	public static PurchaseType fromString(String category)
	{
		for (PurchaseType type : values())
		{
			if (type.name().equalsIgnoreCase(category))
			{
				return type;
			}
		}
		return UNKNOWN;
	}
}
