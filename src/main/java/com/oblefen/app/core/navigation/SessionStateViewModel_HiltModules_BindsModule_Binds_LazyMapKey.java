/*
 * Keeps the class-name string that keys BindsModule's map entry, plus a field of the view-model
 * type.
 */
package com.oblefen.app.core.navigation;

public final class SessionStateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.oblefen.app.core.navigation.SessionStateViewModel";

  static SessionStateViewModel keepFieldType;
}
