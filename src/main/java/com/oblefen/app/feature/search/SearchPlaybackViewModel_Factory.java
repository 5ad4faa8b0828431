/*
 * Supplies SearchPlaybackViewModel objects by pulling four collaborators from providers captured
 * at construction: the catalog, session and playback repositories and the Xtream provider client.
 * get() resolves all four in constructor order and passes them to newInstance, which is the only
 * call site of the constructor here. Either create overload can be used. The javax.inject overload
 * adapts each provider first so that the fields keep one provider type.
 */
package com.oblefen.app.feature.search;

import com.oblefen.app.core.catalog.CatalogRepository;
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient;
import com.oblefen.app.core.player.PlaybackRepository;
import com.oblefen.app.core.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SearchPlaybackViewModel_Factory implements Factory<SearchPlaybackViewModel> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  private final Provider<XtreamProviderClient> providerClientProvider;

  public SearchPlaybackViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<XtreamProviderClient> providerClientProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.providerClientProvider = providerClientProvider;
  }

  @Override
  public SearchPlaybackViewModel get() {
    // Providers are resolved left to right on every call. If one of them throws, the providers
    // after it are not asked and no view model is returned.
    return newInstance(catalogRepositoryProvider.get(), sessionRepositoryProvider.get(), playbackRepositoryProvider.get(), providerClientProvider.get());
  }

  public static SearchPlaybackViewModel_Factory create(
      javax.inject.Provider<CatalogRepository> catalogRepositoryProvider,
      javax.inject.Provider<SessionRepository> sessionRepositoryProvider,
      javax.inject.Provider<PlaybackRepository> playbackRepositoryProvider,
      javax.inject.Provider<XtreamProviderClient> providerClientProvider) {
    // Each javax.inject provider goes through Providers.asDaggerProvider first, because the
    // constructor only accepts the dagger.internal provider type.
    return new SearchPlaybackViewModel_Factory(Providers.asDaggerProvider(catalogRepositoryProvider), Providers.asDaggerProvider(sessionRepositoryProvider), Providers.asDaggerProvider(playbackRepositoryProvider), Providers.asDaggerProvider(providerClientProvider));
  }

  public static SearchPlaybackViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<XtreamProviderClient> providerClientProvider) {
    return new SearchPlaybackViewModel_Factory(catalogRepositoryProvider, sessionRepositoryProvider, playbackRepositoryProvider, providerClientProvider);
  }

  public static SearchPlaybackViewModel newInstance(CatalogRepository catalogRepository,
      SessionRepository sessionRepository, PlaybackRepository playbackRepository,
      XtreamProviderClient providerClient) {
    // Argument order must match the view model's constructor; the values are passed on exactly as
    // received, with no checks or defaults added.
    return new SearchPlaybackViewModel(catalogRepository, sessionRepository, playbackRepository, providerClient);
  }
}
