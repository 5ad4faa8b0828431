/*
 * Registers SeriesViewModel with Hilt's view-model lookup through two Dagger modules grouped under
 * one holder class. BindsModule, installed in ViewModelComponent, puts the instance into the
 * HiltViewModelMap map. KeyModule, installed in ActivityRetainedComponent, adds the same class key
 * to the key set, so both entries must keep that class key.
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

public final class SeriesViewModel_HiltModules {
  private SeriesViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SeriesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SeriesViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SeriesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry's value is constant; the class key is what this binding adds.
      return true;
    }
  }
}
