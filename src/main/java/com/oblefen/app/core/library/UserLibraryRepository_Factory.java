/*
 * Builds UserLibraryRepository objects for injection: get pulls a Context from the stored provider
 * each call and passes it to newInstance, which constructs the repository. The create overloads
 * take either provider type, wrapping a javax.inject provider as a Dagger one.
 */
package com.oblefen.app.core.library;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UserLibraryRepository_Factory implements Factory<UserLibraryRepository> {
  private final Provider<Context> contextProvider;

  public UserLibraryRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserLibraryRepository get() {
    // No instance is kept here, so repeated calls return distinct repositories.
    return newInstance(contextProvider.get());
  }

  public static UserLibraryRepository_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new UserLibraryRepository_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static UserLibraryRepository_Factory create(Provider<Context> contextProvider) {
    return new UserLibraryRepository_Factory(contextProvider);
  }

  public static UserLibraryRepository newInstance(Context context) {
    return new UserLibraryRepository(context);
  }
}
