/*
 * Records the lazy map key for BindsModule, which must equal LivePlaybackViewModel's full class
 * name.
 */
package com.oblefen.app.feature.live;

public final class LivePlaybackViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.oblefen.app.feature.live.LivePlaybackViewModel";

  static LivePlaybackViewModel keepFieldType;
}
