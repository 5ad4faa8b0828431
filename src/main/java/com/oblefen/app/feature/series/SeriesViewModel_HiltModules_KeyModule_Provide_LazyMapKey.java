/*
 * Records the SeriesViewModel class name used as the lazy map key for the key-set entry.
 */
package com.oblefen.app.feature.series;

public final class SeriesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.oblefen.app.feature.series.SeriesViewModel";

  static SeriesViewModel keepFieldType;
}
