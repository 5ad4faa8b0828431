/*
 * Produces PlaybackRepository objects whose single dependency is a UserLibraryRepository; the
 * factory holds a provider for it and resolves it anew on every get() call rather than once at
 * construction.
 */
package com.oblefen.app.core.player;

import com.oblefen.app.core.library.UserLibraryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PlaybackRepository_Factory implements Factory<PlaybackRepository> {
  private final Provider<UserLibraryRepository> userLibraryRepositoryProvider;

  public PlaybackRepository_Factory(
      Provider<UserLibraryRepository> userLibraryRepositoryProvider) {
    this.userLibraryRepositoryProvider = userLibraryRepositoryProvider;
  }

  @Override
  public PlaybackRepository get() {
    // Each call resolves the library repository again, so whether two PlaybackRepository objects
    // share one UserLibraryRepository depends on how that provider is bound.
    return newInstance(userLibraryRepositoryProvider.get());
  }

  public static PlaybackRepository_Factory create(
      javax.inject.Provider<UserLibraryRepository> userLibraryRepositoryProvider) {
    return new PlaybackRepository_Factory(Providers.asDaggerProvider(userLibraryRepositoryProvider));
  }

  public static PlaybackRepository_Factory create(
      Provider<UserLibraryRepository> userLibraryRepositoryProvider) {
    return new PlaybackRepository_Factory(userLibraryRepositoryProvider);
  }

  /**
   * Direct construction path shared by get() and by callers that already have the dependency in
   * hand.
   */
  public static PlaybackRepository newInstance(UserLibraryRepository userLibraryRepository) {
    return new PlaybackRepository(userLibraryRepository);
  }
}
