/*
 * Builds CatalogRepository objects for injection: get asks the stored Context provider for a
 * Context and hands it to newInstance. The two create overloads differ only in the provider type
 * they accept, and a javax.inject provider is wrapped as a Dagger provider first.
 */
package com.oblefen.app.core.catalog;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CatalogRepository_Factory implements Factory<CatalogRepository> {
  private final Provider<Context> contextProvider;

  public CatalogRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CatalogRepository get() {
    // Nothing is cached, so each call constructs a new repository; any sharing has to come from
    // whoever holds this factory.
    return newInstance(contextProvider.get());
  }

  public static CatalogRepository_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new CatalogRepository_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static CatalogRepository_Factory create(Provider<Context> contextProvider) {
    return new CatalogRepository_Factory(contextProvider);
  }

  public static CatalogRepository newInstance(Context context) {
    return new CatalogRepository(context);
  }
}
