package com.oblefen.app.feature.live;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LiveGuideViewModel_HiltModules {
  private LiveGuideViewModel_HiltModules() {
  }

  /**
   * Puts LiveGuideViewModel into the ViewModel map under its class key, so a lookup by class
   * returns it.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LiveGuideViewModel.class)
    public abstract ViewModel binds(LiveGuideViewModel vm);
  }

  /**
   * Adds the same class key to a marker map; the true value only records presence.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LiveGuideViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
