/*
 * Dagger 1 binding that creates LibraryActivity and injects its eight own fields plus whatever
 * PurchasingActivity injects. attach resolves one binding per dependency key and one members-only
 * binding for the superclass. getDependencies reports all nine of them as injection bindings.
 * injectMembers then copies an instance from each binding into the activity and hands the same
 * object to the superclass binding. attach has to run before get or injectMembers, because every
 * binding field is null until then.
 */
package com.prilano.pharmacy;

import com.prilano.pharmacy.auth.AuthProgressDialogFactory;
import com.prilano.pharmacy.auth.AuthenticationHandlerFactory;
import com.prilano.pharmacy.configuration.SettingsService;
import com.prilano.pharmacy.library.model.LibraryModel;
import com.prilano.pharmacy.purchasing.PurchasingActivity;
import com.prilano.pharmacy.utils.AssetUtils;
import com.prilano.pharmacy.utils.DeviceUtils;
import com.prilano.pharmacy.utils.ExternalIntentHandler;
import com.prilano.pharmacy.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LibraryActivity$$InjectAdapter extends Binding<LibraryActivity> implements MembersInjector<LibraryActivity>, Provider<LibraryActivity> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<LibraryModel> _libraryModel;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<AuthenticationHandlerFactory> _authenticationHandlerFactory;
  private Binding<AuthProgressDialogFactory> _authProgressDialogFactory;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<AssetUtils> _assetUtils;
  /**
   * Members-injection binding for the parent class. It is used only to fill fields that
   * PurchasingActivity declares, never to construct an object.
   */
  private Binding<PurchasingActivity> supertype;

  // Constructor
  public LibraryActivity$$InjectAdapter() {
    // The provide key is the class name and the members key carries the members/ prefix; false
    // means instances are not shared as singletons.
    super("com.prilano.pharmacy.LibraryActivity", "members/com.prilano.pharmacy.LibraryActivity", false, LibraryActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.prilano.pharmacy.utils.DeviceUtils", LibraryActivity.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.prilano.pharmacy.library.model.LibraryModel", LibraryActivity.class);
    _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.prilano.pharmacy.utils.ExternalIntentHandler", LibraryActivity.class);
    _authenticationHandlerFactory = (Binding<AuthenticationHandlerFactory>) linker.requestBinding("com.prilano.pharmacy.auth.AuthenticationHandlerFactory", LibraryActivity.class);
    _authProgressDialogFactory = (Binding<AuthProgressDialogFactory>) linker.requestBinding("com.prilano.pharmacy.auth.AuthProgressDialogFactory", LibraryActivity.class);
    _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.prilano.pharmacy.utils.NetworkUtils", LibraryActivity.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.prilano.pharmacy.configuration.SettingsService", LibraryActivity.class);
    _assetUtils = (Binding<AssetUtils>) linker.requestBinding("com.prilano.pharmacy.utils.AssetUtils", LibraryActivity.class);
    // The members/ key requests field injection of the parent class rather than a provider of it.
    supertype = (Binding<PurchasingActivity>) linker.requestBinding("members/com.prilano.pharmacy.purchasing.PurchasingActivity", LibraryActivity.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectionBindings) {
    injectionBindings.add(_deviceUtils);
    injectionBindings.add(_libraryModel);
    injectionBindings.add(_externalIntentHandler);
    injectionBindings.add(_authenticationHandlerFactory);
    injectionBindings.add(_authProgressDialogFactory);
    injectionBindings.add(_networkUtils);
    injectionBindings.add(_settingsService);
    injectionBindings.add(_assetUtils);
    injectionBindings.add(supertype);
  }

  @Override
  public LibraryActivity get() {
    // get builds the activity with its no-argument constructor and then injects it.
    // LibraryActivity's constructor also injects itself through the application graph, so the
    // fields can be assigned twice.
    LibraryActivity result = new LibraryActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LibraryActivity object) {
    // Subclass fields are assigned first and the parent's last. Each value comes from the get of
    // the matching resolved binding.
    object._deviceUtils = _deviceUtils.get();
    object._libraryModel = _libraryModel.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._authenticationHandlerFactory = _authenticationHandlerFactory.get();
    object._authProgressDialogFactory = _authProgressDialogFactory.get();
    object._networkUtils = _networkUtils.get();
    object._settingsService = _settingsService.get();
    object._assetUtils = _assetUtils.get();
    // Delegates to the parent's members binding so that PurchasingActivity's injected fields are
    // filled on this same object.
    supertype.injectMembers(object);
  }

}
