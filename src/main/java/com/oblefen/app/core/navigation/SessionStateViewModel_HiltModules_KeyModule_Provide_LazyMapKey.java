/*
 * Keeps the class-name string that keys KeyModule's set entry, plus a field of the view-model
 * type.
 */
package com.oblefen.app.core.navigation;

public final class SessionStateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.oblefen.app.core.navigation.SessionStateViewModel";

  static SessionStateViewModel keepFieldType;
}
