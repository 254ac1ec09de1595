/*
 * Declares the persisted columns that downloadable folio parts share; subclasses reuse the id,
 * folio id, sizes, checksum, version and local file fields. The public-facing constructor derives
 * the primary key from the folio and part ids, while the no-argument one lets ORMLite fill fields
 * from a row.
 */
package com.prilano.pharmacy.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.File;

/**
 * A downloadable part of a folio. Its fields are the columns that article and otherfoliopart
 * share, in their order; localStorageId is the key.
 */
public abstract class FolioPart
{
	@DatabaseField(columnName = "id")
	protected String _id;
	@DatabaseField(columnName = "folioId")
	protected String _folioId;
	@DatabaseField(columnName = "section")
	protected String _section;
	@DatabaseField(columnName = "downloadSize")
	protected long _downloadSize;
	@DatabaseField(columnName = "uncompressedSize")
	protected long _uncompressedSize;
	@DatabaseField(columnName = "md5")
	protected String _md5;
	@DatabaseField(columnName = "downloadPriority")
	protected String _downloadPriority;
	@DatabaseField(columnName = "currentServerVersion")
	protected int _currentServerVersion;
	@DatabaseField(columnName = "installedVersion")
	protected int _installedVersion = -1;
	@DatabaseField(columnName = "isInstalled")
	protected boolean _isInstalled;
	@DatabaseField(columnName = "currentStateChangingOperation")
	protected String _currentStateChangingOperation;
	/**
	 * Stored as serialized Java objects, not as plain path strings.
	 */
	@DatabaseField(columnName = "tempFile", dataType = DataType.SERIALIZABLE)
	protected File _tempFile;
	@DatabaseField(columnName = "localStorageId", id = true)
	protected String _localStorageId;
	@DatabaseField(columnName = "localRoot", dataType = DataType.SERIALIZABLE)
	protected File _localRoot;

	protected FolioPart()
	{
	}

	protected FolioPart(String folioId, String id)
	{
		_folioId = folioId;
		_id = id;
		// Primary key: for example, folio "f1" and part "a2" give "f1/a2", so parts with the same
		// id in different folios get different rows.
		_localStorageId = folioId + "/" + id;
	}

	public String getId()
	{
		return _id;
	}

	public String getFolioId()
	{
		return _folioId;
	}
}
