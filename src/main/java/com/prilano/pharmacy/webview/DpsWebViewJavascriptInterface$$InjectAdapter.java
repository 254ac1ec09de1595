/*
 * Dagger members injector that fills the NavigationController, ExternalIntentHandler and
 * ThreadUtils fields of DpsWebViewJavascriptInterface. attach must run first, because
 * injectMembers reads the three bindings it stores. There is no provider, so the interface is
 * built by its own constructor and only its fields come from here.
 */
package com.prilano.pharmacy.webview;

import com.prilano.pharmacy.folioview.controller.NavigationController;
import com.prilano.pharmacy.utils.ExternalIntentHandler;
import com.prilano.pharmacy.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DpsWebViewJavascriptInterface$$InjectAdapter extends Binding<DpsWebViewJavascriptInterface> implements MembersInjector<DpsWebViewJavascriptInterface>
{
	private Binding<NavigationController> _navigationController;
	private Binding<ExternalIntentHandler> _externalIntentHandler;
	private Binding<ThreadUtils> _threadUtils;
	
	public DpsWebViewJavascriptInterface$$InjectAdapter()
	{
		// A null provide key means only the members/ key is registered.
		super(null, "members/com.prilano.pharmacy.webview.DpsWebViewJavascriptInterface", false, DpsWebViewJavascriptInterface.class);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker)
	{
		_navigationController = (Binding<NavigationController>) linker.requestBinding("com.prilano.pharmacy.folioview.controller.NavigationController", DpsWebViewJavascriptInterface.class);
		_externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.prilano.pharmacy.utils.ExternalIntentHandler", DpsWebViewJavascriptInterface.class);
		_threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.prilano.pharmacy.utils.concurrent.ThreadUtils", DpsWebViewJavascriptInterface.class);
	}
	
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		// All three are members-injection dependencies because they reach the object through
		// fields.
		injectMembersBindings.add(_navigationController);
		injectMembersBindings.add(_externalIntentHandler);
		injectMembersBindings.add(_threadUtils);
	}
	
	@Override
	public void injectMembers(DpsWebViewJavascriptInterface object)
	{
		// Each get() returns whatever its binding supplies, so whether instances are shared
		// depends on those bindings.
		object._navigationController = _navigationController.get();
		object._externalIntentHandler = _externalIntentHandler.get();
		object._threadUtils = _threadUtils.get();
	}
}
