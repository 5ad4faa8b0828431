/*
 * Builds MovieLibraryViewModel instances from a single repository provider, calling newInstance on
 * each get. The create overloads accept either a javax.inject or a Dagger provider, and the
 * javax.inject one is wrapped before it is stored.
 */
package com.oblefen.app.feature.movies;

import com.oblefen.app.core.library.UserLibraryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MovieLibraryViewModel_Factory implements Factory<MovieLibraryViewModel> {
  private final Provider<UserLibraryRepository> userLibraryRepositoryProvider;

  public MovieLibraryViewModel_Factory(Provider<UserLibraryRepository> userLibraryRepositoryProvider) {
    this.userLibraryRepositoryProvider = userLibraryRepositoryProvider;
  }

  @Override
  public MovieLibraryViewModel get() {
    // The provider is asked again on every call, so each get yields a separate view model built
    // around whatever the provider returns.
    return newInstance(userLibraryRepositoryProvider.get());
  }

  public static MovieLibraryViewModel_Factory create(
      javax.inject.Provider<UserLibraryRepository> userLibraryRepositoryProvider) {
    return new MovieLibraryViewModel_Factory(Providers.asDaggerProvider(userLibraryRepositoryProvider));
  }

  public static MovieLibraryViewModel_Factory create(
      Provider<UserLibraryRepository> userLibraryRepositoryProvider) {
    return new MovieLibraryViewModel_Factory(userLibraryRepositoryProvider);
  }

  public static MovieLibraryViewModel newInstance(UserLibraryRepository userLibraryRepository) {
    return new MovieLibraryViewModel(userLibraryRepository);
  }
}
