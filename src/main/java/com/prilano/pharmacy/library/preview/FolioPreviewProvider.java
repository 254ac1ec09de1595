package com.prilano.pharmacy.library.preview;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilano.pharmacy.library.CoverView;
import com.prilano.pharmacy.model.Folio;
import com.prilano.pharmacy.persistence.PersistenceManager;
import com.prilano.pharmacy.utils.concurrent.BackgroundExecutor;
import com.prilano.pharmacy.utils.concurrent.ThreadUtils;

import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shows folios' cover previews in CoverViews. The preview record is looked up in the background,
 * highest priority first, and its image is loaded through the app's ImageLoader.
 */
@Singleton
public class FolioPreviewProvider
{
	private final ImageLoader _imageLoader;
	private final PersistenceManager _persistenceManager;
	private final BackgroundExecutor _backgroundExecutor;
	private final ThreadUtils _threadUtils;
	private final PriorityBlockingQueue<Request> _requests = new PriorityBlockingQueue<>();

	@Inject
	public FolioPreviewProvider(ImageLoader imageLoader, PersistenceManager persistenceManager,
			BackgroundExecutor backgroundExecutor, ThreadUtils threadUtils)
	{
		_imageLoader = imageLoader;
		_persistenceManager = persistenceManager;
		_backgroundExecutor = backgroundExecutor;
		_threadUtils = threadUtils;
	}

	/**
	 * Empties the cover of the view, then, if it shows a folio, loads that folio's preview into
	 * it. Call on the UI thread.
	 */
	public void loadPreview(CoverView coverView, PreviewLoadPriority priority)
	{
		_imageLoader.cancelDisplayTask(coverView.getCoverImage());
		coverView.getCoverImage().setImageDrawable(null);
		if (coverView.getFolio() == null)
		{
			return;
		}
		_requests.add(new Request(coverView, coverView.getFolio(), priority));
		_backgroundExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				lookUp(_requests.poll());
			}
		});
	}

	private void lookUp(final Request request)
	{
		List<FolioPreviewRecord> records = _persistenceManager.findBy(FolioPreviewRecord.class, "folioId", request.folio.getId());
		if (records.isEmpty())
		{
			return;
		}
		final String imageUri = records.get(0).getImageUri();
		_threadUtils.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The view may show another folio by now.
				if (request.coverView.getFolio() == request.folio)
				{
					_imageLoader.displayImage(imageUri, request.coverView.getCoverImage());
				}
			}
		});
	}

	private static class Request implements Comparable<Request>
	{
		final CoverView coverView;
		final Folio folio;
		final PreviewLoadPriority priority;

		Request(CoverView coverView, Folio folio, PreviewLoadPriority priority)
		{
			this.coverView = coverView;
			this.folio = folio;
			this.priority = priority;
		}

		@Override
		public int compareTo(Request other)
		{
			return priority.compareTo(other.priority);
		}
	}
}
