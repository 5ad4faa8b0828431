/*
 * Builds SeriesLibraryViewModel objects from one user library repository provider. The constructor
 * only stores the provider. get() asks the provider for a repository on each call and forwards it
 * to newInstance. The javax.inject create overload adapts the provider to the dagger.internal
 * type, and the other overload passes it straight through.
 */
package com.oblefen.app.feature.series;

import com.oblefen.app.core.library.UserLibraryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SeriesLibraryViewModel_Factory implements Factory<SeriesLibraryViewModel> {
  private final Provider<UserLibraryRepository> userLibraryRepositoryProvider;

  public SeriesLibraryViewModel_Factory(
      Provider<UserLibraryRepository> userLibraryRepositoryProvider) {
    this.userLibraryRepositoryProvider = userLibraryRepositoryProvider;
  }

  @Override
  public SeriesLibraryViewModel get() {
    // Every call yields a new view model; the repository it receives may or may not be shared,
    // depending on the provider's binding.
    return newInstance(userLibraryRepositoryProvider.get());
  }

  public static SeriesLibraryViewModel_Factory create(
      javax.inject.Provider<UserLibraryRepository> userLibraryRepositoryProvider) {
    return new SeriesLibraryViewModel_Factory(Providers.asDaggerProvider(userLibraryRepositoryProvider));
  }

  public static SeriesLibraryViewModel_Factory create(
      Provider<UserLibraryRepository> userLibraryRepositoryProvider) {
    return new SeriesLibraryViewModel_Factory(userLibraryRepositoryProvider);
  }

  public static SeriesLibraryViewModel newInstance(UserLibraryRepository userLibraryRepository) {
    return new SeriesLibraryViewModel(userLibraryRepository);
  }
}
