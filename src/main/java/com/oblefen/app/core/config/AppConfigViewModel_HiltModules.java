/*
 * Registers AppConfigViewModel with Hilt's view-model lookup in two halves keyed by the same
 * class. KeyModule, installed in the activity-retained component, adds the class to the key set.
 * BindsModule, installed in the view-model component, maps that key to the injected instance typed
 * as ViewModel. Private constructors stop the holder and KeyModule from being instantiated.
 */
package com.oblefen.app.core.config;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppConfigViewModel_HiltModules {
  private AppConfigViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppConfigViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no meaning; only the presence of the class key in the key set matters.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppConfigViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AppConfigViewModel vm);
  }
}
