/*
 * Activity that hosts one InAppBrowserFragment in its layout. It creates the fragment on a first
 * launch and recovers it from saved state after recreation. onSaveInstanceState stores the
 * fragment reference under TAG_BROWSER_FRAGMENT, onCreate reads it back from there, and a fresh
 * fragment is added when nothing is found.
 */
package com.prilano.pharmacy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prilano.pharmacy.utils.DpsFragmentActivity;
import com.prilano.pharmacy.webview.InAppBrowserFragment;

public class InAppBrowserActivity extends DpsFragmentActivity {

	private static final String	TAG_BROWSER_FRAGMENT = "browser_fragment";
	private Fragment _fragment = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903042);

		if (savedInstanceState == null) {
			addFragment();
		} else {
			// If the saved bundle yields no fragment, a new one is added so the container is not
			// left empty.
			_fragment = getSupportFragmentManager().getFragment(savedInstanceState, TAG_BROWSER_FRAGMENT);
			if (_fragment == null) {
				addFragment();
			}
		}
	}

	private void addFragment() {
		FragmentManager fragMan = getSupportFragmentManager();
		FragmentTransaction fragTransaction = fragMan.beginTransaction();
		_fragment = new InAppBrowserFragment();
		_fragment.setRetainInstance(true);
		fragTransaction.add(2131099662, _fragment, TAG_BROWSER_FRAGMENT);
		fragTransaction.commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (_fragment != null) {
			getSupportFragmentManager().putFragment(outState, TAG_BROWSER_FRAGMENT, _fragment);
		}
	}

}
