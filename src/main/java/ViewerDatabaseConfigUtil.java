/*
 * Generates the ORMLite table configuration file ormlite_config.txt from a fixed list of persisted
 * classes. main passes that list to the inherited writeConfigFile.
 */
import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;
import com.prilano.pharmacy.library.operation.FolioArchive;
import com.prilano.pharmacy.library.operation.FolioDownload;
import com.prilano.pharmacy.library.operation.FolioUpdate;
import com.prilano.pharmacy.library.operation.SectionDownload;
import com.prilano.pharmacy.library.operation.SectionUpdate;
import com.prilano.pharmacy.library.preview.FolioPreviewRecord;
import com.prilano.pharmacy.model.Article;
import com.prilano.pharmacy.model.Folio;
import com.prilano.pharmacy.model.OtherFolioPart;
import com.prilano.pharmacy.model.Section;
import com.prilano.pharmacy.model.Subscription;

public class ViewerDatabaseConfigUtil extends OrmLiteConfigUtil
{
	/**
	 * Each class whose table configuration should appear in the generated file. A class left out
	 * here gets no entry in it.
	 */
	private static final Class<?>[] CLASSES = new Class[] {
			FolioPreviewRecord.class,
			Folio.class,
			Article.class,
			Section.class,
			OtherFolioPart.class,
			SectionDownload.class,
			FolioDownload.class,
			FolioUpdate.class,
			FolioArchive.class,
			SectionUpdate.class,
			Subscription.class
	};

	public static void main(String[] args) throws Exception
	{
		writeConfigFile("ormlite_config.txt", CLASSES);
	}
}
