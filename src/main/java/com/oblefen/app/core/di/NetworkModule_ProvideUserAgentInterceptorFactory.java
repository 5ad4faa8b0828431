/*
 * Supplies the user-agent Interceptor from NetworkModule.INSTANCE with no inputs. create returns
 * one shared factory from a nested holder class, and get calls provideUserAgentInterceptor each
 * time.
 */
package com.oblefen.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideUserAgentInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideUserAgentInterceptor();
  }

  public static NetworkModule_ProvideUserAgentInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideUserAgentInterceptor() {
    // A null interceptor from the module fails here with a NullPointerException rather than being
    // passed on into the client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserAgentInterceptor());
  }

  private static final class InstanceHolder {
    static final NetworkModule_ProvideUserAgentInterceptorFactory INSTANCE = new NetworkModule_ProvideUserAgentInterceptorFactory();
  }
}
