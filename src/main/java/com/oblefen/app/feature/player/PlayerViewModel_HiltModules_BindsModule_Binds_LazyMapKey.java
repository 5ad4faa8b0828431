package com.oblefen.app.feature.player;

public final class PlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The map key string. It must equal the keyed class's fully qualified name.
   */
  public static String lazyClassKeyName = "com.oblefen.app.feature.player.PlayerViewModel";

  // Only declared so the keyed class type stays referenced.
  static PlayerViewModel keepFieldType;
}
