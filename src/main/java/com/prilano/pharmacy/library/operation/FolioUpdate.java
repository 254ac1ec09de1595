package com.prilano.pharmacy.library.operation;

import com.j256.ormlite.table.DatabaseTable;

/**
 * Downloads a newer version of an installed folio.
 */
@DatabaseTable
public abstract class FolioUpdate extends BaseFolioDownload
{
}
