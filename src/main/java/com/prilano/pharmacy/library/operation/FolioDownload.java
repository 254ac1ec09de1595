package com.prilano.pharmacy.library.operation;

import com.j256.ormlite.table.DatabaseTable;

/**
 * Downloads a folio for the first time.
 */
@DatabaseTable
public abstract class FolioDownload extends BaseFolioDownload
{
}
