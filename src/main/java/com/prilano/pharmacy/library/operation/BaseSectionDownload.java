package com.prilano.pharmacy.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.prilano.pharmacy.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * An operation that downloads a section of a folio.
 */
public abstract class BaseSectionDownload extends Operation<Void>
{
	// Filled by the graph's static injection.
	@Inject static PersistenceManager _persistenceManager;

	@DatabaseField(columnName = "sectionId", id = true)
	protected String _sectionId;

	protected BaseSectionDownload()
	{
		super(true);
	}
}
