/*
 * Creates AuthViewModel objects from three dependencies: the Xtream provider client, the session
 * repository and the catalog repository. The constructor only stores the three providers; nothing
 * is resolved until get() is called, when each provider is queried and the results go through
 * newInstance into the view model constructor. The two create overloads accept javax.inject or
 * Dagger providers and normalise to the latter.
 */
package com.oblefen.app.feature.auth;

import com.oblefen.app.core.catalog.CatalogRepository;
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient;
import com.oblefen.app.core.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  /**
   * Provider of the network client; held unresolved so the client is only obtained when a view
   * model is actually built.
   */
  private final Provider<XtreamProviderClient> providerClientProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public AuthViewModel_Factory(Provider<XtreamProviderClient> providerClientProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    this.providerClientProvider = providerClientProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public AuthViewModel get() {
    // The providers are queried in constructor-parameter order, and each get() call queries all
    // three again, so a second view model receives fresh or shared instances according to each
    // provider's own binding.
    return newInstance(providerClientProvider.get(), sessionRepositoryProvider.get(), catalogRepositoryProvider.get());
  }

  public static AuthViewModel_Factory create(
      javax.inject.Provider<XtreamProviderClient> providerClientProvider,
      javax.inject.Provider<SessionRepository> sessionRepositoryProvider,
      javax.inject.Provider<CatalogRepository> catalogRepositoryProvider) {
    // Each javax.inject provider is wrapped separately before being passed on, keeping the
    // argument order client, session, catalog that the constructor expects.
    return new AuthViewModel_Factory(Providers.asDaggerProvider(providerClientProvider), Providers.asDaggerProvider(sessionRepositoryProvider), Providers.asDaggerProvider(catalogRepositoryProvider));
  }

  public static AuthViewModel_Factory create(
      Provider<XtreamProviderClient> providerClientProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new AuthViewModel_Factory(providerClientProvider, sessionRepositoryProvider, catalogRepositoryProvider);
  }

  /**
   * Takes already resolved dependencies, letting callers build an AuthViewModel without any
   * providers.
   */
  public static AuthViewModel newInstance(XtreamProviderClient providerClient,
      SessionRepository sessionRepository, CatalogRepository catalogRepository) {
    return new AuthViewModel(providerClient, sessionRepository, catalogRepository);
  }
}
