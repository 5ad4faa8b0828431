/*
 * Produces SeriesDetailsViewModel objects from five providers: the saved-state handle, the
 * catalog, session and playback repositories, and the Xtream provider client. The constructor
 * stores the providers without resolving any of them. get() resolves all five in that fixed order
 * on every call and passes them to newInstance, the single call site of the view model
 * constructor. The javax.inject create overload wraps each provider with
 * Providers.asDaggerProvider first, and the other overload passes its providers through unchanged.
 */
package com.oblefen.app.feature.series;

import androidx.lifecycle.SavedStateHandle;

import com.oblefen.app.core.catalog.CatalogRepository;
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient;
import com.oblefen.app.core.player.PlaybackRepository;
import com.oblefen.app.core.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SeriesDetailsViewModel_Factory implements Factory<SeriesDetailsViewModel> {
  /**
   * The handle provider is asked on each get(), so every view model receives whatever handle the
   * graph supplies at that moment rather than one cached here.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  private final Provider<XtreamProviderClient> providerClientProvider;

  public SeriesDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<XtreamProviderClient> providerClientProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.providerClientProvider = providerClientProvider;
  }

  @Override
  public SeriesDetailsViewModel get() {
    // Values are fetched in parameter order. If any provider throws, the ones after it are skipped
    // and no view model is built.
    return newInstance(savedStateHandleProvider.get(), catalogRepositoryProvider.get(), sessionRepositoryProvider.get(), playbackRepositoryProvider.get(), providerClientProvider.get());
  }

  public static SeriesDetailsViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<CatalogRepository> catalogRepositoryProvider,
      javax.inject.Provider<SessionRepository> sessionRepositoryProvider,
      javax.inject.Provider<PlaybackRepository> playbackRepositoryProvider,
      javax.inject.Provider<XtreamProviderClient> providerClientProvider) {
    // Each of the five javax.inject providers is adapted separately; skipping one would not match
    // the constructor's dagger.internal parameter type.
    return new SeriesDetailsViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(catalogRepositoryProvider), Providers.asDaggerProvider(sessionRepositoryProvider), Providers.asDaggerProvider(playbackRepositoryProvider), Providers.asDaggerProvider(providerClientProvider));
  }

  public static SeriesDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<XtreamProviderClient> providerClientProvider) {
    return new SeriesDetailsViewModel_Factory(savedStateHandleProvider, catalogRepositoryProvider, sessionRepositoryProvider, playbackRepositoryProvider, providerClientProvider);
  }

  public static SeriesDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      CatalogRepository catalogRepository, SessionRepository sessionRepository,
      PlaybackRepository playbackRepository, XtreamProviderClient providerClient) {
    // The order must stay aligned with the view model constructor: handle, catalog, session,
    // playback, client. Swapping two arguments of the same type would still compile.
    return new SeriesDetailsViewModel(savedStateHandle, catalogRepository, sessionRepository, playbackRepository, providerClient);
  }
}
