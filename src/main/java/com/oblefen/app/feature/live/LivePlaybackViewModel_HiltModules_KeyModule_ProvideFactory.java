/*
 * Supplies the key-set entry for LivePlaybackViewModel. get boxes the always-true result of
 * KeyModule.provide, and create returns one shared factory rather than a new object.
 */
package com.oblefen.app.feature.live;

import dagger.internal.Factory;

public final class LivePlaybackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LivePlaybackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LivePlaybackViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built once, when create first touches this class, with no explicit
   * locking.
   */
  private static final class InstanceHolder {
    static final LivePlaybackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LivePlaybackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
