package com.oblefen.app.feature.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomePlaybackViewModel_HiltModules {
  private HomePlaybackViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds HomePlaybackViewModel to the ViewModel map. The key is a class name, so the class loads
     * only on lookup.
     */
    @Binds
    @IntoMap
    @LazyClassKey(HomePlaybackViewModel.class)
    public abstract ViewModel binds(HomePlaybackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Pairs the same key with the value true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(HomePlaybackViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
