/*
 * Supplies a LoadingDialog by calling DialogModule.provideDialog on each get, with no caching, and
 * throws a NullPointerException if the module returns null. DaggerDialogComponent adds caching by
 * wrapping this factory in DoubleCheck.
 */
package com.sj33333.wgzs.safe.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogModule_ProvideDialogFactory implements Factory<LoadingDialog> {
  private final DialogModule module;

  public DialogModule_ProvideDialogFactory(DialogModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoadingDialog get() {
    return Preconditions.checkNotNull(
        module.provideDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadingDialog> create(DialogModule module) {
    return new DialogModule_ProvideDialogFactory(module);
  }
}
