/*
 * Wraps KeyModule's constant true as a Factory<Boolean>: get() boxes the value from provide(), and
 * provide() forwards to KeyModule.
 */
package com.oblefen.app.feature.search;

import dagger.internal.Factory;

public final class SearchPlaybackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchPlaybackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchPlaybackViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, when create() first touches the holder class, and then shared by every caller.
     */
    static final SearchPlaybackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchPlaybackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
