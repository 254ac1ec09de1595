/*
 * Registers seven JavaScript-facing API services on a WebView bridge and names the two events that
 * announce readiness and carry actions.
 */
package com.prilano.pharmacy.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

public class ReadingApiMediator extends JsApiMediator {
    @Inject ReadingApi _readingApi;
    @Inject  TransactionApi _transactionApi;
    @Inject DialogApi _dialogApi;
    @Inject DeviceApi _deviceApi;
    @Inject ConfigurationApi _configurationApi;
    @Inject  AnalyticsApi _analyticsApi;
    @Inject FolioDataApi _folioDataApi;
    
    public ReadingApiMediator (WebView webview) {
        super(webview);
        
        // Each service goes into _services under the key its own getName() returns, not under a
        // name fixed here.
        _services.put(_readingApi.getName(), _readingApi);
        _services.put(_transactionApi.getName(), _transactionApi);
        _services.put(_dialogApi.getName(), _dialogApi);
        _services.put(_deviceApi.getName(), _deviceApi);
        _services.put(_configurationApi.getName(), _configurationApi);
        _services.put(_analyticsApi.getName(), _analyticsApi);
        _services.put(_folioDataApi.getName(), _folioDataApi);
    }

    /**
     * The base mediator asks for these two event types, and this subclass supplies the reading
     * variants.
     */
    @Override
    protected String getJsApiReadyEventType() {
        return "ReadingAPIReady";
    }

    @Override
    protected String getJsApiActionsEventType() {
        return "ReadingAPIActions";
    }
}
