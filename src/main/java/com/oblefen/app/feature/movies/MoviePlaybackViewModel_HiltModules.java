/*
 * Registers MoviePlaybackViewModel with Hilt's view-model lookup in two parts. BindsModule, in the
 * view-model component, maps the class key to the instance. KeyModule, in the activity-retained
 * component, adds the same class key to Hilt's key set.
 */
package com.oblefen.app.feature.movies;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MoviePlaybackViewModel_HiltModules {
  private MoviePlaybackViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MoviePlaybackViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MoviePlaybackViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MoviePlaybackViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no data; only the key's presence in the set matters.
      return true;
    }
  }
}
