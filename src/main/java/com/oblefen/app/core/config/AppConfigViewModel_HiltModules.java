package com.oblefen.app.core.config;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds two map entries keyed by AppConfigViewModel: a presence marker and the ViewModel binding
 * itself.
 */
public final class AppConfigViewModel_HiltModules {
  private AppConfigViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here; the value true just marks that the key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AppConfigViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppConfigViewModel.class)
    public abstract ViewModel binds(AppConfigViewModel vm);
  }
}
