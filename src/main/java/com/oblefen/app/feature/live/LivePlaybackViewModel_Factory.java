/*
 * Builds LivePlaybackViewModel from three providers held in fields: the session repository, the
 * playback repository and the provider client. Each get() pulls one value from each provider in
 * that order and passes them to newInstance, which calls the constructor, so every call yields a
 * new view model. Both create overloads end in the same constructor; the javax form first wraps
 * each argument with Providers.asDaggerProvider.
 */
package com.oblefen.app.feature.live;

import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient;
import com.oblefen.app.core.player.PlaybackRepository;
import com.oblefen.app.core.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LivePlaybackViewModel_Factory implements Factory<LivePlaybackViewModel> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  private final Provider<XtreamProviderClient> providerClientProvider;

  /**
   * The argument order differs from LiveGuideViewModel_Factory. Here the session repository comes
   * first and the client comes last, matching the view model's constructor, so swapping two
   * providers of different types would not compile.
   */
  public LivePlaybackViewModel_Factory(Provider<SessionRepository> sessionRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<XtreamProviderClient> providerClientProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.providerClientProvider = providerClientProvider;
  }

  @Override
  public LivePlaybackViewModel get() {
    return newInstance(sessionRepositoryProvider.get(), playbackRepositoryProvider.get(), providerClientProvider.get());
  }

  public static LivePlaybackViewModel_Factory create(
      javax.inject.Provider<SessionRepository> sessionRepositoryProvider,
      javax.inject.Provider<PlaybackRepository> playbackRepositoryProvider,
      javax.inject.Provider<XtreamProviderClient> providerClientProvider) {
    // Each of the three javax providers is wrapped separately, and the arguments keep the
    // constructor's order.
    return new LivePlaybackViewModel_Factory(Providers.asDaggerProvider(sessionRepositoryProvider), Providers.asDaggerProvider(playbackRepositoryProvider), Providers.asDaggerProvider(providerClientProvider));
  }

  public static LivePlaybackViewModel_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<XtreamProviderClient> providerClientProvider) {
    return new LivePlaybackViewModel_Factory(sessionRepositoryProvider, playbackRepositoryProvider, providerClientProvider);
  }

  /**
   * Can be called directly with ready dependencies, without going through providers.
   */
  public static LivePlaybackViewModel newInstance(SessionRepository sessionRepository,
      PlaybackRepository playbackRepository, XtreamProviderClient providerClient) {
    return new LivePlaybackViewModel(sessionRepository, playbackRepository, providerClient);
  }
}
