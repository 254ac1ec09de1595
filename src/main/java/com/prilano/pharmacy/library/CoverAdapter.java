/*
 * Adapts a flat folio list to a ListView in which each row is a CoverGroup holding _numColumns
 * covers. The row count, the row contents and the views all derive from _folioList and
 * _numColumns. When the view model's changed signal fires, the list is swapped on the UI thread
 * and the list view is notified. Filtering only asks the view model to recompute its displayable
 * folios.
 */
package com.prilano.pharmacy.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.prilano.pharmacy.library.model.LibraryViewModel;
import com.prilano.pharmacy.library.preview.FolioPreviewProvider;
import com.prilano.pharmacy.library.preview.PreviewLoadPriority;
import com.prilano.pharmacy.model.Folio;
import com.prilano.pharmacy.signal.Signal;

import java.util.List;

public class CoverAdapter extends BaseAdapter implements Filterable {
  private final Activity _activity;
  private List<Folio> _folioList = null;
  private LibraryViewModel _libraryViewModel;
  private CoverFilter _coverFilter = null;
  private final Signal.Handler<Void> _changeHandler;
  private int _horizontalSpacing;
  private int _verticalSpacing;
  /**
   * This is the number of folios per row. setNumColumns keeps it above zero because getCount
   * divides by it.
   */
  private int _numColumns = 1;
  FolioPreviewProvider _previewProvider;
  private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;

  public CoverAdapter(final Activity activity, final LibraryViewModel libraryViewModel, FolioPreviewProvider previewProvider, List<Folio> folioList) {
    super();

    _previewProvider = previewProvider;

    _activity = activity;

    _folioList = folioList;

    _libraryViewModel = libraryViewModel;

    _changeHandler = new Signal.Handler<Void>() {
      @Override
      public void onDispatch(Void i) {
        setFolioList(libraryViewModel.getDisplayableFolios());
      }
    };

    libraryViewModel.getChangedSignal().add(_changeHandler);

    _loadPriorityGenerator = new PreviewLoadPriority.PreviewLoadPriorityGenerator(PreviewLoadPriority.LoadReason.IN_VIEW);
  }

  public void setNumColumns(int numColumns) {
    // Counts of zero or less are ignored. A real change re-lays out every row, while an unchanged
    // count does nothing, so repeated measuring causes no refresh.
    if (numColumns <= 0) {
      return;
    }
    else if (_numColumns != numColumns) {
      _numColumns = numColumns;
      this.notifyDataSetChanged();
    }
  }

  public void setSpacing(int horizontalSpacing, int verticalSpacing) {
    _verticalSpacing = verticalSpacing;
    _horizontalSpacing = horizontalSpacing;
  }

    @Override
    public int getCount() {
        // Gives the rows needed to hold every folio, rounded up: 7 folios over 3 columns gives
        // ceil(2.33) = 3 rows.
        return (int) ((_folioList == null) ? 0 : Math.ceil((double)_folioList.size()/_numColumns)); 
    }

    @Override
    public int getViewTypeCount(){
      return 1;
    }

    @Override
    public Object getItem(int position) {
        int firstElementToSkip = _numColumns * position;
        // A short last row ends at the end of the list: with 7 folios and 3 columns, row 2 is
        // subList(6, 7).
        int lastElementToShow =  firstElementToSkip + _numColumns < _folioList.size() ? firstElementToSkip + _numColumns : _folioList.size();
        return (_folioList == null)
            ? null
            : _folioList.subList(firstElementToSkip, lastElementToShow);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a CoverGroup with the current column count.
        // Otherwise a new group is built with the current spacing and the shared IN_VIEW priority
        // generator.
        CoverGroup cover_group = (convertView instanceof CoverGroup) && (((CoverGroup)convertView).getNumColumns() == _numColumns) ? (CoverGroup) convertView : new CoverGroup(_activity, _numColumns, _horizontalSpacing, _verticalSpacing, _loadPriorityGenerator, _previewProvider);
        for (int index = 0; index < _numColumns; index++) {
          int folio_index = _numColumns * position + index;
          CoverView coverView = cover_group.getCoverView(index);
          // Slots past the end of the list are cleared, so in the 7-folio, 3-column case row 2
          // shows folio 6 and two empty covers.
          if ( folio_index < _folioList.size()) {
            coverView.setFolio((_folioList == null) ? null : _folioList.get(folio_index));
          }
          else {
            coverView.setFolio(null);
          }
        }
        return cover_group;
    }

    private void setFolioList(final List<Folio> folioList) {
        // The swap and notify run on the UI thread whatever thread dispatched the signal. A null
        // list, or one equal element by element to the current list, is ignored.
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                if (folioList != null && !folioList.equals(_folioList)) {
                    _folioList = folioList;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public Filter getFilter() {
        if (_coverFilter == null) {
            _coverFilter = new CoverFilter();
        }
        return _coverFilter;
    }

    private class CoverFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
          // The constraint is ignored and no results are returned. Because publishResults does
          // nothing, a new list reaches the adapter only through the changed-signal handler.
          _libraryViewModel.updateDisplayableFolios();

            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
        }
    }
}
