/*
 * Builds MovieDetailsViewModel instances for the dependency graph. It keeps one provider per
 * constructor argument, and on each get it pulls a value from both providers and passes them to
 * the constructor through newInstance. The two create overloads accept either javax.inject or
 * Dagger providers, and the javax.inject ones are wrapped so the stored fields hold Dagger
 * providers.
 */
package com.oblefen.app.feature.movies;

import androidx.lifecycle.SavedStateHandle;

import com.oblefen.app.core.catalog.CatalogRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MovieDetailsViewModel_Factory implements Factory<MovieDetailsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public MovieDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public MovieDetailsViewModel get() {
    // The providers are queried on every call, so each get builds a new view model. Whether the
    // handle and repository are shared between calls depends on how those providers are scoped.
    return newInstance(savedStateHandleProvider.get(), catalogRepositoryProvider.get());
  }

  public static MovieDetailsViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<CatalogRepository> catalogRepositoryProvider) {
    return new MovieDetailsViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(catalogRepositoryProvider));
  }

  public static MovieDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new MovieDetailsViewModel_Factory(savedStateHandleProvider, catalogRepositoryProvider);
  }

  public static MovieDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      CatalogRepository catalogRepository) {
    return new MovieDetailsViewModel(savedStateHandle, catalogRepository);
  }
}
