package com.oblefen.app.feature.home;

/**
 * A lazy version of the key for {@link HomePlaybackViewModel} to avoid initializing the class.
 */
public final class HomePlaybackViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The lazy class key name for {@link HomePlaybackViewModel}. This is a String so initialization
   * of the actual class will happen lazily.
   */
  public static String lazyClassKeyName = "com.oblefen.app.feature.home.HomePlaybackViewModel";

  /**
   * Type reference that keeps the class without initializing it.
   */
  static HomePlaybackViewModel keepFieldType;
}
