package com.prilano.pharmacy.library;

import android.app.Activity;
import android.widget.LinearLayout;

import com.prilano.pharmacy.library.preview.FolioPreviewProvider;
import com.prilano.pharmacy.library.preview.PreviewLoadPriority;

/**
 * One row of the library grid: numColumns CoverViews of equal width, with the spacing around them.
 */
public class CoverGroup extends LinearLayout
{
	private final CoverView[] _coverViews;

	public CoverGroup(Activity activity, int numColumns, int horizontalSpacing, int verticalSpacing,
			PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider)
	{
		super(activity);
		setOrientation(HORIZONTAL);
		// The grid's spacer header gives the first row its top spacing; each row adds the space below it.
		setPadding(horizontalSpacing, 0, 0, verticalSpacing);
		_coverViews = new CoverView[numColumns];
		for (int index = 0; index < numColumns; index++)
		{
			_coverViews[index] = new CoverView(activity, loadPriorityGenerator, previewProvider);
			LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			params.rightMargin = horizontalSpacing;
			addView(_coverViews[index], params);
		}
	}

	public int getNumColumns()
	{
		return _coverViews.length;
	}

	public CoverView getCoverView(int index)
	{
		return _coverViews[index];
	}
}
