/*
 * Records the lazy map key for BindsModule, which must equal LiveLibraryViewModel's full class
 * name.
 */
package com.oblefen.app.feature.live;

public final class LiveLibraryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.oblefen.app.feature.live.LiveLibraryViewModel";

  static LiveLibraryViewModel keepFieldType;
}
