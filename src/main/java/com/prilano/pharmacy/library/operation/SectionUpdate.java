package com.prilano.pharmacy.library.operation;

import com.j256.ormlite.table.DatabaseTable;

/**
 * Downloads a newer version of an installed section.
 */
@DatabaseTable
public abstract class SectionUpdate extends BaseSectionDownload
{
}
