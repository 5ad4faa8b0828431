/*
 * Builds StartupViewModel instances for Dagger from providers of the session repository, the
 * catalog repository and the Xtream provider client. get() resolves all three on each call and
 * hands them to newInstance, which invokes the StartupViewModel constructor. The create overloads
 * differ only in whether the providers arrive as javax.inject types that first need wrapping.
 */
package com.oblefen.app.feature.startup;

import com.oblefen.app.core.catalog.CatalogRepository;
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient;
import com.oblefen.app.core.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StartupViewModel_Factory implements Factory<StartupViewModel> {
  /**
   * Providers are held unresolved, so each get call obtains its dependencies at request time.
   */
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<XtreamProviderClient> providerClientProvider;

  public StartupViewModel_Factory(Provider<SessionRepository> sessionRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<XtreamProviderClient> providerClientProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.providerClientProvider = providerClientProvider;
  }

  @Override
  public StartupViewModel get() {
    // Resolution order follows the constructor: session, catalog, then client.
    return newInstance(sessionRepositoryProvider.get(), catalogRepositoryProvider.get(), providerClientProvider.get());
  }

  public static StartupViewModel_Factory create(
      javax.inject.Provider<SessionRepository> sessionRepositoryProvider,
      javax.inject.Provider<CatalogRepository> catalogRepositoryProvider,
      javax.inject.Provider<XtreamProviderClient> providerClientProvider) {
    // Adapts each javax.inject provider with Providers.asDaggerProvider before storing it.
    return new StartupViewModel_Factory(Providers.asDaggerProvider(sessionRepositoryProvider), Providers.asDaggerProvider(catalogRepositoryProvider), Providers.asDaggerProvider(providerClientProvider));
  }

  public static StartupViewModel_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<XtreamProviderClient> providerClientProvider) {
    return new StartupViewModel_Factory(sessionRepositoryProvider, catalogRepositoryProvider, providerClientProvider);
  }

  /**
   * Callable with already resolved dependencies, bypassing the providers; the argument order must
   * match the StartupViewModel constructor.
   */
  public static StartupViewModel newInstance(SessionRepository sessionRepository,
      CatalogRepository catalogRepository, XtreamProviderClient providerClient) {
    return new StartupViewModel(sessionRepository, catalogRepository, providerClient);
  }
}
