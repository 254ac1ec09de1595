package com.prilano.pharmacy.utils;

import java.io.File;
import java.io.FileFilter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileUtils
{
	@Inject
	public FileUtils()
	{
	}

	public File createFile(File dir, String name)
	{
		return new File(dir, name);
	}

	/**
	 * Deletes the file, or the directory with everything under it. With a filter, only the
	 * entries it accepts are deleted, and a directory only once it is empty.
	 */
	public boolean recursiveDelete(File file, FileFilter filter)
	{
		if (file == null || !file.exists())
		{
			return false;
		}
		File[] children = file.listFiles();
		if (children != null)
		{
			for (File child : children)
			{
				recursiveDelete(child, filter);
			}
		}
		if (filter != null && !filter.accept(file))
		{
			return false;
		}
		return file.delete();
	}
}
