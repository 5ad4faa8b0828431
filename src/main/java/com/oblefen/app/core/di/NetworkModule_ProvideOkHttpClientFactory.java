/*
 * Supplies the OkHttpClient by taking a logging interceptor and a user-agent interceptor from
 * their providers and passing both to NetworkModule.INSTANCE.provideOkHttpClient. get does the two
 * provider lookups on every call, while the static provideOkHttpClient does the module call and
 * the null check, so code already holding the interceptors can call it directly. create accepts
 * javax.inject or Dagger providers, wrapping the former.
 */
package com.oblefen.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Interceptor> userAgentInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> userAgentInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Order matters: the logging interceptor goes first and the user-agent interceptor second,
    // matching the parameter order of the static method.
    return provideOkHttpClient(loggingInterceptorProvider.get(), userAgentInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      javax.inject.Provider<Interceptor> userAgentInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(Providers.asDaggerProvider(loggingInterceptorProvider), Providers.asDaggerProvider(userAgentInterceptorProvider));
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> userAgentInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(loggingInterceptorProvider, userAgentInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor,
      Interceptor userAgentInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // client fails here instead of at the point where it is injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(loggingInterceptor, userAgentInterceptor));
  }
}
