/*
 * Registers HomePlaybackViewModel with Hilt's view model lookup. BindsModule, in the view model
 * component, places the view model into the ViewModel map under its class key. KeyModule, in the
 * activity-retained component, contributes that same key to the key set, letting the longer-lived
 * scope know the view model exists without instantiating it.
 */
package com.oblefen.app.feature.home;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomePlaybackViewModel_HiltModules {
  private HomePlaybackViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding: no code runs here, it only tells Dagger to expose the injected
     * HomePlaybackViewModel as a ViewModel map entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(HomePlaybackViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HomePlaybackViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomePlaybackViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant marker value; only the class key attached to this entry is used by the key set.
      return true;
    }
  }
}
