/*
 * Builds MoviesViewModel instances from a catalog repository provider, calling newInstance on each
 * get. The create overloads accept either a javax.inject or a Dagger provider, and the
 * javax.inject one is wrapped before it is stored.
 */
package com.oblefen.app.feature.movies;

import com.oblefen.app.core.catalog.CatalogRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MoviesViewModel_Factory implements Factory<MoviesViewModel> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public MoviesViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public MoviesViewModel get() {
    // The provider is asked again on every call, so each get yields a separate view model.
    return newInstance(catalogRepositoryProvider.get());
  }

  public static MoviesViewModel_Factory create(
      javax.inject.Provider<CatalogRepository> catalogRepositoryProvider) {
    return new MoviesViewModel_Factory(Providers.asDaggerProvider(catalogRepositoryProvider));
  }

  public static MoviesViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new MoviesViewModel_Factory(catalogRepositoryProvider);
  }

  public static MoviesViewModel newInstance(CatalogRepository catalogRepository) {
    return new MoviesViewModel(catalogRepository);
  }
}
