/*
 * Records the lazy map key for BindsModule, which must equal LiveViewModel's full class name.
 */
package com.oblefen.app.feature.live;

public final class LiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.oblefen.app.feature.live.LiveViewModel";

  static LiveViewModel keepFieldType;
}
