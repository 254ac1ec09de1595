package com.prilano.pharmacy.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prilano.pharmacy.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * An article of a folio.
 */
@DatabaseTable
public class Article extends FolioPart
{
	@Inject static PersistenceManager _persistenceManager;

	@DatabaseField(columnName = "isTrustedContent")
	private boolean _isTrustedContent;

	private String _namedAnchor;

	Article()
	{
	}

	public Article(String folioId, String id, boolean trustedContent)
	{
		super(folioId, id);
		_isTrustedContent = trustedContent;
	}

	public boolean isTrustedContent()
	{
		return _isTrustedContent;
	}

	/**
	 * Sets the anchor the article scrolls to when it is next shown.
	 */
	public void setNamedAnchor(String namedAnchor)
	{
		_namedAnchor = namedAnchor;
	}

	/**
	 * @return the anchor a navigation set, or null; it is cleared once read
	 */
	public String getAndResetNamedAnchor()
	{
		String anchor = _namedAnchor;
		_namedAnchor = null;
		return anchor;
	}

	public void unpersist()
	{
		_persistenceManager.delete(this);
	}
}
