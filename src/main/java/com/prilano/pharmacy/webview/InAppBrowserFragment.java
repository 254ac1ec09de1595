package com.prilano.pharmacy.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.prilano.pharmacy.MainApplication;
import com.prilano.pharmacy.web.WebViewUtils;

import javax.inject.Inject;

/**
 * The in-app browser: a web view that shows the URI its activity was started with and follows
 * links within itself.
 */
public class InAppBrowserFragment extends Fragment
{
	@Inject
	WebViewUtils _webViewUtils;

	private WebView _webView;
	// The page state kept while a retained fragment has no view.
	private Bundle _webViewState;

	public InAppBrowserFragment()
	{
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_webView = new WebView(getActivity());
		_webViewUtils.applyViewerConfig(_webView);
		_webView.setWebViewClient(new InAppBrowserClient());

		Bundle state = _webViewState != null ? _webViewState : savedInstanceState;
		if (state == null || _webView.restoreState(state) == null)
		{
			_webView.loadUrl(getActivity().getIntent().getDataString());
		}
		_webViewState = null;
		return _webView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (_webView != null)
		{
			_webView.saveState(outState);
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		_webViewState = new Bundle();
		_webView.saveState(_webViewState);
		_webView.destroy();
		_webView = null;
	}
}
