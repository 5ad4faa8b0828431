package com.oblefen.app.feature.home;

/**
 * A lazy version of the key for {@link HomeViewModel} to avoid initializing the class.
 */
public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The lazy class key name for {@link HomeViewModel}. This is a String so initialization
   * of the actual class will happen lazily.
   */
  public static String lazyClassKeyName = "com.oblefen.app.feature.home.HomeViewModel";

  /**
   * Type reference that keeps the class without initializing it.
   */
  static HomeViewModel keepFieldType;
}
