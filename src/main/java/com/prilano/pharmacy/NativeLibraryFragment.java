/*
 * Shows the library's folios as a grid of covers. The constructor injects the view model and
 * preview provider. onCreateView builds the adapter over the view model's displayable folios. Each
 * onResume runs the adapter's filter on that adapter.
 */
package com.prilano.pharmacy;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilano.pharmacy.library.CoverAdapter;
import com.prilano.pharmacy.library.CoverGridView;
import com.prilano.pharmacy.library.model.LibraryViewModel;
import com.prilano.pharmacy.library.preview.FolioPreviewProvider;

import javax.inject.Inject;

/**
 * The native library: a grid of the library's folio covers.
 */
public class NativeLibraryFragment extends Fragment {

	@Inject LibraryViewModel _libraryViewModel;
	@Inject FolioPreviewProvider _previewProvider;
	private CoverAdapter _adapter;

	public NativeLibraryFragment() {
		super();
		// Injection happens in the constructor, so both injected fields are set before
		// onCreateView reads them.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout's root must be a CoverGridView or this cast throws; attachToRoot is false
		// because the fragment manager adds the returned view to the container.
		CoverGridView grid = (CoverGridView) inflater.inflate(R.layout.fragment_native_library, container, false);
		_adapter = new CoverAdapter(getActivity(), _libraryViewModel, _previewProvider, _libraryViewModel.getDisplayableFolios());
		grid.setAdapter(_adapter);
		return grid;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter's filter refreshes the view model, whose changed signal updates the adapter.
		_adapter.getFilter().filter(null);
	}
}
