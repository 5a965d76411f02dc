/*
 * Dagger members injector for LoginActivity. injectMembers and the static injectMLoadingDialog
 * both write mLoadingDialog from provider.get() on every call. Whether the activity gets a shared
 * dialog depends on how the provider was built.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.Login;

import com.sj33333.wgzs.safe.View.LoadingDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets LoginActivity's loading dialog from its provider.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoadingDialog> mLoadingDialogProvider;

  public LoginActivity_MembersInjector(Provider<LoadingDialog> mLoadingDialogProvider) {
    // The assert only runs with assertions enabled. Otherwise a null provider is stored and fails
    // later, at get().
    assert mLoadingDialogProvider != null;
    this.mLoadingDialogProvider = mLoadingDialogProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoadingDialog> mLoadingDialogProvider) {
    return new LoginActivity_MembersInjector(mLoadingDialogProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLoadingDialog = mLoadingDialogProvider.get();
  }

  /**
   * Sets this one field; there is no null check, so a null instance throws NullPointerException at
   * the assignment.
   */
  public static void injectMLoadingDialog(
      LoginActivity instance, Provider<LoadingDialog> mLoadingDialogProvider) {
    instance.mLoadingDialog = mLoadingDialogProvider.get();
  }
}
