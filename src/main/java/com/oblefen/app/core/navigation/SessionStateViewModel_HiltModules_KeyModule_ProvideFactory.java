/*
 * Supplies the key-set marker for SessionStateViewModel: get and provide both forward to
 * KeyModule.provide, which returns true. create hands out a single shared factory held in a nested
 * holder class.
 */
package com.oblefen.app.core.navigation;

import dagger.internal.Factory;

public final class SessionStateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SessionStateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SessionStateViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded on first create call, which gives lazy, once-only construction of
   * the instance.
   */
  private static final class InstanceHolder {
    static final SessionStateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SessionStateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
