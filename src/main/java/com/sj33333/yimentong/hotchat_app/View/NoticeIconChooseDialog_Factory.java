package com.sj33333.yimentong.hotchat_app.View;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Produces NoticeIconChooseDialog instances on demand. The constructor stores a members injector
 * and a Context provider. Each get() asks the provider for a Context, builds a new dialog with it,
 * and passes it through the injector before handing it back. Since no instance is kept, callers
 * needing one shared dialog must hold on to the result.
 */
public final class NoticeIconChooseDialog_Factory implements Factory<NoticeIconChooseDialog> {
  private final MembersInjector<NoticeIconChooseDialog> noticeIconChooseDialogMembersInjector;

  private final Provider<Context> contextProvider;

  public NoticeIconChooseDialog_Factory(
      MembersInjector<NoticeIconChooseDialog> noticeIconChooseDialogMembersInjector,
      Provider<Context> contextProvider) {  
    // Without assertions enabled, a null injector or provider is stored and only fails inside
    // get().
    assert noticeIconChooseDialogMembersInjector != null;
    this.noticeIconChooseDialogMembersInjector = noticeIconChooseDialogMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NoticeIconChooseDialog get() {  
    // The Context is fetched on each call, so a provider that returns different contexts yields
    // dialogs bound to different contexts.
    return MembersInjectors.injectMembers(
        noticeIconChooseDialogMembersInjector, new NoticeIconChooseDialog(contextProvider.get()));
  }

  public static Factory<NoticeIconChooseDialog> create(
      MembersInjector<NoticeIconChooseDialog> noticeIconChooseDialogMembersInjector,
      Provider<Context> contextProvider) {  
    return new NoticeIconChooseDialog_Factory(noticeIconChooseDialogMembersInjector, contextProvider);
  }
}
