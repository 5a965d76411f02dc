/*
 * Sets the two API service fields of a RootPresenter from providers. injectMembers checks for null
 * and then assigns both fields directly. The static injectMApiService and injectMExApiService each
 * write one field from a caller-given provider; LoginPresenter's injector calls them to fill the
 * fields its presenter inherits.
 */
package com.sj33333.yimentong.hotchat_app;

import com.sj33333.wgzs.safe.NetWork.APIService;
import com.sj33333.yimentong.hotchat_app.NetWork.ExAPIService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RootPresenter_MembersInjector implements MembersInjector<RootPresenter> {
  private final Provider<APIService> mApiServiceProvider;

  private final Provider<ExAPIService> mExApiServiceProvider;

  public RootPresenter_MembersInjector(
      Provider<APIService> mApiServiceProvider,
      Provider<ExAPIService> mExApiServiceProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider fails at
    // the first get().
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
    assert mExApiServiceProvider != null;
    this.mExApiServiceProvider = mExApiServiceProvider;
  }

  public static MembersInjector<RootPresenter> create(
      Provider<APIService> mApiServiceProvider,
      Provider<ExAPIService> mExApiServiceProvider) {
    return new RootPresenter_MembersInjector(mApiServiceProvider, mExApiServiceProvider);
  }

  @Override
  public void injectMembers(RootPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiService = mApiServiceProvider.get();
    instance.mExApiService = mExApiServiceProvider.get();
  }

  /**
   * Static so subclass injectors can reuse it without an instance of this class. Each call asks
   * the provider for a fresh value.
   */
  public static void injectMApiService(
      RootPresenter instance, Provider<APIService> mApiServiceProvider) {
    instance.mApiService = mApiServiceProvider.get();
  }

  public static void injectMExApiService(
      RootPresenter instance, Provider<ExAPIService> mExApiServiceProvider) {
    instance.mExApiService = mExApiServiceProvider.get();
  }
}
