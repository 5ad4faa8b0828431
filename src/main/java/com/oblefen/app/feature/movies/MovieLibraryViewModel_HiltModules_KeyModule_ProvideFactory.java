/*
 * Exposes KeyModule's key-set entry as a Factory whose get boxes the result of provide.
 */
package com.oblefen.app.feature.movies;

import dagger.internal.Factory;

public final class MovieLibraryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MovieLibraryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MovieLibraryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Being a nested holder, this builds the shared instance only on first use of create, and every
   * later call reuses it.
   */
  private static final class InstanceHolder {
    static final MovieLibraryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MovieLibraryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
