/*
 * Builds MoviePlaybackViewModel instances from three providers: session, playback and the Xtream
 * provider client. On each get it pulls one value from every provider and hands them, in
 * constructor order, to newInstance. The create overloads accept either javax.inject or Dagger
 * providers, and the javax.inject ones are wrapped so all three fields share one provider type.
 */
package com.oblefen.app.feature.movies;

import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient;
import com.oblefen.app.core.player.PlaybackRepository;
import com.oblefen.app.core.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MoviePlaybackViewModel_Factory implements Factory<MoviePlaybackViewModel> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  private final Provider<XtreamProviderClient> providerClientProvider;

  public MoviePlaybackViewModel_Factory(Provider<SessionRepository> sessionRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<XtreamProviderClient> providerClientProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.providerClientProvider = providerClientProvider;
  }

  @Override
  public MoviePlaybackViewModel get() {
    // All three providers are asked on every call, so each get builds a new view model. Argument
    // order must match the constructor: session repository, then playback repository, then client.
    return newInstance(sessionRepositoryProvider.get(), playbackRepositoryProvider.get(), providerClientProvider.get());
  }

  public static MoviePlaybackViewModel_Factory create(
      javax.inject.Provider<SessionRepository> sessionRepositoryProvider,
      javax.inject.Provider<PlaybackRepository> playbackRepositoryProvider,
      javax.inject.Provider<XtreamProviderClient> providerClientProvider) {
    // Each javax.inject provider is wrapped separately before being passed in, and the constructor
    // order is kept.
    return new MoviePlaybackViewModel_Factory(Providers.asDaggerProvider(sessionRepositoryProvider), Providers.asDaggerProvider(playbackRepositoryProvider), Providers.asDaggerProvider(providerClientProvider));
  }

  public static MoviePlaybackViewModel_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<XtreamProviderClient> providerClientProvider) {
    return new MoviePlaybackViewModel_Factory(sessionRepositoryProvider, playbackRepositoryProvider, providerClientProvider);
  }

  public static MoviePlaybackViewModel newInstance(SessionRepository sessionRepository,
      PlaybackRepository playbackRepository, XtreamProviderClient providerClient) {
    return new MoviePlaybackViewModel(sessionRepository, playbackRepository, providerClient);
  }
}
