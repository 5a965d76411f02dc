/*
 * Supplies a NoticeIconChooseDialog by calling DialogModule.provideNoticeIconDialog on each get
 * and rejecting a null result with a NullPointerException.
 */
package com.sj33333.wgzs.safe.View;

import com.sj33333.yimentong.hotchat_app.View.NoticeIconChooseDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogModule_ProvideNoticeIconDialogFactory
    implements Factory<NoticeIconChooseDialog> {
  private final DialogModule module;

  public DialogModule_ProvideNoticeIconDialogFactory(DialogModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NoticeIconChooseDialog get() {
    return Preconditions.checkNotNull(
        module.provideNoticeIconDialog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create and the constructor only store the module. The module method is not called until get,
   * so a module that fails to build the dialog fails at that point rather than here.
   */
  public static Factory<NoticeIconChooseDialog> create(DialogModule module) {
    return new DialogModule_ProvideNoticeIconDialogFactory(module);
  }
}
