package com.oblefen.app.feature.auth;

/**
 * A lazy version of the key for {@link AuthViewModel} to avoid initializing the class.
 */
public final class AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The lazy class key name for {@link AuthViewModel}. This is a String so initialization
   * of the actual class will happen lazily.
   */
  public static String lazyClassKeyName = "com.oblefen.app.feature.auth.AuthViewModel";

  /**
   * Type reference that keeps the class without initializing it.
   */
  static AuthViewModel keepFieldType;
}
