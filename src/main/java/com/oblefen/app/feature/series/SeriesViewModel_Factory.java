/*
 * Creates SeriesViewModel objects from a catalog repository provider. get() resolves the provider
 * on each call and passes the repository to newInstance. The two create overloads differ only in
 * whether the provider is first adapted to the dagger.internal type.
 */
package com.oblefen.app.feature.series;

import com.oblefen.app.core.catalog.CatalogRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SeriesViewModel_Factory implements Factory<SeriesViewModel> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public SeriesViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public SeriesViewModel get() {
    // No caching happens here: each call builds a separate view model from whatever the provider
    // returns.
    return newInstance(catalogRepositoryProvider.get());
  }

  public static SeriesViewModel_Factory create(
      javax.inject.Provider<CatalogRepository> catalogRepositoryProvider) {
    return new SeriesViewModel_Factory(Providers.asDaggerProvider(catalogRepositoryProvider));
  }

  public static SeriesViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new SeriesViewModel_Factory(catalogRepositoryProvider);
  }

  public static SeriesViewModel newInstance(CatalogRepository catalogRepository) {
    return new SeriesViewModel(catalogRepository);
  }
}
