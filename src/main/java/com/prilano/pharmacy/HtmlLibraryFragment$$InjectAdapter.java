/*
 * Dagger 1 binding that builds HtmlLibraryFragment and fills its three injected fields. The linker
 * first calls attach, which resolves one binding per dependency key. getDependencies then reports
 * those bindings as injection bindings, and get or injectMembers takes an instance from each one
 * into the fragment's fields. attach must run before injectMembers, because the binding fields
 * stay null until then.
 */
package com.prilano.pharmacy;

import com.prilano.pharmacy.analytics.TrackerServiceUtils;
import com.prilano.pharmacy.configuration.SettingsService;
import com.prilano.pharmacy.utils.PreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HtmlLibraryFragment$$InjectAdapter extends Binding<HtmlLibraryFragment> implements MembersInjector<HtmlLibraryFragment>, Provider<HtmlLibraryFragment> {
  private Binding<PreferencesService> _preferencesService;
  private Binding<SettingsService> _settingsService;
  private Binding<TrackerServiceUtils> _trackerServiceUtils;

  // Constructor
  public HtmlLibraryFragment$$InjectAdapter() {
    // Registers the binding under the class name as its provide key and under the members/ key for
    // field injection. The false marks it as not a singleton.
    super("com.prilano.pharmacy.HtmlLibraryFragment", "members/com.prilano.pharmacy.HtmlLibraryFragment", false, HtmlLibraryFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    _preferencesService = (Binding<PreferencesService>) linker.requestBinding("com.prilano.pharmacy.utils.PreferencesService", HtmlLibraryFragment.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.prilano.pharmacy.configuration.SettingsService", HtmlLibraryFragment.class);
    _trackerServiceUtils = (Binding<TrackerServiceUtils>) linker.requestBinding("com.prilano.pharmacy.analytics.TrackerServiceUtils", HtmlLibraryFragment.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectionBindings) {
    injectionBindings.add(_preferencesService);
    injectionBindings.add(_settingsService);
    injectionBindings.add(_trackerServiceUtils);
  }

  @Override
  public HtmlLibraryFragment get() {
    HtmlLibraryFragment result = new HtmlLibraryFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HtmlLibraryFragment object) {
    // Each get() asks the resolved binding for an instance, so whether instances are shared is
    // decided by that binding, not here.
    object._preferencesService = _preferencesService.get();
    object._settingsService = _settingsService.get();
    object._trackerServiceUtils = _trackerServiceUtils.get();
  }

}
