/*
 * Records the StartupViewModel class name used as the lazy map key for the binds entry.
 */
package com.oblefen.app.feature.startup;

public final class StartupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.oblefen.app.feature.startup.StartupViewModel";

  static StartupViewModel keepFieldType;
}
