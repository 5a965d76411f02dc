/*
 * Fills the four dialog fields of a BaseFragment from Dagger providers. The constructor or
 * create() stores one provider per field. injectMembers then calls get() on each provider in a
 * fixed order (JudeDialog, LoadingDialog, LoadingDialogS, ShowDialog) and writes the result
 * straight into the fragment's field, so those fields must be reachable from this package. The
 * static inject* helpers do the same for one field with a provider the caller passes in, so
 * injectors for subclasses can reuse the assignment without building this injector.
 */
package com.sj33333.yimentong.hotchat_app;

import com.sj33333.wgzs.safe.View.LoadingDialog;
import com.sj33333.yimentong.hotchat_app.View.JudeDialog;
import com.sj33333.yimentong.hotchat_app.View.LoadingDialogS;
import com.sj33333.yimentong.hotchat_app.View.ShowDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * Each provider is read once per injectMembers call. Whether get() hands back a new dialog or a
   * shared one depends on how the provider is bound.
   */
  private final Provider<JudeDialog> mJudeDialogProvider;

  private final Provider<LoadingDialog> mLoadingDialogProvider;

  private final Provider<LoadingDialogS> mLoadingDialogSProvider;

  private final Provider<ShowDialog> mShowDialogProvider;

  public BaseFragment_MembersInjector(
      Provider<JudeDialog> mJudeDialogProvider,
      Provider<LoadingDialog> mLoadingDialogProvider,
      Provider<LoadingDialogS> mLoadingDialogSProvider,
      Provider<ShowDialog> mShowDialogProvider) {
    // Java asserts run only when assertions are enabled. Otherwise a null provider is stored here
    // and fails with a NullPointerException at the first injection.
    assert mJudeDialogProvider != null;
    this.mJudeDialogProvider = mJudeDialogProvider;
    assert mLoadingDialogProvider != null;
    this.mLoadingDialogProvider = mLoadingDialogProvider;
    assert mLoadingDialogSProvider != null;
    this.mLoadingDialogSProvider = mLoadingDialogSProvider;
    assert mShowDialogProvider != null;
    this.mShowDialogProvider = mShowDialogProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<JudeDialog> mJudeDialogProvider,
      Provider<LoadingDialog> mLoadingDialogProvider,
      Provider<LoadingDialogS> mLoadingDialogSProvider,
      Provider<ShowDialog> mShowDialogProvider) {
    return new BaseFragment_MembersInjector(
        mJudeDialogProvider, mLoadingDialogProvider, mLoadingDialogSProvider, mShowDialogProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // This check fails early with a clear message, before any provider is asked for a dialog.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJudeDialog = mJudeDialogProvider.get();
    instance.mLoadingDialog = mLoadingDialogProvider.get();
    instance.mLoadingDialogS = mLoadingDialogSProvider.get();
    instance.mShowDialog = mShowDialogProvider.get();
  }

  /**
   * Static so that a subclass injector can set this inherited field with its own provider. It
   * calls get() once on each call.
   */
  public static void injectMJudeDialog(
      BaseFragment instance, Provider<JudeDialog> mJudeDialogProvider) {
    instance.mJudeDialog = mJudeDialogProvider.get();
  }

  public static void injectMLoadingDialog(
      BaseFragment instance, Provider<LoadingDialog> mLoadingDialogProvider) {
    instance.mLoadingDialog = mLoadingDialogProvider.get();
  }

  public static void injectMLoadingDialogS(
      BaseFragment instance, Provider<LoadingDialogS> mLoadingDialogSProvider) {
    instance.mLoadingDialogS = mLoadingDialogSProvider.get();
  }

  public static void injectMShowDialog(
      BaseFragment instance, Provider<ShowDialog> mShowDialogProvider) {
    instance.mShowDialog = mShowDialogProvider.get();
  }
}
