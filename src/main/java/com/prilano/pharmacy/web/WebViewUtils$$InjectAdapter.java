/*
 * Dagger binding that supplies WebViewUtils as a singleton by calling its no-argument constructor,
 * with no members injected.
 */
package com.prilano.pharmacy.web;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class WebViewUtils$$InjectAdapter extends Binding<WebViewUtils> implements Provider<WebViewUtils>
{
	public WebViewUtils$$InjectAdapter()
	{
		super("com.prilano.pharmacy.web.WebViewUtils", "members/com.prilano.pharmacy.web.WebViewUtils", true, WebViewUtils.class);
	}
	
	@Override
	public WebViewUtils get()
	{
		return new WebViewUtils();
	}
}
