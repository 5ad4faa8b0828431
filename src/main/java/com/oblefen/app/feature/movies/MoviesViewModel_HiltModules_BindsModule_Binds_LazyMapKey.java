/*
 * Holds the class name keying BindsModule's map entry, plus a field of that type.
 */
package com.oblefen.app.feature.movies;

public final class MoviesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.oblefen.app.feature.movies.MoviesViewModel";

  static MoviesViewModel keepFieldType;
}
