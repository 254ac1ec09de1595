/*
 * Dagger members injector for CoverGridView. attach resolves four bindings, and injectMembers sets
 * the view's DeviceUtils, SettingsService, LibraryModel and AssetUtils fields from them. The
 * application graph's inject(this) call in the view's constructors is how these fields get filled,
 * before the view reads any of them.
 */
package com.prilano.pharmacy.library;

import com.prilano.pharmacy.configuration.SettingsService;
import com.prilano.pharmacy.library.model.LibraryModel;
import com.prilano.pharmacy.utils.AssetUtils;
import com.prilano.pharmacy.utils.DeviceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CoverGridView$$InjectAdapter extends Binding<CoverGridView> implements MembersInjector<CoverGridView> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<AssetUtils> _assetUtils;

  public CoverGridView$$InjectAdapter() {
    // With a null provide key, this binding has no get() of its own and only injects into a view
    // that has already been constructed.
    super(null, "members/com.prilano.pharmacy.library.CoverGridView", false, CoverGridView.class);
  }

  @Override
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.prilano.pharmacy.utils.DeviceUtils", CoverGridView.class);
    _settingsService = (Binding<SettingsService>)linker.requestBinding("com.prilano.pharmacy.configuration.SettingsService", CoverGridView.class);
    _libraryModel = (Binding<LibraryModel>)linker.requestBinding("com.prilano.pharmacy.library.model.LibraryModel", CoverGridView.class);
    _assetUtils = (Binding<AssetUtils>)linker.requestBinding("com.prilano.pharmacy.utils.AssetUtils", CoverGridView.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are field dependencies, so getBindings stays empty, and injectMembers has no
    // superclass binding to chain to.
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_assetUtils);
  }

  @Override
  public void injectMembers(CoverGridView object) {
    object._deviceUtils = _deviceUtils.get();
    object._settingsService = _settingsService.get();
    object._libraryModel = _libraryModel.get();
    object._assetUtils = _assetUtils.get();
  }

}
