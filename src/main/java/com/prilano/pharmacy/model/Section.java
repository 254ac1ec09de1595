/*
 * Maps a section row keyed by its own id and linked to a folio through folioId; unpersist deletes
 * that row through the statically injected manager.
 */
package com.prilano.pharmacy.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prilano.pharmacy.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * A separately downloaded section of a folio.
 */
@DatabaseTable
public class Section
{
	@Inject static PersistenceManager _persistenceManager;

	@DatabaseField(columnName = "id", id = true)
	private String _id;
	@DatabaseField(columnName = "folioId")
	private String _folioId;

	Section()
	{
	}

	public void unpersist()
	{
		_persistenceManager.delete(this);
	}
}
