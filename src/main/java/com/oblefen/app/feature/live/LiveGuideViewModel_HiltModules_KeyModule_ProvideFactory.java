/*
 * Supplies the key-set entry for LiveGuideViewModel. get boxes the value from KeyModule.provide,
 * which is always true, and create hands back one shared instance.
 */
package com.oblefen.app.feature.live;

import dagger.internal.Factory;

public final class LiveGuideViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LiveGuideViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LiveGuideViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, on the first call to create, with no explicit
   * locking.
   */
  private static final class InstanceHolder {
    static final LiveGuideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveGuideViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
