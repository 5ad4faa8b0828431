/*
 * Serves KeyModule's constant true as a Factory<Boolean> through one lazily built shared instance.
 */
package com.oblefen.app.feature.series;

import dagger.internal.Factory;

public final class SeriesLibraryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SeriesLibraryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Forwards to KeyModule so that the constant is defined in a single place.
    return SeriesLibraryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on first use, so the instance is created once and only when
     * create() is first called.
     */
    static final SeriesLibraryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SeriesLibraryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
