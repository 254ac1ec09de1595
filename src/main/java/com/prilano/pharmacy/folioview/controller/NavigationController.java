package com.prilano.pharmacy.folioview.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.prilano.pharmacy.InAppBrowserActivity;
import com.prilano.pharmacy.LibraryActivity;
import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.debug.log.DpsLog;
import com.prilano.pharmacy.debug.log.DpsLogCategory;
import com.prilano.pharmacy.folioview.model.FolioViewModel;
import com.prilano.pharmacy.model.Article;
import com.prilano.pharmacy.utils.UriUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Follows the links web content hands over: web and file pages, navto: links within the open
 * folio and goto: links to viewer destinations.
 */
@Singleton
public class NavigationController
{
	private final Context _context;
	private final FolioViewModel _folioViewModel;

	@Inject
	NavigationController(Context context, FolioViewModel folioViewModel)
	{
		_context = context;
		_folioViewModel = folioViewModel;
	}

	/**
	 * Opens an http, https or file URI in the in-app browser.
	 */
	public void handleUri(Uri uri, boolean newWindow)
	{
		if (!UriUtils.isHttpUri(uri) && !UriUtils.isFileUri(uri))
		{
			DpsLog.w(DpsLogCategory.NAVIGATION, "Cannot open %s in the browser", uri);
			return;
		}
		startActivity(new Intent(Intent.ACTION_VIEW, uri, _context, InAppBrowserActivity.class));
	}

	/**
	 * navto://&lt;article&gt;[#&lt;anchor&gt;] moves the open folio to that article, which shows the
	 * anchor when its content loads.
	 */
	public void handleNavToUri(Uri uri)
	{
		Article article = _folioViewModel.getArticleById(uri.getAuthority());
		if (article == null)
		{
			DpsLog.w(DpsLogCategory.NAVIGATION, "No article in the open folio for %s", uri);
			return;
		}
		article.setNamedAnchor(uri.getFragment());
		_folioViewModel.setCurrentArticle(article);
	}

	/**
	 * goto://library brings the library to the front; other destinations are ignored.
	 */
	public void handleGoToUri(Uri uri)
	{
		if ("library".equalsIgnoreCase(uri.getAuthority()))
		{
			Intent intent = new Intent(_context, LibraryActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		else
		{
			DpsLog.w(DpsLogCategory.NAVIGATION, "Unknown goto destination: %s", uri);
		}
	}

	/**
	 * Starts from the current activity, so the new one joins its task.
	 */
	private void startActivity(Intent intent)
	{
		Activity activity = MainApplication.getCurrentActivity();
		if (activity != null)
		{
			activity.startActivity(intent);
		}
		else
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			_context.startActivity(intent);
		}
	}
}
