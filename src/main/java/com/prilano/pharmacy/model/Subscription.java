package com.prilano.pharmacy.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prilano.pharmacy.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * A subscription product the user holds.
 */
@DatabaseTable
public class Subscription
{
	// Filled by the graph's static injection.
	@Inject static PersistenceManager _persistenceManager;

	@DatabaseField(columnName = "productId", id = true)
	private String _productId;

	Subscription()
	{
	}
}
