/*
 * Creates HomePlaybackViewModel objects from four dependencies: catalog repository, session
 * repository, playback repository and the Xtream provider client. The factory stores one provider
 * per dependency and resolves none of them until get() is called. At that point each provider is
 * queried and the four results are passed through newInstance into the view model constructor. The
 * create overloads differ only in whether they accept javax.inject or Dagger providers.
 */
package com.oblefen.app.feature.home;

import com.oblefen.app.core.catalog.CatalogRepository;
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient;
import com.oblefen.app.core.player.PlaybackRepository;
import com.oblefen.app.core.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HomePlaybackViewModel_Factory implements Factory<HomePlaybackViewModel> {
  /**
   * Each of the four provider fields is held unresolved, so building the factory does not yet
   * create a catalog, session, playback repository or client.
   */
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  private final Provider<XtreamProviderClient> providerClientProvider;

  public HomePlaybackViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<XtreamProviderClient> providerClientProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.providerClientProvider = providerClientProvider;
  }

  @Override
  public HomePlaybackViewModel get() {
    // All four providers are queried on every call, in constructor-parameter order, so each new
    // view model gets whatever instance each binding supplies at that moment rather than values
    // cached in this factory.
    return newInstance(catalogRepositoryProvider.get(), sessionRepositoryProvider.get(), playbackRepositoryProvider.get(), providerClientProvider.get());
  }

  public static HomePlaybackViewModel_Factory create(
      javax.inject.Provider<CatalogRepository> catalogRepositoryProvider,
      javax.inject.Provider<SessionRepository> sessionRepositoryProvider,
      javax.inject.Provider<PlaybackRepository> playbackRepositoryProvider,
      javax.inject.Provider<XtreamProviderClient> providerClientProvider) {
    // Every javax.inject provider is wrapped into a Dagger Provider individually, keeping the
    // catalog, session, playback, client order that the constructor expects.
    return new HomePlaybackViewModel_Factory(Providers.asDaggerProvider(catalogRepositoryProvider), Providers.asDaggerProvider(sessionRepositoryProvider), Providers.asDaggerProvider(playbackRepositoryProvider), Providers.asDaggerProvider(providerClientProvider));
  }

  public static HomePlaybackViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<XtreamProviderClient> providerClientProvider) {
    // Dagger providers need no adaptation, so they are passed straight to the constructor.
    return new HomePlaybackViewModel_Factory(catalogRepositoryProvider, sessionRepositoryProvider, playbackRepositoryProvider, providerClientProvider);
  }

  /**
   * Builds the view model from already resolved dependencies, bypassing the providers; get() uses
   * this same path so both routes construct identically.
   */
  public static HomePlaybackViewModel newInstance(CatalogRepository catalogRepository,
      SessionRepository sessionRepository, PlaybackRepository playbackRepository,
      XtreamProviderClient providerClient) {
    return new HomePlaybackViewModel(catalogRepository, sessionRepository, playbackRepository, providerClient);
  }
}
