/*
 * Hilt module in the singleton component that provides one shared OkHttpClient and the two
 * interceptors it uses. Every request first gets its User-Agent header set to a fixed value,
 * replacing any earlier one. It then passes the logging interceptor, which is held at level NONE.
 */
package com.oblefen.app.core.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        // Off: the Xtream protocol puts the password in every request URL.
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }

    @Provides
    @Singleton
    fun provideUserAgentInterceptor(): Interceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("User-Agent", "Plix/1.0").build())
    }

    /**
     * Interceptors run in the order they are added, so the logging interceptor sees each request
     * after the User-Agent header is already set.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor, userAgentInterceptor: Interceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
}
