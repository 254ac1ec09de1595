package com.prilano.pharmacy.model;

import com.j256.ormlite.table.DatabaseTable;
import com.prilano.pharmacy.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * A part of a folio that is not an article (shared resources and the like).
 */
@DatabaseTable
public class OtherFolioPart extends FolioPart
{
	@Inject static PersistenceManager _persistenceManager;

	OtherFolioPart()
	{
	}

	public void unpersist()
	{
		_persistenceManager.delete(this);
	}
}
