/*
 * Builds LiveGuideViewModel instances for the dependency graph. The constructor stores one
 * provider per dependency, and each get() call pulls a value from both providers and passes them
 * to newInstance, which calls the view model's constructor. The two create overloads differ only
 * in provider type; the javax form is wrapped first, so both end up filling the same fields.
 */
package com.oblefen.app.feature.live;

import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient;
import com.oblefen.app.core.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LiveGuideViewModel_Factory implements Factory<LiveGuideViewModel> {
  private final Provider<XtreamProviderClient> providerClientProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public LiveGuideViewModel_Factory(Provider<XtreamProviderClient> providerClientProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.providerClientProvider = providerClientProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public LiveGuideViewModel get() {
    // The providers are asked in constructor-argument order, client first, and nothing is cached
    // here, so every call returns a new view model.
    return newInstance(providerClientProvider.get(), sessionRepositoryProvider.get());
  }

  public static LiveGuideViewModel_Factory create(
      javax.inject.Provider<XtreamProviderClient> providerClientProvider,
      javax.inject.Provider<SessionRepository> sessionRepositoryProvider) {
    return new LiveGuideViewModel_Factory(Providers.asDaggerProvider(providerClientProvider), Providers.asDaggerProvider(sessionRepositoryProvider));
  }

  public static LiveGuideViewModel_Factory create(
      Provider<XtreamProviderClient> providerClientProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new LiveGuideViewModel_Factory(providerClientProvider, sessionRepositoryProvider);
  }

  /**
   * Static so that code already holding both dependencies can build the view model without any
   * provider.
   */
  public static LiveGuideViewModel newInstance(XtreamProviderClient providerClient,
      SessionRepository sessionRepository) {
    return new LiveGuideViewModel(providerClient, sessionRepository);
  }
}
