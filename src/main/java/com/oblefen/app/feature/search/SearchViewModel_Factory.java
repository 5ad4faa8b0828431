/*
 * Creates SearchViewModel objects from a single catalog repository provider. get() asks that
 * provider on each call and hands the result to newInstance. The create overloads differ only in
 * whether the incoming provider is first adapted to the dagger.internal type.
 */
package com.oblefen.app.feature.search;

import com.oblefen.app.core.catalog.CatalogRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public SearchViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // A fresh view model is returned on every call; the repository instance is whatever the
    // provider yields at that moment.
    return newInstance(catalogRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      javax.inject.Provider<CatalogRepository> catalogRepositoryProvider) {
    return new SearchViewModel_Factory(Providers.asDaggerProvider(catalogRepositoryProvider));
  }

  public static SearchViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new SearchViewModel_Factory(catalogRepositoryProvider);
  }

  public static SearchViewModel newInstance(CatalogRepository catalogRepository) {
    return new SearchViewModel(catalogRepository);
  }
}
