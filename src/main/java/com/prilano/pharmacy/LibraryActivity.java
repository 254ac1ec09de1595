/*
 * Activity that hosts the library screen and routes sign-in requests. It shows an HTML library
 * fragment when the HTML library assets are available and a native one otherwise. signIn asks the
 * hosted fragment when that fragment handles sign-in, and the library model otherwise. When
 * neither returns an operation, it waits for the model's current state-changing operation to be
 * removed and then tries again. showAuthentication shows the authentication dialog only if one is
 * not already present.
 */
package com.prilano.pharmacy;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.prilano.pharmacy.auth.AuthProgressDialogFactory;
import com.prilano.pharmacy.auth.AuthenticationFragment;
import com.prilano.pharmacy.auth.AuthenticationHandlerFactory;
import com.prilano.pharmacy.auth.ISignInHandler;
import com.prilano.pharmacy.configuration.SettingsService;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.library.model.LibraryModel;
import com.prilano.pharmacy.library.operation.SignIn;
import com.prilano.pharmacy.purchasing.PurchasingActivity;
import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.utils.AssetUtils;
import com.prilano.pharmacy.utils.DeviceUtils;
import com.prilano.pharmacy.utils.ExternalIntentHandler;
import com.prilano.pharmacy.utils.NetworkUtils;

import javax.inject.Inject;

public class LibraryActivity extends PurchasingActivity implements ISignInHandler {
		@Inject DeviceUtils _deviceUtils;
	@Inject NetworkUtils _networkUtils;
	@Inject LibraryModel _libraryModel;
	@Inject ExternalIntentHandler _externalIntentHandler;
	@Inject AuthenticationHandlerFactory _authenticationHandlerFactory;
	@Inject AuthProgressDialogFactory _authProgressDialogFactory;
	@Inject SettingsService _settingsService;
	@Inject AssetUtils _assetUtils;
	
	public LibraryActivity() {
		super();
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A copy launched with FLAG_ACTIVITY_NEW_TASK into a task where it is not the root
		// finishes at once and sets up no layout.
		if (!isTaskRoot() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK) {
			DpsLog.w(DpsLogCategory.ACTIVITY, "FolioActivity should only launch as the root activity. Finishing.");
			finish();
		} else {
			_deviceUtils.setOrientationFromManifestLock(this);
			super.setContentView(2130903043);
			FragmentManager fragmentManager = this.getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			
			Fragment libFragment = fragmentManager.findFragmentByTag("libraryFragmentTag");
			// A fragment that already has the tag, such as one kept across recreation, is reused
			// instead of building another.
			if (libFragment == null) {
				if (isHTMLLibraryEnabled()) {
					libFragment = new HtmlLibraryFragment();
				} else {
					libFragment = new NativeLibraryFragment();
				}
			}
			// replace swaps whatever is in the container for the chosen fragment, under the fixed
			// tag that signIn later looks up.
			fragmentTransaction.replace(2131099663, libFragment, "libraryFragmentTag");
			fragmentTransaction.commit(); 
		}
	}

	public void showAuthentication() {
		FragmentManager fragmentManager = this.getFragmentManager(); 
		Fragment authenticationFragment = fragmentManager.findFragmentByTag("authDialog");
		if (authenticationFragment == null) {
			final DialogFragment dialog = new AuthenticationFragment();
			dialog.show(fragmentManager, "authDialog");
			// Runs the show transaction at once, so a quick second call finds the dialog by its
			// tag and does not add another.
			fragmentManager.executePendingTransactions();
		}
	}

	public boolean shouldDisableNativeAlert() {
		return isHTMLLibraryEnabled();
	}

	private boolean isHTMLLibraryEnabled() {
		if (_assetUtils.isHtmlLibraryAvailable()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public SignIn signIn(final String username, final String password) {
		final FragmentManager fragmentManager = this.getFragmentManager();
		final Fragment libFragment = fragmentManager.findFragmentByTag("libraryFragmentTag");
		SignIn signIn = null;
		if(libFragment instanceof ISignInHandler) {
			signIn = ((ISignInHandler) libFragment).signIn(username, password);
		} else {
			signIn  = _libraryModel.signIn(username, password);
		}
		if (signIn == null) {
			// Retry once the operation currently changing the library state has finished
			_libraryModel.getCurrentStateChangingOperation().getRemovedSignal().addOnce(new Signal.Handler() {
				@Override
				public void onDispatch(Object arg) {
					// The retry calls signIn again. If that also gets null, it registers another
					// one-shot handler on whichever operation is current at that time.
					LibraryActivity.this.signIn(username, password);
				}
			});
		}
		// A null result means sign-in is deferred; the operation created by the retry is not
		// returned to this caller.
		return signIn;
	}
}
