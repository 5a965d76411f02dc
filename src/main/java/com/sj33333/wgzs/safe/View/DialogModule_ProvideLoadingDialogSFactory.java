package com.sj33333.wgzs.safe.View;

import com.sj33333.yimentong.hotchat_app.View.LoadingDialogS;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogModule_ProvideLoadingDialogSFactory implements Factory<LoadingDialogS> {
  private final DialogModule module;

  public DialogModule_ProvideLoadingDialogSFactory(DialogModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoadingDialogS get() {
    // Calls provideLoadingDialogS on every get(). DaggerDialogComponent wraps this in DoubleCheck,
    // so it runs once per component. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLoadingDialogS(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadingDialogS> create(DialogModule module) {
    return new DialogModule_ProvideLoadingDialogSFactory(module);
  }
}
