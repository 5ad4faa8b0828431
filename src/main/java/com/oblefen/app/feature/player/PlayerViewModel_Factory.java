/*
 * Builds PlayerViewModel objects for the dependency graph by keeping one provider per constructor
 * argument and asking each provider for a value whenever get() runs. The two create overloads
 * accept either provider type. The javax.inject one wraps its arguments so that both fields hold a
 * single provider type. newInstance is the one place that calls the constructor, so get() and any
 * direct caller build the view model the same way.
 */
package com.oblefen.app.feature.player;

import com.oblefen.app.core.player.PlaybackProgressRepository;
import com.oblefen.app.core.player.PlaybackRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  private final Provider<PlaybackProgressRepository> playbackProgressRepositoryProvider;

  public PlayerViewModel_Factory(Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<PlaybackProgressRepository> playbackProgressRepositoryProvider) {
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.playbackProgressRepositoryProvider = playbackProgressRepositoryProvider;
  }

  @Override
  public PlayerViewModel get() {
    // Each call asks both providers again and returns a new view model. Whether the two
    // repositories are shared between view models depends on how their own providers are bound.
    return newInstance(playbackRepositoryProvider.get(), playbackProgressRepositoryProvider.get());
  }

  public static PlayerViewModel_Factory create(
      javax.inject.Provider<PlaybackRepository> playbackRepositoryProvider,
      javax.inject.Provider<PlaybackProgressRepository> playbackProgressRepositoryProvider) {
    return new PlayerViewModel_Factory(Providers.asDaggerProvider(playbackRepositoryProvider), Providers.asDaggerProvider(playbackProgressRepositoryProvider));
  }

  public static PlayerViewModel_Factory create(
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<PlaybackProgressRepository> playbackProgressRepositoryProvider) {
    return new PlayerViewModel_Factory(playbackRepositoryProvider, playbackProgressRepositoryProvider);
  }

  public static PlayerViewModel newInstance(PlaybackRepository playbackRepository,
      PlaybackProgressRepository playbackProgressRepository) {
    return new PlayerViewModel(playbackRepository, playbackProgressRepository);
  }
}
