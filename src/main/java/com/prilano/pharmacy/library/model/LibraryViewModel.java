/*
 * Keeps a sorted, unmodifiable snapshot of LibraryModel's folios for display. The constructor
 * builds the first snapshot on the calling thread. After that, each LibraryModel change that
 * carries "folios" rebuilds the snapshot and posts the comparison and swap to the UI thread. There
 * an unchanged list is dropped, and a changed one is stored and then signalled with null. Other
 * properties, such as "isSignedIn", cause no rebuild.
 */
package com.prilano.pharmacy.library.model;

import com.prilano.pharmacy.model.Folio;
import com.prilano.pharmacy.model.PropertyChange;
import com.prilano.pharmacy.signal.Signal;
import com.prilano.pharmacy.signal.SignalFactory;
import com.prilano.pharmacy.utils.concurrent.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library's folios in display order: by title, ignoring case, then by id. The changed signal
 * fires on the UI thread whenever that list changes.
 */
@Singleton
public class LibraryViewModel
{
	private static final Comparator<Folio> DISPLAY_ORDER = new Comparator<Folio>()
	{
		@Override
		public int compare(Folio a, Folio b)
		{
			// A tie on title, such as "Cars" against "cars", falls back to the id, so folios with
			// equal titles still sort the same way every time.
			int byTitle = String.CASE_INSENSITIVE_ORDER.compare(a.getTitle(), b.getTitle());
			return byTitle != 0 ? byTitle : a.getId().compareTo(b.getId());
		}
	};

	private final LibraryModel _libraryModel;
	private final ThreadUtils _threadUtils;
	private final Signal<Void> _changedSignal;
	private volatile List<Folio> _displayableFolios;

	@Inject
	public LibraryViewModel(LibraryModel libraryModel, SignalFactory signalFactory, ThreadUtils threadUtils)
	{
		_libraryModel = libraryModel;
		_threadUtils = threadUtils;
		_changedSignal = signalFactory.createSignal();
		_displayableFolios = sortedFolios();
		_libraryModel.getChangedSignal().add(new Signal.Handler<List<PropertyChange<LibraryModel>>>()
		{
			@Override
			public void onDispatch(List<PropertyChange<LibraryModel>> changes)
			{
				for (PropertyChange<LibraryModel> change : changes)
				{
					if (change.getPropertyName().equals("folios"))
					{
						updateDisplayableFolios();
						// One rebuild per dispatch is enough, even when several changes in the
						// list name "folios".
						return;
					}
				}
			}
		});
	}

	public List<Folio> getDisplayableFolios()
	{
		return _displayableFolios;
	}

	public Signal<Void> getChangedSignal()
	{
		return _changedSignal;
	}

	/**
	 * Rebuilds the list from the library model, on any thread; a changed list is set and
	 * signalled on the UI thread.
	 */
	public void updateDisplayableFolios()
	{
		final List<Folio> folios = sortedFolios();
		_threadUtils.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// List.equals compares the size and then each element in order, so a rebuild with
				// the same folios in the same order sends no signal.
				if (!folios.equals(_displayableFolios))
				{
					_displayableFolios = folios;
					_changedSignal.dispatch(null);
				}
			}
		});
	}

	private List<Folio> sortedFolios()
	{
		List<Folio> folios = new ArrayList<>(_libraryModel.getFolios().values());
		Collections.sort(folios, DISPLAY_ORDER);
		return Collections.unmodifiableList(folios);
	}
}
