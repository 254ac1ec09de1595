/*
 * Dagger binding that creates DpsWebViewClient instances and fills their NetworkUtils and
 * NavigationController fields. The linker must call attach before get or injectMembers, because
 * those read the bindings that attach stores, and both are null until then.
 */
package com.prilano.pharmacy.webview;

import com.prilano.pharmacy.folioview.controller.NavigationController;
import com.prilano.pharmacy.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DpsWebViewClient$$InjectAdapter extends Binding<DpsWebViewClient> implements Provider<DpsWebViewClient>, MembersInjector<DpsWebViewClient>
{
	private Binding<NetworkUtils> _networkUtils;
	private Binding<NavigationController> _navigationController;
	
	public DpsWebViewClient$$InjectAdapter()
	{
		// The false flag means a fresh client is built for every request rather than shared.
		super("com.prilano.pharmacy.webview.DpsWebViewClient", "members/com.prilano.pharmacy.webview.DpsWebViewClient", false, DpsWebViewClient.class);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker)
	{
		_networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.prilano.pharmacy.utils.NetworkUtils", DpsWebViewClient.class);
		_navigationController = (Binding<NavigationController>) linker.requestBinding("com.prilano.pharmacy.folioview.controller.NavigationController", DpsWebViewClient.class);
	}
	
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		// Both bindings are reported as members-injection dependencies, because the client
		// receives them through fields, not through its constructor.
		injectMembersBindings.add(_networkUtils);
		injectMembersBindings.add(_navigationController);
	}
	
	@Override
	public DpsWebViewClient get()
	{
		DpsWebViewClient result = new DpsWebViewClient();
		injectMembers(result);
		return result;
	}
	
	@Override
	public void injectMembers(DpsWebViewClient object)
	{
		// This works only because the fields are package-private and this adapter sits in the same
		// package.
		object._networkUtils = _networkUtils.get();
		object._navigationController = _navigationController.get();
	}
}
