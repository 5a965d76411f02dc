/*
 * Supplies a JudeDialog from DialogModule.provideJudgeDialog on each get; a null result becomes a
 * NullPointerException carrying the fixed message.
 */
package com.sj33333.wgzs.safe.View;

import com.sj33333.yimentong.hotchat_app.View.JudeDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogModule_ProvideJudgeDialogFactory implements Factory<JudeDialog> {
  private final DialogModule module;

  public DialogModule_ProvideJudgeDialogFactory(DialogModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public JudeDialog get() {
    // Nothing is cached here, so every call reaches the module; DaggerDialogComponent wraps this
    // factory in DoubleCheck so that one dialog is reused.
    return Preconditions.checkNotNull(
        module.provideJudgeDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JudeDialog> create(DialogModule module) {
    return new DialogModule_ProvideJudgeDialogFactory(module);
  }
}
