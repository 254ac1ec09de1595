/*
 * Checks that LibraryViewModel lists the model's folios in title order and follows adds and
 * removes. It also checks that it signals only when the list changed, with both dispatches here on
 * the main thread. Each dispatch records whether it ran on the main looper, so the dispatches list
 * shows both the count and the thread.
 */
package com.prilano.pharmacy.library.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.prilano.pharmacy.SettingsTestApp;
import com.prilano.pharmacy.model.Folio;
import com.prilano.pharmacy.signal.Signal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsTestApp.class)
public class LibraryViewModelTest
{
	@Test
	public void listFollowsTheLibraryInTitleOrderAndSignalsOnlyChangesOnTheUiThread() throws Exception
	{
		SettingsTestApp app = (SettingsTestApp) RuntimeEnvironment.getApplication();
		// ORMLite keeps one helper per process; each test has a new application and data folder.
		OpenHelperManager.setHelper(null);
		app.restart();
		LibraryModel model = app.getApplicationGraph().get(LibraryModel.class);
		final LibraryViewModel viewModel = app.getApplicationGraph().get(LibraryViewModel.class);
		final List<Boolean> dispatches = new ArrayList<>();
		viewModel.getChangedSignal().add(new Signal.Handler<Void>()
		{
			@Override
			public void onDispatch(Void value)
			{
				dispatches.add(Looper.myLooper() == Looper.getMainLooper());
			}
		});

		Folio beta = new Folio("f1", "beta", "p1", true, -1);
		Folio alpha = new Folio("f2", "Alpha", "p2", true, -1);
		// "alpha" (f0), "Alpha" (f2) and "beta": the list puts alpha before Alpha and both before
		// beta, regardless of the order they were added.
		Folio alphaToo = new Folio("f0", "alpha", "p0", true, -1);
		model.addFolios(this, Arrays.asList(beta, alpha, alphaToo));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(alphaToo, alpha, beta), viewModel.getDisplayableFolios());

		// A refresh from a worker thread (as the adapter's filter does) with nothing changed is silent.
		Thread worker = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// A refresh on a worker thread with nothing changed adds no dispatch, so
				// dispatches stays [true].
				viewModel.updateDisplayableFolios();
			}
		});
		worker.start();
		// join makes sure the refresh has finished before the looper is idled to run anything it
		// posted.
		worker.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(true), dispatches);

		model.removeFolios(this, Arrays.asList(alpha));
		// Removing Alpha gives one more dispatch, on the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(alphaToo, beta), viewModel.getDisplayableFolios());
		assertEquals(Arrays.asList(true, true), dispatches);
	}
}
