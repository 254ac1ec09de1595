/*
 * Checks what signing out leaves of folio entitlements, both from the settings screen and from the
 * library model. start restarts the test application with one setting changed, seeds three
 * persisted folios and usually signs in. signOut starts a sign-out unless one is already running,
 * waits for the model's state-changing operation to end and asserts that the provider is signed
 * out. check then compares each folio's entitlement type in the order f1, f2, f3.
 */
package com.prilano.pharmacy.library.operation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prilano.pharmacy.R;
import com.prilano.pharmacy.SettingsTestApp;
import com.prilano.pharmacy.auth.AuthenticationProvider;
import com.prilano.pharmacy.distribution.DistributionService;
import com.prilano.pharmacy.library.model.LibraryModel;
import com.prilano.pharmacy.library.settings.SettingsActivity;
import com.prilano.pharmacy.model.Folio;
import com.prilano.pharmacy.model.vo.FolioDescriptor;
import com.prilano.pharmacy.persistence.PersistenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsTestApp.class)
public class SignOutTest
{
	private final SettingsTestApp _app = (SettingsTestApp) RuntimeEnvironment.getApplication();
	private LibraryModel _model;
	private AuthenticationProvider _provider;

	/**
	 * Folios f1..f3 (products p1..p3, f1 not installed) entitled as subscription, purchase,
	 * integrator; ann signs in unless the URL is set.
	 */
	private void start(String setting, String value) throws Exception
	{
		SettingsTestApp.SETTINGS.put(setting, value);
		_app.restart();
		_model = _app.getApplicationGraph().get(LibraryModel.class);
		_provider = _app.getApplicationGraph().get(SignOut.class)._authenticationProvider;
		String[] types = { "subscription", "purchase", "integrator" };
		List<Folio> folios = new ArrayList<>();
		for (int i = 0; i < types.length; i++)
		{
			// The last argument runs -1, 0, 1, so f1 is the only folio built with -1.
			folios.add(new Folio("f" + (i + 1), "Issue", "p" + (i + 1), false, i - 1));
			FolioDescriptor descriptor = new FolioDescriptor();
			descriptor.entitlementType = types[i];
			folios.get(i).updateWith(this, descriptor);
		}
		_model.addFolios(this, folios);
		_model.persist();
		// With EntitlementServiceUrl set nobody signs in, so the failed-fetch case starts signed
		// out.
		if (!setting.equals("EntitlementServiceUrl"))
		{
			_provider.signIn("ann", "pw");
		}
	}

	private void signOut(String... types) throws InterruptedException
	{
		// The settings button may already have started the operation, and then no second call is
		// made.
		if (_model.getCurrentStateChangingOperation() == null)
		{
			_model.signOut();
		}
		// Polls at most 500 times at 10 ms, about five seconds; if the operation is still running
		// after that, the assertions run anyway.
		for (int i = 0; i < 500 && _model.getCurrentStateChangingOperation() != null; i++)
		{
			Thread.sleep(10);
		}
		assertFalse(_provider.isAuthenticated());
		check(types);
	}

	private void check(String... types)
	{
		for (int i = 0; i < types.length; i++)
		{
			// Reads the model from the graph on each call instead of using _model, so it still
			// sees the folios after a restart has replaced the model.
			assertEquals(types[i], _app.getApplicationGraph().get(LibraryModel.class).getFolios().get("f" + (i + 1)).getEntitlementType());
		}
	}

	@Test
	public void onlineAppliesEntitlementsLeftAndClearsTheRest() throws Exception
	{
		start("ContentViewer", "false");
		assertTrue(_provider.isAuthenticated());
		Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.settings_sign_out).performClick();
		signOut("", "integrator", "");
		// Checking again after a restart shows that the result was persisted.
		_app.restart();
		check("", "integrator", "");
	}

	@Test
	public void offlineOrFailedFetchClearsOnlyIntegratorEntitlements() throws Exception
	{
		ConnectivityManager network = (ConnectivityManager) _app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		// A null active network makes the device look offline.
		shadowOf(network).setActiveNetworkInfo(null);
		start("ContentViewer", "false");
		signOut("subscription", "purchase", "");
		shadowOf(network).setActiveNetworkInfo(online);
		// Back online, the fetch goes to localhost port 1, where it is expected to fail.
		start("EntitlementServiceUrl", "http://localhost:1/");
		signOut("subscription", "purchase", "");
	}

	@Test
	public void contentViewerRemovesFoliosNotInstalled() throws Exception
	{
		start("ContentViewer", "true");
		assertTrue(_provider instanceof DistributionService);
		assertTrue(_provider.isAuthenticated());
		signOut();
		// f1, the folio built with -1, is gone from the model and, below, from the database too.
		assertEquals("[f2, f3]", _model.getFolios().keySet().toString());
		assertTrue(_app.getApplicationGraph().get(PersistenceManager.class).findBy(Folio.class, "id", "f1").isEmpty());
	}
}
