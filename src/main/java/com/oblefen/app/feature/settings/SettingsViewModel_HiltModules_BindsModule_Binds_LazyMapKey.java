/*
 * Records the SettingsViewModel class name used as the lazy map key for the binds entry.
 */
package com.oblefen.app.feature.settings;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.oblefen.app.feature.settings.SettingsViewModel";

  static SettingsViewModel keepFieldType;
}
