/*
 * Checks that LibraryModel saves its folios and reloads them in a new object graph. It also checks
 * that the model signals each add and remove, and that removed folios and their articles are
 * dropped once persisted and unpersisted. A second test covers Folio.updateWith's change report.
 * restart builds its own graph from ApplicationModule, standing in for the next app start, and
 * records the first property name of every change the new model signals.
 */
package com.prilano.pharmacy.library.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.prilano.pharmacy.ApplicationModule;
import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.model.Article;
import com.prilano.pharmacy.model.Folio;
import com.prilano.pharmacy.model.PropertyChange;
import com.prilano.pharmacy.model.vo.FolioDescriptor;
import com.prilano.pharmacy.persistence.ApplicationOpenHelper;
import com.prilano.pharmacy.persistence.PersistenceManager;
import com.prilano.pharmacy.signal.Signal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dagger.ObjectGraph;

@RunWith(RobolectricTestRunner.class)
public class LibraryModelTest
{
	private final MainApplication _app = (MainApplication) RuntimeEnvironment.getApplication();
	private final List<String> _changes = new ArrayList<>();

	@Before
	public void closeEarlierTestsHelper()
	{
		// ORMLite keeps one helper per process, but each test has a new application and data folder.
		OpenHelperManager.getHelper(_app, ApplicationOpenHelper.class).close();
		OpenHelperManager.setHelper(null);
	}

	/** The library model of a new graph, as at the app's next start. */
	private LibraryModel restart()
	{
		// A new graph, not the app's, so the model is built again and loads what was persisted.
		LibraryModel model = ObjectGraph.create(new ApplicationModule(_app)).get(LibraryModel.class);
		model.getChangedSignal().add(new Signal.Handler<List<PropertyChange<LibraryModel>>>()
		{
			@Override
			public void onDispatch(List<PropertyChange<LibraryModel>> changes)
			{
				// Only the first change's property name is recorded for each dispatch.
				_changes.add(changes.get(0).getPropertyName());
			}
		});
		return model;
	}

	@Test
	public void foliosArePersistedReloadedRemovedAndUnpersisted()
	{
		LibraryModel model = restart();
		Folio installed = new Folio("f1", "One", "p1", true, 3);
		Folio gone = new Folio("f2", "Two", "p2", false, -1);
		model.addFolios(this, Arrays.asList(installed, gone));
		model.persist();
		// An article of f2 is saved through the app's own PersistenceManager, to check that it
		// goes away with its folio.
		_app.getApplicationGraph().get(PersistenceManager.class).save(new Article("f2", "a1", true));

		model = restart();
		assertEquals(Arrays.asList("f1", "f2"), new ArrayList<>(model.getFolios().keySet()));
		Folio reloaded = model.getFolios().get("f1");
		// The reloaded folio is a new instance read back from storage, with its fields restored.
		assertTrue(reloaded != installed && reloaded.isInstalled() && reloaded.isFree() && reloaded.getTitle().equals("One"));
		gone = model.getFolios().get("f2");
		assertFalse(gone.isInstalled() || gone.isFree());

		model.removeFolios(this, Arrays.asList(gone));
		// One "folios" change comes from the first model's add and one from this model's remove;
		// building and loading the models recorded none.
		assertEquals(Arrays.asList("folios", "folios"), _changes);
		model.persist();
		// Persisting the model and unpersisting the folio removes f2 and its article from storage.
		gone.unpersist();

		model = restart();
		assertEquals(Arrays.asList("f1"), new ArrayList<>(model.getFolios().keySet()));
		assertTrue(_app.getApplicationGraph().get(PersistenceManager.class).findBy(Article.class, "folioId", "f2").isEmpty());
	}

	@Test
	public void updateWithReportsWhetherTheEntitlementChanged()
	{
		Folio folio = new Folio("f1", "One", "p1", false, -1);
		FolioDescriptor descriptor = new FolioDescriptor();
		descriptor.entitlementType = "integrator";
		descriptor.subscriberId = "s1";
		// Returns true when the entitlement changes, and false when the same descriptor is applied
		// again.
		assertTrue(folio.updateWith(this, descriptor));
		assertFalse(folio.updateWith(this, descriptor));
		assertEquals("integrator|s1|null", folio.getEntitlementType() + "|" + folio.getSubscriberId() + "|" + folio.getSubscriberType());

		FolioDescriptor cleared = new FolioDescriptor();
		cleared.entitlementType = "";
		// An empty entitlementType counts as a change and is stored, while the cleared
		// descriptor's null subscriberId leaves s1 in place.
		assertTrue(folio.updateWith(this, cleared));
		assertEquals("|s1", folio.getEntitlementType() + "|" + folio.getSubscriberId());
	}
}
