/*
 * Runs one-time upgrade work against two stores: viewer state kept in the "UpgradePrefs"
 * SharedPreferences, and the SQLite schema. upgradeViewer compares the stored viewer version with
 * MainApplication.VIEWER_VERSION, queues entitlement calls for older installs and then records the
 * current version. It also queues file cleanups on BackgroundExecutor, and each cleanup sets a
 * done flag when it finishes. upgradeDatabase applies numbered schema steps for every version
 * above oldVersion and checks tableExists first, so missing tables are skipped. Both paths look
 * for a "cleanDataOnFirstUpgrade" asset under "library" to decide whether to wipe existing data.
 */
package com.prilano.pharmacy.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.entitlement.EntitlementService;
import com.prilano.pharmacy.utils.FileUtils;
import com.prilano.pharmacy.utils.SharedPreferencesFactory;
import com.prilano.pharmacy.utils.Version;
import com.prilano.pharmacy.utils.concurrent.BackgroundExecutor;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UpgradeHelper
{
	@Inject
	SharedPreferencesFactory _sharedPreferencesFactory;

	@Inject
	EntitlementService _entitlementService;

	@Inject
	FileUtils _fileUtils;

	@Inject
	BackgroundExecutor _backgroundExecutor;

	public void upgradeViewer()
	{
		Version nowVersion = MainApplication.VIEWER_VERSION;
		Version oldVersion = getOldVersion();

		// Runs on every call, whatever the versions, until the legacy cleanup has stored its done
		// flag.
		cleanUpLegacyViewerFoliosIfNeeded();

		boolean cleanOldAbrilData = false;
		try
		{
			// The marker is just the presence of that file name in the asset listing; an
			// IOException leaves cleanOldAbrilData false, so no wipe happens.
			List<String> files = Arrays.asList(MainApplication.getAppContext().getAssets().list("library"));
			cleanOldAbrilData = files.contains("cleanDataOnFirstUpgrade");
		}
		catch(IOException ignore){}
		if(cleanOldAbrilData)
		{
			cleanUpAbrilFoliosIfNeeded();
		}

		// When the stored and current versions match, nothing is queued and nothing is written.
		if (!oldVersion.equals(nowVersion))
		{
			// A stored 0.0.0 is the default for a missing key. With no entitlement ticket either,
			// the install is treated as fresh: the version is recorded and no entitlement calls
			// are queued. A ticket with no version means an earlier install, which falls through
			// to the else branch.
			if (oldVersion.equals(new Version(0, 0, 0)) && !oldPreferencesFound())
			{
				setCurrentVersion();
			}
			else
			{
				// An old version that compares below 31.3 queues both calls; one at or above 31.3
				// but below 31.4 queues only authenticate.
				if(oldVersion.compareTo(new Version(31,3)) < 0)
				{
					_entitlementService.queueReregisterDevice();
				}
				if(oldVersion.compareTo(new Version(31,4)) < 0)
				{
					_entitlementService.queueAuthenticate();
				}

				setCurrentVersion();
			}
		}
	}

	/**
	 * Each block is guarded by oldVersion < n, so steps stack. A database at version 3 runs the
	 * steps for 4, 5, 6 and 7, in that order, because later steps alter columns that earlier ones
	 * added.
	 */
	public void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion)
	{

		if (oldVersion < 2)
		{
			if (tableExists(db, "article"))
			{
				// The table is rebuilt instead of altered: create a temp table with the new
				// definition, copy the rows, drop the original, then rename. INSERT ... SELECT *
				// needs the old table's columns to match the new definition in count and order.
				db.execSQL("CREATE TABLE `article_temp` (`articleScrollPosition` BLOB , `orientations` VARCHAR , `title` VARCHAR , `description` TEXT , `author` VARCHAR , `kicker` VARCHAR , `hasPhoto` SMALLINT , `hasVideo` SMALLINT , `hasAudio` SMALLINT , `hasSlideshow` SMALLINT , `isAdvertisement` SMALLINT , `hideFromToc` SMALLINT , `portraitPages` INTEGER , `landscapePages` INTEGER , `portraitSmoothScrolling` SMALLINT , `landscapeSmoothScrolling` SMALLINT , `targetDimensions` BLOB , `formatVersion` BLOB , `targetViewerVersion` BLOB , `portraitThumbnail` VARCHAR , `landscapeThumbnail` VARCHAR , `tocThumbnail` VARCHAR , `lastUpdated` VARCHAR , `alwaysDisplayOverlays` SMALLINT , `enableZooming` SMALLINT , `collectionData` TEXT , `index` INTEGER , `id` VARCHAR , `folioId` VARCHAR , `section` VARCHAR , `downloadSize` BIGINT , `uncompressedSize` BIGINT , `md5` VARCHAR , `downloadPriority` VARCHAR , `currentServerVersion` INTEGER , `installedVersion` INTEGER , `isInstalled` SMALLINT , `currentStateChangingOperation` VARCHAR , `tempFile` BLOB , `localStorageId` VARCHAR , `localRoot` BLOB , PRIMARY KEY (`localStorageId`) );");
				db.execSQL("INSERT INTO `article_temp` SELECT * FROM `article`;");
				db.execSQL("DROP TABLE `article`;");
				db.execSQL("ALTER TABLE `article_temp` RENAME TO `article`;");
			}

			if (tableExists(db, "otherfoliopart"))
			{
				db.execSQL("CREATE TABLE `otherfoliopart_temp` (`id` VARCHAR , `folioId` VARCHAR , `section` VARCHAR , `downloadSize` BIGINT , `uncompressedSize` BIGINT , `md5` VARCHAR , `downloadPriority` VARCHAR , `currentServerVersion` INTEGER , `installedVersion` INTEGER , `isInstalled` SMALLINT , `currentStateChangingOperation` VARCHAR , `tempFile` BLOB , `localStorageId` VARCHAR , `localRoot` BLOB , PRIMARY KEY (`localStorageId`) );");
				db.execSQL("INSERT INTO `otherfoliopart_temp` SELECT * FROM `otherfoliopart`;");
				db.execSQL("DROP TABLE `otherfoliopart`;");
				db.execSQL("ALTER TABLE `otherfoliopart_temp` RENAME TO `otherfoliopart`;");
			}

			// partdownload is dropped outright, and its rows are not carried over.
			db.execSQL("DROP TABLE IF EXISTS `partdownload`;");
		}

		if (oldVersion < 3 && tableExists(db, "folio"))
		{
			// Columns added with ADD COLUMN hold NULL on existing rows.
			db.execSQL("ALTER TABLE `folio` ADD COLUMN `isInstantViewable` SMALLINT;");
			db.execSQL("ALTER TABLE `folio` ADD COLUMN `storeDescription` TEXT;");
		}

		if (oldVersion < 4 && tableExists(db, "article"))
		{
			db.execSQL("ALTER TABLE `article` ADD COLUMN `isTrustedContent` SMALLINT;");
		}

		//We're storing off values for the DownloadEntitlementType
		//This change simply checks values and stores off the proper value
		//for installed folios.
		if (oldVersion < 4 && tableExists(db, "folio"))
		{
			db.execSQL("ALTER TABLE `folio` ADD `downloadEntitlementType` VARCHAR;");
			// For installed rows, isFree 1 gives 'free', isFree 0 copies entitlementType, and any
			// other isFree, including NULL, gives NULL. Rows with installedVersion -1 keep a NULL
			// downloadEntitlementType.
			db.execSQL("UPDATE `folio` SET `downloadEntitlementType` = CASE `isFree` WHEN 1 THEN 'free' WHEN 0 THEN `entitlementType` END WHERE `installedVersion` > -1;");
		}

		if (oldVersion < 5 && tableExists(db, "folio"))
		{
			db.execSQL("ALTER TABLE `folio` ADD `priceAmountMicros` VARCHAR;");
			db.execSQL("ALTER TABLE `folio` ADD `priceCurrencyCode` VARCHAR;");
		}

		if (oldVersion < 6)
		{
			if (tableExists(db, "folio"))
			{
				//We set shouldPersist in the Folio table.
				db.execSQL("ALTER TABLE `folio` ADD `shouldPersist` SMALLINT;");
				// Every existing row is marked 1; rows inserted later get NULL unless the insert
				// sets the column.
				db.execSQL("UPDATE `folio` SET `shouldPersist` = 1;");

				//Setting Volume Ids.
				db.execSQL("ALTER TABLE `folio` ADD `volumeId` VARCHAR;");

				//Remove data from content
				//that is not installed
				db.execSQL("UPDATE `folio` SET `localRoot` = NULL WHERE `installedVersion` == -1;");

				// Only installed rows get the 'internal' volume. Uninstalled rows keep a NULL
				// volumeId, and the previous statement cleared their localRoot.
				db.execSQL("UPDATE `folio` SET `volumeId` = 'internal' WHERE `installedVersion` > -1;");
			}
			if (tableExists(db, "article"))
			{
				db.execSQL("ALTER TABLE `article` ADD `shouldPersist` SMALLINT;");
				db.execSQL("UPDATE `article` SET `shouldPersist` = 1;");

				db.execSQL("ALTER TABLE `article` ADD `volumeId` VARCHAR;");
			}
			if (tableExists(db, "section"))
			{
				db.execSQL("ALTER TABLE `section` ADD `shouldPersist` SMALLINT;");
				db.execSQL("UPDATE `section` SET `shouldPersist` = 1;");

				db.execSQL("ALTER TABLE `section` ADD `volumeId` VARCHAR;");
			}
			if (tableExists(db, "otherfoliopart"))
			{
				db.execSQL("ALTER TABLE `otherfoliopart` ADD `shouldPersist` SMALLINT;");
				db.execSQL("UPDATE `otherfoliopart` SET `shouldPersist` = 1;");

				db.execSQL("ALTER TABLE `otherfoliopart` ADD `volumeId` VARCHAR;");
			}
		}

		boolean cleanOldAbrilData = false;
		try
		{
			// The same asset check is repeated here because this method reads nothing that
			// upgradeViewer computed.
			List<String> files = Arrays.asList(MainApplication.getAppContext().getAssets().list("library"));
			cleanOldAbrilData = files.contains("cleanDataOnFirstUpgrade");
		}
		catch(IOException ignore){}

		// The tables are only dropped; this method creates nothing in their place.
		if (oldVersion < 7 && cleanOldAbrilData)
		{
			//drop these tables to delete data
			db.execSQL("DROP TABLE IF EXISTS `folio`;");
			db.execSQL("DROP TABLE IF EXISTS `article`;");
			db.execSQL("DROP TABLE IF EXISTS `otherfoliopart`;");
			db.execSQL("DROP TABLE IF EXISTS `section`;");
			db.execSQL("DROP TABLE IF EXISTS `foliodownload`;");

			db.execSQL("DROP TABLE IF EXISTS `sectiondownload`;");
			db.execSQL("DROP TABLE IF EXISTS `folioupdate`;");
			db.execSQL("DROP TABLE IF EXISTS `folioarchive`;");
			db.execSQL("DROP TABLE IF EXISTS `sectionupdate`;");
			db.execSQL("DROP TABLE IF EXISTS `subscription`;");
			db.execSQL("DROP TABLE IF EXISTS `foliopreviewrecord`;");
		}
	}

	private boolean oldPreferencesFound()
	{
		SharedPreferences sharedPreferences = _sharedPreferencesFactory.getSharedPreferences("EntitlementPrefs", Context.MODE_PRIVATE);

		// The presence of a stored entitlement ticket is taken as proof that an earlier install
		// existed.
		if (sharedPreferences.getString("entitlementTicket", null) == null)
		{
			return false;
		}

		return true;
	}

	private Version getOldVersion()
	{
		SharedPreferences sharedPreferences = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
		// A missing key falls back to "0.0.0", which upgradeViewer reads as possibly a fresh
		// install.
		return Version.fromString(sharedPreferences.getString("oldViewerVersion", "0.0.0"));
	}

	private void setCurrentVersion()
	{
		SharedPreferences sharedPreferences = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("oldViewerVersion", MainApplication.VIEWER_VERSION.toString());
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// an immediate getOldVersion already sees the new value.
		editor.apply();
	}

	private boolean tableExists(SQLiteDatabase db, String name)
	{
		// sqlite_master lists tables, indexes, views and triggers, so any schema object with this
		// name counts as present. The cursor is closed before the result is returned.
		Cursor c = db.rawQuery("SELECT `name` FROM `sqlite_master` WHERE `name` = ?;", new String[] { name });
		if (c != null)
		{
			boolean exists = c.getCount() > 0;
			c.close();
			return exists;
		}

		return false;
	}


    /**
     * Removes the legacy Folio directories
     */
    protected void cleanUpLegacyViewerFoliosIfNeeded()
    {
        SharedPreferences sharedPreferences = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("cleanUpLegacyFoliosDone", false))
        {
            _backgroundExecutor.execute(_cleanUpLegacyFolios);
        }
    }

    /**
     * Deletes three fixed directory names under the app's external files directory, then records
     * that the cleanup is done.
     */
    protected Runnable _cleanUpLegacyFolios = new Runnable()
    {
        @Override
        public void run()
        {
            SharedPreferences sharedPreferences = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);

            File externalFilesDir = MainApplication.getAppContext().getExternalFilesDir(null);
            String[] dirsToDelete = new String[] { ".library", ".previews", ".temp" };
            for (int i = 0; i < dirsToDelete.length; i++)
            {
                String dirName = dirsToDelete[i];
                File directoryToDelete = _fileUtils.createFile(externalFilesDir, dirName);
                // Only existing directories are deleted; a plain file with one of these names is
                // left alone.
                if (directoryToDelete.exists() && directoryToDelete.isDirectory())
                {
                    _fileUtils.recursiveDelete(directoryToDelete, null);
                }
            }

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The flag is written only after the loop finishes, so a run that throws before this
            // point leaves it unset, and the cleanup is queued again on the next upgradeViewer
            // call.
            editor.putBoolean("cleanUpLegacyFoliosDone", true);
            editor.apply();
        }
    };

    /**
     * Removes the external files and cache directories once
     */
    protected void cleanUpAbrilFoliosIfNeeded()
    {
        SharedPreferences sharedPreferences = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("cleanUpAbrilFoliosDone", false))
        {
            _backgroundExecutor.execute(_cleanUpAbrilFolios);
        }
    }

    /**
     * Wipes the whole external files directory and the cache directory, which also takes in the
     * legacy directories, then records that the cleanup is done.
     */
    protected Runnable _cleanUpAbrilFolios = new Runnable()
    {
        @Override
        public void run()
        {
            SharedPreferences sharedPreferences = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);

            File externalFilesDir = MainApplication.getAppContext().getExternalFilesDir(null);
            File cacheDir = MainApplication.getAppContext().getCacheDir();

            // Both calls pass null as the second argument, the same as the legacy cleanup.
            _fileUtils.recursiveDelete(externalFilesDir, null);
            _fileUtils.recursiveDelete(cacheDir, null);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("cleanUpAbrilFoliosDone", true);
            editor.apply();
        }
    };

}
