/*
 * Builds LiveViewModel from a catalog repository provider and a user library repository provider.
 * get() pulls one value from each on every call and passes them through newInstance to the
 * constructor, so each call returns a new view model. The javax create overload wraps both
 * arguments with Providers.asDaggerProvider, then builds the same factory as the Dagger overload.
 */
package com.oblefen.app.feature.live;

import com.oblefen.app.core.catalog.CatalogRepository;
import com.oblefen.app.core.library.UserLibraryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LiveViewModel_Factory implements Factory<LiveViewModel> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<UserLibraryRepository> userLibraryRepositoryProvider;

  public LiveViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<UserLibraryRepository> userLibraryRepositoryProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.userLibraryRepositoryProvider = userLibraryRepositoryProvider;
  }

  @Override
  public LiveViewModel get() {
    // The catalog repository is requested before the user library repository, the order the
    // constructor takes them.
    return newInstance(catalogRepositoryProvider.get(), userLibraryRepositoryProvider.get());
  }

  public static LiveViewModel_Factory create(
      javax.inject.Provider<CatalogRepository> catalogRepositoryProvider,
      javax.inject.Provider<UserLibraryRepository> userLibraryRepositoryProvider) {
    return new LiveViewModel_Factory(Providers.asDaggerProvider(catalogRepositoryProvider), Providers.asDaggerProvider(userLibraryRepositoryProvider));
  }

  public static LiveViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<UserLibraryRepository> userLibraryRepositoryProvider) {
    return new LiveViewModel_Factory(catalogRepositoryProvider, userLibraryRepositoryProvider);
  }

  /**
   * Lets callers that already have both repositories construct the view model without providers.
   */
  public static LiveViewModel newInstance(CatalogRepository catalogRepository,
      UserLibraryRepository userLibraryRepository) {
    return new LiveViewModel(catalogRepository, userLibraryRepository);
  }
}
