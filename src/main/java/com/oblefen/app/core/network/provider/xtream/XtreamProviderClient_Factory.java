/*
 * Builds XtreamProviderClient objects on demand: the factory keeps a provider of OkHttpClient, and
 * each get() call asks it for a client and hands that to newInstance, which runs the client
 * constructor. The two static create overloads differ only in the provider type they accept.
 */
package com.oblefen.app.core.network.provider.xtream;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

public final class XtreamProviderClient_Factory implements Factory<XtreamProviderClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public XtreamProviderClient_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public XtreamProviderClient get() {
    return newInstance(okHttpClientProvider.get());
  }

  public static XtreamProviderClient_Factory create(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    // Adapts the javax.inject provider into a Dagger Provider, so both create overloads end up
    // storing the same field type.
    return new XtreamProviderClient_Factory(Providers.asDaggerProvider(okHttpClientProvider));
  }

  public static XtreamProviderClient_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new XtreamProviderClient_Factory(okHttpClientProvider);
  }

  public static XtreamProviderClient newInstance(OkHttpClient okHttpClient) {
    return new XtreamProviderClient(okHttpClient);
  }
}
