/*
 * Holds the class name that keys KeyModule's set entry, plus a field of that type.
 */
package com.oblefen.app.feature.movies;

public final class MoviePlaybackViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.oblefen.app.feature.movies.MoviePlaybackViewModel";

  static MoviePlaybackViewModel keepFieldType;
}
