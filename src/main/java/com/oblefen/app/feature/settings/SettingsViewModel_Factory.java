/*
 * Builds SettingsViewModel instances for Dagger from five dependency providers. The constructor
 * only stores the providers. get() pulls a value from each provider on every call and passes them
 * to newInstance, which calls the SettingsViewModel constructor. The two create overloads accept
 * either javax.inject or Dagger providers. They wrap the javax.inject ones with
 * Providers.asDaggerProvider, so both paths reach the same constructor.
 */
package com.oblefen.app.feature.settings;

import com.oblefen.app.core.catalog.CatalogRepository;
import com.oblefen.app.core.config.AppConfigRepository;
import com.oblefen.app.core.library.UserLibraryRepository;
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient;
import com.oblefen.app.core.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Providers are held unresolved and are only consulted inside get, so dependencies are resolved
   * when a view model is requested rather than when the factory is built.
   */
  private final Provider<AppConfigRepository> repositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<UserLibraryRepository> userLibraryRepositoryProvider;

  private final Provider<XtreamProviderClient> providerClientProvider;

  public SettingsViewModel_Factory(Provider<AppConfigRepository> repositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<UserLibraryRepository> userLibraryRepositoryProvider,
      Provider<XtreamProviderClient> providerClientProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.userLibraryRepositoryProvider = userLibraryRepositoryProvider;
    this.providerClientProvider = providerClientProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Arguments are fetched in constructor order: config, session, catalog, library, then client.
    // Whether each call yields a new or a shared object depends on the provider's scope, not on
    // this factory.
    return newInstance(repositoryProvider.get(), sessionRepositoryProvider.get(), catalogRepositoryProvider.get(), userLibraryRepositoryProvider.get(), providerClientProvider.get());
  }

  /**
   * Overload for javax.inject providers; each is adapted to Dagger's Provider type before the
   * factory is constructed.
   */
  public static SettingsViewModel_Factory create(
      javax.inject.Provider<AppConfigRepository> repositoryProvider,
      javax.inject.Provider<SessionRepository> sessionRepositoryProvider,
      javax.inject.Provider<CatalogRepository> catalogRepositoryProvider,
      javax.inject.Provider<UserLibraryRepository> userLibraryRepositoryProvider,
      javax.inject.Provider<XtreamProviderClient> providerClientProvider) {
    return new SettingsViewModel_Factory(Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(sessionRepositoryProvider), Providers.asDaggerProvider(catalogRepositoryProvider), Providers.asDaggerProvider(userLibraryRepositoryProvider), Providers.asDaggerProvider(providerClientProvider));
  }

  /**
   * Overload for providers already of Dagger's type; they are stored exactly as given.
   */
  public static SettingsViewModel_Factory create(Provider<AppConfigRepository> repositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<UserLibraryRepository> userLibraryRepositoryProvider,
      Provider<XtreamProviderClient> providerClientProvider) {
    return new SettingsViewModel_Factory(repositoryProvider, sessionRepositoryProvider, catalogRepositoryProvider, userLibraryRepositoryProvider, providerClientProvider);
  }

  /**
   * Static entry point that builds a view model straight from resolved dependencies, without any
   * providers. The argument order must match the SettingsViewModel constructor.
   */
  public static SettingsViewModel newInstance(AppConfigRepository repository,
      SessionRepository sessionRepository, CatalogRepository catalogRepository,
      UserLibraryRepository userLibraryRepository, XtreamProviderClient providerClient) {
    return new SettingsViewModel(repository, sessionRepository, catalogRepository, userLibraryRepository, providerClient);
  }
}
