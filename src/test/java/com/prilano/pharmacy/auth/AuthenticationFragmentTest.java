/*
 * Drives LibraryActivity's sign-in dialog against SettingsTestApp's entitlement server as user
 * ann. One test signs in with a wrong password, then the right one, and checks the status text,
 * the model's signed-in state and change signal, and what lands in EntitlementPrefs. The other
 * presses sign-in while a sign-out is set as the current state-changing operation, then cancels it
 * and checks that the sign-in still completes. Results arrive from other threads, so each wait
 * sleeps briefly and then idles the main looper.
 */
package com.prilano.pharmacy.auth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilano.pharmacy.LibraryActivity;
import com.prilano.pharmacy.R;
import com.prilano.pharmacy.SettingsTestApp;
import com.prilano.pharmacy.library.model.LibraryModel;
import com.prilano.pharmacy.library.operation.OperationFactory;
import com.prilano.pharmacy.library.operation.SignOut;
import com.prilano.pharmacy.model.PropertyChange;
import com.prilano.pharmacy.signal.Signal;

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
public class AuthenticationFragmentTest
{
	private final SettingsTestApp _app = (SettingsTestApp) RuntimeEnvironment.getApplication();
	private final LibraryModel _model = _app.getApplicationGraph().get(LibraryModel.class);
	/**
	 * JUnit makes a new instance for each test method, so every test gets a freshly created and
	 * resumed activity.
	 */
	private final LibraryActivity _activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();

	private static void idle() throws InterruptedException
	{
		// The short sleep gives background work time to post its results before the main looper
		// runs them.
		Thread.sleep(10);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void submit(View form, String password)
	{
		((EditText) form.findViewById(R.id.auth_user_name)).setText("ann");
		((EditText) form.findViewById(R.id.auth_password)).setText(password);
		form.findViewById(R.id.auth_sign_in).performClick();
	}

	@Test
	public void wrongPasswordFailsThenTheRightOneSignsIn() throws Exception
	{
		final List<String> changes = new ArrayList<>();
		_model.getChangedSignal().add(new Signal.Handler<List<PropertyChange<LibraryModel>>>()
		{
			@Override
			public void onDispatch(List<PropertyChange<LibraryModel>> value)
			{
				// Records only the first change's property name from each dispatch.
				changes.add(value.get(0).getPropertyName());
			}
		});
		// Called twice so that a fragment count of 2 shows the second call added no further
		// dialog.
		_activity.showAuthentication();
		_activity.showAuthentication();
		assertEquals(2, _activity.getFragmentManager().getFragments().size());
		DialogFragment dialog = (DialogFragment) _activity.getFragmentManager().findFragmentByTag("authDialog");
		TextView status = (TextView) dialog.getView().findViewById(R.id.auth_status);
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences prefs = _app.getSharedPreferences("EntitlementPrefs", 0);

		submit(dialog.getView(), "nope");
		// Waits up to 500 rounds, each at least 10 ms, for the status line to become visible.
		for (int i = 0; i < 500 && status.getVisibility() != View.VISIBLE; i++)
		{
			idle();
		}
		assertEquals("Sign-in failed", status.getText().toString());
		assertFalse(_model.isSignedIn());
		// A failed sign-in stores no ticket.
		assertNull(prefs.getString("entitlementTicket", null));

		submit(dialog.getView(), "pw");
		// A successful sign-in dismisses the dialog, so its removal is the signal to stop waiting.
		for (int i = 0; i < 500 && dialog.isAdded(); i++)
		{
			idle();
		}
		assertFalse(dialog.isAdded());
		assertTrue(_model.isSignedIn());
		assertTrue(changes.contains("isSignedIn"));
		assertNotNull(prefs.getString("entitlementTicket", null));
		// Signing in keeps both the ticket and the user name in EntitlementPrefs.
		assertEquals("ann", prefs.getString("userName", null));
	}

	@Test
	public void signInPressedWhileBusyRetriesAndClosesTheDialog() throws Exception
	{
		SignOut busy = _app.getApplicationGraph().get(OperationFactory.class).create(SignOut.class);
		// Sets a sign-out as the operation in progress, so the sign-in request finds the model
		// busy.
		_model.setCurrentStateChangingOperation(busy);
		_activity.showAuthentication();
		DialogFragment dialog = (DialogFragment) _activity.getFragmentManager().findFragmentByTag("authDialog");
		submit(dialog.getView(), "pw");
		// Cancelling the busy operation frees the model; the sign-in asked for while it was busy
		// must then run and close the dialog.
		busy.cancel();
		for (int i = 0; i < 500 && dialog.isAdded(); i++)
		{
			idle();
		}
		assertTrue(_model.isSignedIn());
		assertFalse(dialog.isAdded());
	}
}
