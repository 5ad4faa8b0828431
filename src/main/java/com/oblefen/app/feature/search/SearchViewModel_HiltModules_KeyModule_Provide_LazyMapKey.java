package com.oblefen.app.feature.search;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The map key string. It must equal the keyed class's fully qualified name.
   */
  public static String lazyClassKeyName = "com.oblefen.app.feature.search.SearchViewModel";

  // Only declared so the keyed class type stays referenced.
  static SearchViewModel keepFieldType;
}
