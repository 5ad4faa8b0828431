/*
 * Keeps the class-name string that keys BindsModule's map entry, plus a field of the view-model
 * type.
 */
package com.oblefen.app.core.config;

public final class AppConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.oblefen.app.core.config.AppConfigViewModel";

  static AppConfigViewModel keepFieldType;
}
