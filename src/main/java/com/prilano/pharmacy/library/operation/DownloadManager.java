package com.prilano.pharmacy.library.operation;

/**
 * Downloads of folio content; ApplicationModule binds it to StackDownloadManager.
 */
public interface DownloadManager
{
}
