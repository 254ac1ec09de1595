package com.prilano.pharmacy.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.prilano.pharmacy.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * An operation that downloads a folio's content; while it runs the folio is downloading.
 */
public abstract class BaseFolioDownload extends Operation<Void>
{
	// Filled by the graph's static injection.
	@Inject static PersistenceManager _persistenceManager;

	@DatabaseField(columnName = "folioId", id = true)
	protected String _folioId;

	protected BaseFolioDownload()
	{
		super(true);
	}
}
