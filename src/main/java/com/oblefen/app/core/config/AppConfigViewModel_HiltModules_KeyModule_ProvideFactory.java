/*
 * Supplies the key-set marker for AppConfigViewModel: get and provide both return
 * KeyModule.provide, which is true. create returns one shared factory held in a nested holder
 * class.
 */
package com.oblefen.app.core.config;

import dagger.internal.Factory;

public final class AppConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppConfigViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppConfigViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on first use of create, so the single instance is built lazily under
   * class-loading rules.
   */
  private static final class InstanceHolder {
    static final AppConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppConfigViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
