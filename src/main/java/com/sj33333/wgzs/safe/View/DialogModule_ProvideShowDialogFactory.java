/*
 * Supplies a ShowDialog from DialogModule.provideShowDialog, calling the module again on each get
 * and turning a null result into a NullPointerException.
 */
package com.sj33333.wgzs.safe.View;

import com.sj33333.yimentong.hotchat_app.View.ShowDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogModule_ProvideShowDialogFactory implements Factory<ShowDialog> {
  private final DialogModule module;

  public DialogModule_ProvideShowDialogFactory(DialogModule module) {
    // Assertions run only when the JVM has them enabled; otherwise a null module is first noticed
    // when get calls provideShowDialog.
    assert module != null;
    this.module = module;
  }

  @Override
  public ShowDialog get() {
    return Preconditions.checkNotNull(
        module.provideShowDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowDialog> create(DialogModule module) {
    return new DialogModule_ProvideShowDialogFactory(module);
  }
}
