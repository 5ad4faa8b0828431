/*
 * Registers SeriesLibraryViewModel with Hilt in two halves. BindsModule, in the view model
 * component, places the instance into the HiltViewModelMap map keyed by class. KeyModule, in the
 * activity-retained component, lists the same key in the key set with the value true. Without both
 * entries, Hilt would not find the class when creating view models.
 */
package com.oblefen.app.feature.series;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SeriesLibraryViewModel_HiltModules {
  private SeriesLibraryViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        SeriesLibraryViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(SeriesLibraryViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        SeriesLibraryViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant marker; only the existence of the key entry is used.
      return true;
    }
  }
}
