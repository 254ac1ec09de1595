/*
 * Checks the SQLite schema that ApplicationOpenHelper produces, both when it upgrades a hand-built
 * version 1 database and when it creates a new one. Each test first resets the process-wide
 * ORMLite helper. It then gets objects from the application graph, and opening the database there
 * runs the create or the upgrade. rows flattens query results into one string, so whole tables can
 * be compared in a single assertion.
 */
package com.prilano.pharmacy.persistence;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.DatabaseTableConfigLoader;
import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.R;
import com.prilano.pharmacy.library.model.LibraryModel;
import com.prilano.pharmacy.model.Article;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import dagger.ObjectGraph;

@RunWith(RobolectricTestRunner.class)
public class ApplicationOpenHelperTest
{
	/**
	 * The columns shared by the folio part tables; both part tables built below end with them.
	 */
	private static final String PART = "id,folioId,section,downloadSize,uncompressedSize,md5,downloadPriority,currentServerVersion,"
			+ "installedVersion,isInstalled,currentStateChangingOperation,tempFile,localStorageId,localRoot";
	/**
	 * Leaves out the metadata table that Android adds to each database it opens.
	 */
	private static final String TABLES = "SELECT name FROM sqlite_master WHERE type = 'table' AND name != 'android_metadata'";

	private final MainApplication _app = (MainApplication) RuntimeEnvironment.getApplication();
	private final ObjectGraph _graph = _app.getApplicationGraph();

	@Before
	public void closeEarlierTestsHelper()
	{
		// ORMLite keeps one helper per process, but each test has a new application and data folder.
		OpenHelperManager.getHelper(_app, ApplicationOpenHelper.class).close();
		// With the static helper cleared, the next getHelper builds one for this test's
		// application.
		OpenHelperManager.setHelper(null);
	}

	@Test
	public void version1DatabaseIsUpgradedWhenTheLibraryOpens()
	{
		SQLiteDatabase v1 = _app.openOrCreateDatabase(ApplicationOpenHelper.DATABASE_NAME, 0, null);
		v1.execSQL("CREATE TABLE folio (id VARCHAR PRIMARY KEY, title VARCHAR, productId VARCHAR, isFree SMALLINT, "
				+ "entitlementType VARCHAR, subscriberId VARCHAR, subscriberType VARCHAR, installedVersion INTEGER, localRoot BLOB)");
		// The rebuild copies by position: article's own 27 columns come first (names do not matter), then the part's.
		StringBuilder article = new StringBuilder();
		for (int i = 0; i < 27; i++)
		{
			// Writes c0 to c26, each with a trailing comma, so PART follows directly.
			article.append('c').append(i).append(',');
		}
		v1.execSQL("CREATE TABLE article (" + article + PART + ")");
		v1.execSQL("CREATE TABLE otherfoliopart (" + PART + ")");
		v1.execSQL("CREATE TABLE section (id VARCHAR PRIMARY KEY, folioId VARCHAR)");
		v1.execSQL("CREATE TABLE partdownload (id VARCHAR)");
		// free is free and has version 2, paid has an integrator entitlement and version 0, and
		// new is free with version -1; all three have a local root.
		v1.execSQL("INSERT INTO folio VALUES ('free', 'Free', 'p1', 1, 'x', NULL, NULL, 2, X'01'), "
				+ "('paid', 'Paid', 'p2', 0, 'integrator', NULL, NULL, 0, X'01'), ('new', 'New', 'p3', 1, NULL, NULL, NULL, -1, X'01')");
		v1.execSQL("INSERT INTO article (id, folioId, localStorageId) VALUES ('a1', 'free', 'free/a1')");
		v1.execSQL("INSERT INTO otherfoliopart (id, folioId, localStorageId) VALUES ('o1', 'free', 'free/o1')");
		v1.execSQL("INSERT INTO section VALUES ('s1', 'free')");
		// The helper compares this user version with its own to decide whether to upgrade; closing
		// releases the file.
		v1.setVersion(1);
		v1.close();

		// Getting the library model opens the database, so the upgrade runs here.
		assertEquals(3, _graph.get(LibraryModel.class).getFolios().size());
		SQLiteDatabase db = _graph.get(ApplicationOpenHelper.class).getReadableDatabase();
		assertEquals(7, db.getVersion());
		// In id order (free, new, paid): the version 2 and version 0 folios keep their local root
		// and get volume internal and a download entitlement type of free or integrator. new, at
		// -1, loses its root and gets neither. All three get shouldPersist 1, and the four new
		// columns stay null.
		assertEquals("free|internal|1|0|null;null|null|1|1|null;integrator|internal|1|0|null;", rows(db, "SELECT downloadEntitlementType, "
				+ "volumeId, shouldPersist, localRoot IS NULL, coalesce(isInstantViewable, storeDescription, priceAmountMicros, priceCurrencyCode) FROM folio ORDER BY id"));
		assertEquals("localStorageId;localStorageId;", rows(db, "SELECT name FROM pragma_table_info('article') WHERE pk = 1 "
				+ "UNION ALL SELECT name FROM pragma_table_info('otherfoliopart') WHERE pk = 1"));
		// Article, other-part and section rows survive with shouldPersist 1, a null volume and,
		// for articles, a null isTrustedContent.
		assertEquals("a1|1|null|null;o1|1|null|null;s1|1|null|null;", rows(db, "SELECT id, shouldPersist, volumeId, isTrustedContent FROM article "
				+ "UNION ALL SELECT id, shouldPersist, volumeId, NULL FROM otherfoliopart UNION ALL SELECT id, shouldPersist, volumeId, NULL FROM section"));
		// Eleven tables remain, and partdownload is not among them.
		assertEquals("11|0;", rows(db, "SELECT count(*), sum(name = 'partdownload') FROM (" + TABLES + ")"));
		assertEquals("a1", _graph.get(PersistenceManager.class).findBy(Article.class, "folioId", "free").get(0).getId());
	}

	@Test
	public void newDatabaseHasTheElevenTablesOfTheConfig() throws Exception
	{
		StringBuilder names = new StringBuilder();
		for (DatabaseTableConfig<?> config : DatabaseTableConfigLoader.loadDatabaseConfigFromReader(
				new BufferedReader(new InputStreamReader(_app.getResources().openRawResource(R.raw.ormlite_config)))))
		{
			names.append(config.getTableName()).append(';');
		}
		assertEquals("foliopreviewrecord;folio;article;section;otherfoliopart;sectiondownload;foliodownload;folioupdate;"
				+ "folioarchive;sectionupdate;subscription;", names.toString());
		// The assertion needs sqlite_master to list the same tables, in the same order, as the
		// config.
		assertEquals(names.toString(), rows(_graph.get(ApplicationOpenHelper.class).getReadableDatabase(), TABLES));
	}

	private static String rows(SQLiteDatabase db, String sql)
	{
		StringBuilder out = new StringBuilder();
		// Within a row, columns are joined by |, each row ends in ;, SQL NULL prints as null, and
		// no rows give an empty string; two rows of (1, NULL) read 1|null;1|null;.
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext())
		{
			for (int i = 0; i < c.getColumnCount(); i++)
			{
				out.append(i > 0 ? "|" : "").append(c.isNull(i) ? "null" : c.getString(i));
			}
			out.append(';');
		}
		c.close();
		return out.toString();
	}
}
