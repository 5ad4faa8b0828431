/*
 * Builds LiveLibraryViewModel from a single UserLibraryRepository provider. get() asks that
 * provider on each call and passes the result through newInstance to the constructor, so no view
 * model is cached. The javax create overload wraps its argument with Providers.asDaggerProvider
 * and then uses the same constructor as the Dagger overload.
 */
package com.oblefen.app.feature.live;

import com.oblefen.app.core.library.UserLibraryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LiveLibraryViewModel_Factory implements Factory<LiveLibraryViewModel> {
  private final Provider<UserLibraryRepository> userLibraryRepositoryProvider;

  public LiveLibraryViewModel_Factory(
      Provider<UserLibraryRepository> userLibraryRepositoryProvider) {
    this.userLibraryRepositoryProvider = userLibraryRepositoryProvider;
  }

  @Override
  public LiveLibraryViewModel get() {
    return newInstance(userLibraryRepositoryProvider.get());
  }

  public static LiveLibraryViewModel_Factory create(
      javax.inject.Provider<UserLibraryRepository> userLibraryRepositoryProvider) {
    return new LiveLibraryViewModel_Factory(Providers.asDaggerProvider(userLibraryRepositoryProvider));
  }

  public static LiveLibraryViewModel_Factory create(
      Provider<UserLibraryRepository> userLibraryRepositoryProvider) {
    return new LiveLibraryViewModel_Factory(userLibraryRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model without a provider.
   */
  public static LiveLibraryViewModel newInstance(UserLibraryRepository userLibraryRepository) {
    return new LiveLibraryViewModel(userLibraryRepository);
  }
}
