/*
 * Sets the two network service fields of a LoginPresenter from providers stored at construction.
 * injectMembers rejects a null target, then hands each provider to the matching static helper on
 * RootPresenter_MembersInjector, which calls get() and writes the field. Because those helpers
 * take a RootPresenter, the fields set here are the ones LoginPresenter inherits from it.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.Login;

import com.sj33333.wgzs.safe.NetWork.APIService;
import com.sj33333.yimentong.hotchat_app.NetWork.ExAPIService;
import com.sj33333.yimentong.hotchat_app.RootPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<APIService> mApiServiceProvider;

  private final Provider<ExAPIService> mExApiServiceProvider;

  public LoginPresenter_MembersInjector(
      Provider<APIService> mApiServiceProvider,
      Provider<ExAPIService> mExApiServiceProvider) {
    // The asserts only fire when assertions are enabled. Otherwise a null provider surfaces later,
    // when injectMembers calls get().
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;
    assert mExApiServiceProvider != null;
    this.mExApiServiceProvider = mExApiServiceProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<APIService> mApiServiceProvider,
      Provider<ExAPIService> mExApiServiceProvider) {
    return new LoginPresenter_MembersInjector(mApiServiceProvider, mExApiServiceProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Reusing the base helpers keeps the field writes in one place, so a change to RootPresenter's
    // injected fields is picked up here.
    RootPresenter_MembersInjector.injectMApiService(instance, mApiServiceProvider);
    RootPresenter_MembersInjector.injectMExApiService(instance, mExApiServiceProvider);
  }
}
