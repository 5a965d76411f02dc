/*
 * Builds a component from a caller-supplied DialogModule and injects dialogs into LoginActivity,
 * BaseFragment and NoticeBulletinPublishFragment. initialize wraps four module factories in
 * DoubleCheck providers, so each dialog type is created once per component, on its first request,
 * and is then shared by every injector that uses it. LoginActivity receives only the LoadingDialog
 * provider, while both fragment injectors receive all four providers in the same order. Injecting
 * a MessageReleaseActivity does nothing.
 */
package com.sj33333.wgzs.safe.View;

import com.sj33333.yimentong.hotchat_app.BaseFragment;
import com.sj33333.yimentong.hotchat_app.BaseFragment_MembersInjector;
import com.sj33333.yimentong.hotchat_app.Mvp.Login.LoginActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.Login.LoginActivity_MembersInjector;
import com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease.MessageReleaseActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin.NoticeBulletinPublishFragment;
import com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin.NoticeBulletinPublishFragment_MembersInjector;
import com.sj33333.yimentong.hotchat_app.View.JudeDialog;
import com.sj33333.yimentong.hotchat_app.View.LoadingDialogS;
import com.sj33333.yimentong.hotchat_app.View.ShowDialog;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDialogComponent implements DialogComponent {
  private Provider<LoadingDialog> provideDialogProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<JudeDialog> provideJudgeDialogProvider;

  private Provider<LoadingDialogS> provideLoadingDialogSProvider;

  private Provider<ShowDialog> provideShowDialogProvider;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private MembersInjector<NoticeBulletinPublishFragment>
      noticeBulletinPublishFragmentMembersInjector;

  private DaggerDialogComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The LoadingDialog provider is built first because the LoginActivity injector on the next
    // line needs it. The other three providers only have to exist before the fragment injectors
    // are created.
    this.provideDialogProvider =
        DoubleCheck.provider(DialogModule_ProvideDialogFactory.create(builder.dialogModule));

    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(provideDialogProvider);

    this.provideJudgeDialogProvider =
        DoubleCheck.provider(DialogModule_ProvideJudgeDialogFactory.create(builder.dialogModule));

    this.provideLoadingDialogSProvider =
        DoubleCheck.provider(DialogModule_ProvideLoadingDialogSFactory.create(builder.dialogModule));

    this.provideShowDialogProvider =
        DoubleCheck.provider(DialogModule_ProvideShowDialogFactory.create(builder.dialogModule));

    // Both fragment injectors get the same four cached providers, so a BaseFragment and a
    // NoticeBulletinPublishFragment injected by this component receive the same dialog instances.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            provideJudgeDialogProvider,
            provideDialogProvider,
            provideLoadingDialogSProvider,
            provideShowDialogProvider);

    this.noticeBulletinPublishFragmentMembersInjector =
        NoticeBulletinPublishFragment_MembersInjector.create(
            provideJudgeDialogProvider,
            provideDialogProvider,
            provideLoadingDialogSProvider,
            provideShowDialogProvider);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void inject(MessageReleaseActivity messageReleaseActivity) {
    // The no-op injector sets nothing, so injecting a MessageReleaseActivity has no effect.
    MembersInjectors.<MessageReleaseActivity>noOp().injectMembers(messageReleaseActivity);
  }

  @Override
  public void inject(NoticeBulletinPublishFragment noticeBulletinPublishFragment) {
    noticeBulletinPublishFragmentMembersInjector.injectMembers(noticeBulletinPublishFragment);
  }

  public static final class Builder {
    private DialogModule dialogModule;

    private Builder() {}

    public DialogComponent build() {
      // No default DialogModule is made here. If dialogModule was never called, for example with
      // builder().build(), build throws an IllegalStateException that names the module's class.
      if (dialogModule == null) {
        throw new IllegalStateException(DialogModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDialogComponent(this);
    }

    public Builder dialogModule(DialogModule dialogModule) {
      // A null module is rejected at once with a NullPointerException, so the null check in build
      // only covers the case where the module was never set.
      this.dialogModule = Preconditions.checkNotNull(dialogModule);
      return this;
    }
  }
}
