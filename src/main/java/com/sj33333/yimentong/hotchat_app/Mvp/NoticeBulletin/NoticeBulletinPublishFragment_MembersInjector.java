/*
 * Fills the four dialog fields a NoticeBulletinPublishFragment inherits from BaseFragment. One
 * provider per field is stored at construction, either directly or through create(). injectMembers
 * checks for a null target, then passes each provider to the matching static helper on
 * BaseFragment_MembersInjector, which calls get() and assigns the field. The calls follow the same
 * order as BaseFragment's own injector: JudeDialog, LoadingDialog, LoadingDialogS, ShowDialog.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin;

import com.sj33333.wgzs.safe.View.LoadingDialog;
import com.sj33333.yimentong.hotchat_app.BaseFragment_MembersInjector;
import com.sj33333.yimentong.hotchat_app.View.JudeDialog;
import com.sj33333.yimentong.hotchat_app.View.LoadingDialogS;
import com.sj33333.yimentong.hotchat_app.View.ShowDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeBulletinPublishFragment_MembersInjector
    implements MembersInjector<NoticeBulletinPublishFragment> {
  private final Provider<JudeDialog> mJudeDialogProvider;

  private final Provider<LoadingDialog> mLoadingDialogProvider;

  private final Provider<LoadingDialogS> mLoadingDialogSProvider;

  private final Provider<ShowDialog> mShowDialogProvider;

  public NoticeBulletinPublishFragment_MembersInjector(
      Provider<JudeDialog> mJudeDialogProvider,
      Provider<LoadingDialog> mLoadingDialogProvider,
      Provider<LoadingDialogS> mLoadingDialogSProvider,
      Provider<ShowDialog> mShowDialogProvider) {
    // Enforced only with assertions enabled. Without them, a null provider goes unnoticed until
    // injection calls get() on it.
    assert mJudeDialogProvider != null;
    this.mJudeDialogProvider = mJudeDialogProvider;
    assert mLoadingDialogProvider != null;
    this.mLoadingDialogProvider = mLoadingDialogProvider;
    assert mLoadingDialogSProvider != null;
    this.mLoadingDialogSProvider = mLoadingDialogSProvider;
    assert mShowDialogProvider != null;
    this.mShowDialogProvider = mShowDialogProvider;
  }

  public static MembersInjector<NoticeBulletinPublishFragment> create(
      Provider<JudeDialog> mJudeDialogProvider,
      Provider<LoadingDialog> mLoadingDialogProvider,
      Provider<LoadingDialogS> mLoadingDialogSProvider,
      Provider<ShowDialog> mShowDialogProvider) {
    return new NoticeBulletinPublishFragment_MembersInjector(
        mJudeDialogProvider, mLoadingDialogProvider, mLoadingDialogSProvider, mShowDialogProvider);
  }

  @Override
  public void injectMembers(NoticeBulletinPublishFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This injector sets only the inherited BaseFragment fields, each through the base class's
    // helper, so it stays in step with how BaseFragment is injected.
    BaseFragment_MembersInjector.injectMJudeDialog(instance, mJudeDialogProvider);
    BaseFragment_MembersInjector.injectMLoadingDialog(instance, mLoadingDialogProvider);
    BaseFragment_MembersInjector.injectMLoadingDialogS(instance, mLoadingDialogSProvider);
    BaseFragment_MembersInjector.injectMShowDialog(instance, mShowDialogProvider);
  }
}
