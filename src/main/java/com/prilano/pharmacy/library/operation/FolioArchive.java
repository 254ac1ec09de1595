package com.prilano.pharmacy.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prilano.pharmacy.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * Removes an installed folio's content while keeping the folio in the library.
 */
@DatabaseTable
public abstract class FolioArchive extends Operation<Void>
{
	// Filled by the graph's static injection.
	@Inject static PersistenceManager _persistenceManager;

	@DatabaseField(columnName = "folioId", id = true)
	protected String _folioId;

	protected FolioArchive()
	{
		super(true);
	}
}
