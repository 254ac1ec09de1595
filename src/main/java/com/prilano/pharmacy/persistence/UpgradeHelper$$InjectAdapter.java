/*
 * Wires the four injected fields of UpgradeHelper through Dagger's Binding and Linker API. attach
 * must run before get or injectMembers: it asks the linker for one binding per dependency, keyed
 * by the fully qualified class name and requested on behalf of UpgradeHelper. getDependencies
 * reports those bindings as member-injection dependencies. get builds an instance with the
 * no-argument constructor and then fills its fields through injectMembers, which reads each value
 * from its binding.
 */
package com.prilano.pharmacy.persistence;

import com.prilano.pharmacy.entitlement.EntitlementService;
import com.prilano.pharmacy.utils.FileUtils;
import com.prilano.pharmacy.utils.SharedPreferencesFactory;
import com.prilano.pharmacy.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UpgradeHelper$$InjectAdapter extends Binding<UpgradeHelper> implements MembersInjector<UpgradeHelper>, Provider<UpgradeHelper>
{
	private Binding<SharedPreferencesFactory> _sharedPreferencesFactory;
	private Binding<EntitlementService> _entitlementService;
	private Binding<FileUtils> _fileUtils;
	private Binding<BackgroundExecutor> _backgroundExecutor;

	public UpgradeHelper$$InjectAdapter()
	{
		// The arguments are the provide key, the members key, the singleton flag (true, in line
		// with @Singleton on UpgradeHelper) and the class that requires the binding.
		super("com.prilano.pharmacy.persistence.UpgradeHelper", "members/com.prilano.pharmacy.persistence.UpgradeHelper", true, UpgradeHelper.class);
	}

	@Override
	public void attach(Linker linker)
	{
		_sharedPreferencesFactory = (Binding<SharedPreferencesFactory>) linker.requestBinding("com.prilano.pharmacy.utils.SharedPreferencesFactory", UpgradeHelper.class);
		_entitlementService = (Binding<EntitlementService>) linker.requestBinding("com.prilano.pharmacy.entitlement.EntitlementService", UpgradeHelper.class);
		_fileUtils = (Binding<FileUtils>) linker.requestBinding("com.prilano.pharmacy.utils.FileUtils", UpgradeHelper.class);
		_backgroundExecutor = (Binding<BackgroundExecutor>) linker.requestBinding("com.prilano.pharmacy.utils.concurrent.BackgroundExecutor", UpgradeHelper.class);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		// All four bindings go into injectMembersBindings and none into getBindings, because
		// construction needs no arguments and every dependency is set on a field afterwards.
		injectMembersBindings.add(_sharedPreferencesFactory);
		injectMembersBindings.add(_entitlementService);
		injectMembersBindings.add(_fileUtils);
		injectMembersBindings.add(_backgroundExecutor);
	}

	@Override
	public UpgradeHelper get()
	{
		UpgradeHelper result = new UpgradeHelper();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(UpgradeHelper object)
	{
		// Direct assignment works because the target fields are package-private and this class
		// shares their package.
		object._sharedPreferencesFactory = _sharedPreferencesFactory.get();
		object._entitlementService = _entitlementService.get();
		object._fileUtils = _fileUtils.get();
		object._backgroundExecutor = _backgroundExecutor.get();
	}
}
