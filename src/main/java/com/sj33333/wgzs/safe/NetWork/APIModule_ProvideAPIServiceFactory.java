/*
 * Builds an APIService by asking okHttpClientProvider for an OkHttpClient and passing it to
 * APIModule.provideAPIService. The constructor and create only store the two references, so all of
 * the work happens in get.
 */
package com.sj33333.wgzs.safe.NetWork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class APIModule_ProvideAPIServiceFactory implements Factory<APIService> {
  private final APIModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public APIModule_ProvideAPIServiceFactory(
      APIModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // These asserts run only when the JVM has assertions enabled; without them, a null argument
    // first shows up as a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public APIService get() {
    return Preconditions.checkNotNull(
        module.provideAPIService(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<APIService> create(
      APIModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new APIModule_ProvideAPIServiceFactory(module, okHttpClientProvider);
  }
}
