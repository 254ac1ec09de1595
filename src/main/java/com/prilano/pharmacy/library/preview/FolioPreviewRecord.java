/*
 * Maps one table row that ties a folio id, its primary key, to the URI of that folio's cover
 * image.
 */
package com.prilano.pharmacy.library.preview;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Where the cover preview of a folio is kept.
 */
@DatabaseTable
public class FolioPreviewRecord
{
	@DatabaseField(columnName = "folioId", id = true)
	private String _folioId;
	@DatabaseField(columnName = "imageUri")
	private String _imageUri;

	/**
	 * Left for ORMLite, which builds the rows it reads through a no-argument constructor.
	 */
	FolioPreviewRecord()
	{
	}

	public FolioPreviewRecord(String folioId, String imageUri)
	{
		_folioId = folioId;
		_imageUri = imageUri;
	}

	public String getFolioId()
	{
		return _folioId;
	}

	public String getImageUri()
	{
		return _imageUri;
	}
}
