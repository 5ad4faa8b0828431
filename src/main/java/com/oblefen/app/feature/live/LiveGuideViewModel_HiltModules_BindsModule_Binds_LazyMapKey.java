/*
 * Records the lazy map key for BindsModule, which must equal LiveGuideViewModel's full class name.
 */
package com.oblefen.app.feature.live;

public final class LiveGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.oblefen.app.feature.live.LiveGuideViewModel";

  static LiveGuideViewModel keepFieldType;
}
