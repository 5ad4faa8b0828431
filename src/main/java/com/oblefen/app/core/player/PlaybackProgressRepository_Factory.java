/*
 * Supplies PlaybackProgressRepository objects, each built from the Context that the stored
 * provider returns at the moment get() runs, so no Context is fetched while the factory is only
 * constructed.
 */
package com.oblefen.app.core.player;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PlaybackProgressRepository_Factory implements Factory<PlaybackProgressRepository> {
  private final Provider<Context> contextProvider;

  public PlaybackProgressRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaybackProgressRepository get() {
    return newInstance(contextProvider.get());
  }

  public static PlaybackProgressRepository_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new PlaybackProgressRepository_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PlaybackProgressRepository_Factory create(Provider<Context> contextProvider) {
    return new PlaybackProgressRepository_Factory(contextProvider);
  }

  /**
   * Skips the provider lookup, so code that already holds a Context can build the repository
   * directly; get() also goes through here.
   */
  public static PlaybackProgressRepository newInstance(Context context) {
    return new PlaybackProgressRepository(context);
  }
}
