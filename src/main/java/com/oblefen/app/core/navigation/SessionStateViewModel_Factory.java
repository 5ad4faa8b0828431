/*
 * Creates SessionStateViewModel instances, each built around a SessionRepository taken from the
 * stored provider. get fetches the repository on every call and delegates to newInstance, which
 * can also be called directly with a repository in hand. The create overloads accept a
 * javax.inject or a Dagger provider; the former is wrapped by Providers.asDaggerProvider.
 */
package com.oblefen.app.core.navigation;

import com.oblefen.app.core.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SessionStateViewModel_Factory implements Factory<SessionStateViewModel> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  public SessionStateViewModel_Factory(Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public SessionStateViewModel get() {
    // The repository is looked up per call, so whether view models share one session repository
    // depends entirely on the provider passed in.
    return newInstance(sessionRepositoryProvider.get());
  }

  public static SessionStateViewModel_Factory create(
      javax.inject.Provider<SessionRepository> sessionRepositoryProvider) {
    return new SessionStateViewModel_Factory(Providers.asDaggerProvider(sessionRepositoryProvider));
  }

  public static SessionStateViewModel_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new SessionStateViewModel_Factory(sessionRepositoryProvider);
  }

  public static SessionStateViewModel newInstance(SessionRepository sessionRepository) {
    return new SessionStateViewModel(sessionRepository);
  }
}
