/*
 * Fragment that shows the HTML library layout. On each resume it offers the usage-tracking opt-in
 * prompt when settings request it and no choice has been stored yet. Its three services are filled
 * from the application graph in the constructor.
 */
package com.prilano.pharmacy;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilano.pharmacy.analytics.TrackerServiceUtils;
import com.prilano.pharmacy.configuration.SettingsService;
import com.prilano.pharmacy.utils.PreferencesService;

import javax.inject.Inject;

public class HtmlLibraryFragment extends Fragment {

	@Inject PreferencesService _preferencesService;
	@Inject SettingsService _settingsService;
	@Inject TrackerServiceUtils _trackerServiceUtils;

	public HtmlLibraryFragment() {
		super();
		// Injection happens in the constructor, so MainApplication's graph must already exist when
		// this fragment is instantiated.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		setRetainInstance(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		Boolean tShowUsageTrackingDialog = _settingsService.getBoolean("Analytics/ShowOptInDialog");
		// The null check avoids unboxing a missing setting; only an explicit true goes on to the
		// preference check.
		if (tShowUsageTrackingDialog != null && tShowUsageTrackingDialog == true) {
			// Only prompt when the user has not yet chosen a usage tracking setting
			if (_preferencesService.getBoolean(2131296256) == null) {
				_trackerServiceUtils.showEnableUsageTrackerPrompt(getActivity());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(2130903045, container, false);
	}

}
