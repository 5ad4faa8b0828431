/*
 * Builds AppConfigRepository objects for injection: get fetches a Context from the stored provider
 * on every call and passes it to newInstance. Either create overload gives the same factory, and
 * the javax.inject variant first wraps its provider with Providers.asDaggerProvider.
 */
package com.oblefen.app.core.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppConfigRepository_Factory implements Factory<AppConfigRepository> {
  private final Provider<Context> contextProvider;

  public AppConfigRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfigRepository get() {
    // A fresh repository is built per call; this factory keeps no instance of its own.
    return newInstance(contextProvider.get());
  }

  public static AppConfigRepository_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new AppConfigRepository_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppConfigRepository_Factory create(Provider<Context> contextProvider) {
    return new AppConfigRepository_Factory(contextProvider);
  }

  public static AppConfigRepository newInstance(Context context) {
    return new AppConfigRepository(context);
  }
}
