/*
 * Implements DownloadManager with a constructor that takes the application and stores nothing.
 */
package com.prilano.pharmacy.library.operation;

import com.prilano.pharmacy.MainApplication;

public class StackDownloadManager implements DownloadManager
{
	public StackDownloadManager(MainApplication application)
	{
	}
}
