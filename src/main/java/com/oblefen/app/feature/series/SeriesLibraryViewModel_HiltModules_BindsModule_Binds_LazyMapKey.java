package com.oblefen.app.feature.series;

public final class SeriesLibraryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The map key string. It must equal the keyed class's fully qualified name.
   */
  public static String lazyClassKeyName = "com.oblefen.app.feature.series.SeriesLibraryViewModel";

  // Only declared so the keyed class type stays referenced.
  static SeriesLibraryViewModel keepFieldType;
}
