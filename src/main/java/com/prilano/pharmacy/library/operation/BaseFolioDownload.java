package com.prilano.pharmacy.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.prilano.pharmacy.model.Folio;
import com.prilano.pharmacy.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * An operation that downloads a folio's content; while it runs the folio is downloading.
 */
public abstract class BaseFolioDownload extends Operation<Void>
{
	@Inject static PersistenceManager _persistenceManager;

	@DatabaseField(columnName = "folioId", id = true)
	protected String _folioId;

	protected BaseFolioDownload()
	{
		super(true);
	}

	/**
	 * Makes the folio this download's owner.
	 */
	public void setFolio(Folio folio)
	{
		_folioId = folio.getId();
		setOwner(folio);
	}

	/**
	 * Saves the download so that it can be resumed.
	 */
	public void persist()
	{
		_persistenceManager.save(this);
	}
}
