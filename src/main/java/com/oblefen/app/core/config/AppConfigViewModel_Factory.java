/*
 * Creates AppConfigViewModel instances, each built around an AppConfigRepository taken from the
 * stored provider. get performs that lookup each time and delegates to newInstance, which callers
 * holding a repository can also call directly. The create overloads accept a javax.inject or a
 * Dagger provider, wrapping the former.
 */
package com.oblefen.app.core.config;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppConfigViewModel_Factory implements Factory<AppConfigViewModel> {
  private final Provider<AppConfigRepository> repositoryProvider;

  public AppConfigViewModel_Factory(Provider<AppConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppConfigViewModel get() {
    // The repository is requested afresh on each call, so whether view models share one depends on
    // the provider given here.
    return newInstance(repositoryProvider.get());
  }

  public static AppConfigViewModel_Factory create(
      javax.inject.Provider<AppConfigRepository> repositoryProvider) {
    return new AppConfigViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static AppConfigViewModel_Factory create(
      Provider<AppConfigRepository> repositoryProvider) {
    return new AppConfigViewModel_Factory(repositoryProvider);
  }

  public static AppConfigViewModel newInstance(AppConfigRepository repository) {
    return new AppConfigViewModel(repository);
  }
}
