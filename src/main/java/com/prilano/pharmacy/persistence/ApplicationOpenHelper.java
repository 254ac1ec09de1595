/*
 * Creates and upgrades the SQLite database through ORMLite. On first creation each table listed in
 * the raw ormlite config is created; on a version bump the injected upgrade helper migrates first,
 * then any table still missing is created. Both paths read the same config resource, and any SQL
 * or read error becomes an IllegalStateException.
 */
package com.prilano.pharmacy.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.DatabaseTableConfigLoader;
import com.j256.ormlite.table.TableUtils;
import com.prilano.pharmacy.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

/**
 * The application's database. Its tables are the classes listed in res/raw/ormlite_config.txt;
 * an older database is brought up to date by UpgradeHelper.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper
{
	public static final String DATABASE_NAME = "library.db";
	/**
	 * Raising this number makes existing installs run onUpgrade with their old version the next
	 * time the database is opened.
	 */
	public static final int DATABASE_VERSION = 7;

	@Inject UpgradeHelper _upgradeHelper;

	private final Context _context;

	public ApplicationOpenHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
		_context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource)
	{
		try
		{
			for (DatabaseTableConfig<?> config : loadTableConfigs())
			{
				TableUtils.createTable(connectionSource, config);
			}
		}
		catch (SQLException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion)
	{
		// Runs before the create-if-missing pass, so that pass only adds tables the migration left
		// absent.
		_upgradeHelper.upgradeDatabase(db, oldVersion, newVersion);
		try
		{
			for (DatabaseTableConfig<?> config : loadTableConfigs())
			{
				TableUtils.createTableIfNotExists(connectionSource, config);
			}
		}
		catch (SQLException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private List<DatabaseTableConfig<?>> loadTableConfigs() throws SQLException
	{
		try (InputStream in = _context.getResources().openRawResource(R.raw.ormlite_config))
		{
			// An IOException while reading is wrapped as SQLException, so both callers deal with
			// one exception type.
			return DatabaseTableConfigLoader.loadDatabaseConfigFromReader(new BufferedReader(new InputStreamReader(in), 4096));
		}
		catch (IOException e)
		{
			throw new SQLException(e);
		}
	}
}
