/*
 * Creates HomeViewModel objects from four dependencies: session repository, catalog repository,
 * user library repository and playback progress repository. The factory keeps one provider per
 * dependency and resolves them only when get() is called. get() then queries all four and passes
 * the results through newInstance into the view model constructor. The create overloads accept
 * either javax.inject or Dagger providers and normalise to Dagger ones.
 */
package com.oblefen.app.feature.home;

import com.oblefen.app.core.catalog.CatalogRepository;
import com.oblefen.app.core.library.UserLibraryRepository;
import com.oblefen.app.core.player.PlaybackProgressRepository;
import com.oblefen.app.core.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * The provider fields stay unresolved until get(), so constructing the factory creates none of
   * the four repositories.
   */
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<UserLibraryRepository> userLibraryRepositoryProvider;

  /**
   * Playback progress provider; the repository it yields is the same type that
   * PlaybackProgressRepository_Factory builds from a Context.
   */
  private final Provider<PlaybackProgressRepository> playbackProgressRepositoryProvider;

  public HomeViewModel_Factory(Provider<SessionRepository> sessionRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<UserLibraryRepository> userLibraryRepositoryProvider,
      Provider<PlaybackProgressRepository> playbackProgressRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.userLibraryRepositoryProvider = userLibraryRepositoryProvider;
    this.playbackProgressRepositoryProvider = playbackProgressRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Queries every provider on each call, in session, catalog, library, progress order, so two
    // view models share a repository only if that repository's binding hands back the same
    // instance.
    return newInstance(sessionRepositoryProvider.get(), catalogRepositoryProvider.get(), userLibraryRepositoryProvider.get(), playbackProgressRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(
      javax.inject.Provider<SessionRepository> sessionRepositoryProvider,
      javax.inject.Provider<CatalogRepository> catalogRepositoryProvider,
      javax.inject.Provider<UserLibraryRepository> userLibraryRepositoryProvider,
      javax.inject.Provider<PlaybackProgressRepository> playbackProgressRepositoryProvider) {
    // Each javax.inject provider is wrapped separately, preserving the argument order the
    // constructor expects.
    return new HomeViewModel_Factory(Providers.asDaggerProvider(sessionRepositoryProvider), Providers.asDaggerProvider(catalogRepositoryProvider), Providers.asDaggerProvider(userLibraryRepositoryProvider), Providers.asDaggerProvider(playbackProgressRepositoryProvider));
  }

  public static HomeViewModel_Factory create(Provider<SessionRepository> sessionRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<UserLibraryRepository> userLibraryRepositoryProvider,
      Provider<PlaybackProgressRepository> playbackProgressRepositoryProvider) {
    // Dagger providers are stored as given, with no wrapping.
    return new HomeViewModel_Factory(sessionRepositoryProvider, catalogRepositoryProvider, userLibraryRepositoryProvider, playbackProgressRepositoryProvider);
  }

  /**
   * Direct construction from resolved repositories; get() also calls this, so both paths build the
   * view model the same way.
   */
  public static HomeViewModel newInstance(SessionRepository sessionRepository,
      CatalogRepository catalogRepository, UserLibraryRepository userLibraryRepository,
      PlaybackProgressRepository playbackProgressRepository) {
    return new HomeViewModel(sessionRepository, catalogRepository, userLibraryRepository, playbackProgressRepository);
  }
}
