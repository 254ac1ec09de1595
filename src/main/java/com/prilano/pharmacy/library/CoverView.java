package com.prilano.pharmacy.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilano.pharmacy.library.preview.FolioPreviewProvider;
import com.prilano.pharmacy.library.preview.PreviewLoadPriority;
import com.prilano.pharmacy.model.Folio;

/**
 * One cover of the library grid: the folio's cover preview above its title.
 */
public class CoverView extends LinearLayout
{
	private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;
	private final FolioPreviewProvider _previewProvider;
	final ImageView _coverImage;
	final TextView _title;
	private Folio _folio;

	public CoverView(Context context, PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider)
	{
		super(context);
		_loadPriorityGenerator = loadPriorityGenerator;
		_previewProvider = previewProvider;
		setOrientation(VERTICAL);
		_coverImage = new ImageView(context);
		_coverImage.setAdjustViewBounds(true);
		addView(_coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		_title = new TextView(context);
		_title.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(_title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Shows the folio's title and cover preview; null empties the cover. The adapter sets every
	 * row again on each change, so a view keeps what it shows when its folio is the same.
	 */
	public void setFolio(Folio folio)
	{
		if (folio == _folio)
		{
			return;
		}
		_folio = folio;
		_title.setText(folio == null ? null : folio.getTitle());
		_previewProvider.loadPreview(this, _loadPriorityGenerator.next());
	}

	public Folio getFolio()
	{
		return _folio;
	}

	public ImageView getCoverImage()
	{
		return _coverImage;
	}
}
