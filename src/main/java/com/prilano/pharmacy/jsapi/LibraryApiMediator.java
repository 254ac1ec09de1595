/*
 * Registers five injected services in the base mediator's map under each service's own name, and
 * names the two DOM events the library pages receive.
 */
package com.prilano.pharmacy.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * Serves the library's pages: authentication, settings, device, configuration and analytics.
 */
public class LibraryApiMediator extends JsApiMediator
{
	@Inject AuthenticationApi _authenticationApi;
	@Inject SettingsApi _settingsApi;
	@Inject DeviceApi _deviceApi;
	@Inject ConfigurationApi _configurationApi;
	@Inject AnalyticsApi _analyticsApi;
	
	public LibraryApiMediator(WebView webView)
	{
		super(webView);
		
		// super(webView) has already injected these fields, and they have no initializers to reset
		// them afterwards. The order of the puts here is the order of the init JSON in the ready
		// event.
		_services.put(_authenticationApi.getName(), _authenticationApi);
		_services.put(_settingsApi.getName(), _settingsApi);
		_services.put(_deviceApi.getName(), _deviceApi);
		_services.put(_configurationApi.getName(), _configurationApi);
		_services.put(_analyticsApi.getName(), _analyticsApi);
	}
	
	@Override
	protected String getJsApiReadyEventType()
	{
		return "LibraryAPIReady";
	}
	
	@Override
	protected String getJsApiActionsEventType()
	{
		return "LibraryAPIActions";
	}
}
