/*
 * Supplies the key-set marker for HomePlaybackViewModel as a Factory<Boolean>. Both get() and the
 * static provide() forward to KeyModule.provide(), and create() returns one shared instance held
 * in a nested holder class.
 */
package com.oblefen.app.feature.home;

import dagger.internal.Factory;

public final class HomePlaybackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomePlaybackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomePlaybackViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder once, on its first access from create(), so the single factory
   * instance is built lazily and every create() call returns the same object.
   */
  private static final class InstanceHolder {
    static final HomePlaybackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomePlaybackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
