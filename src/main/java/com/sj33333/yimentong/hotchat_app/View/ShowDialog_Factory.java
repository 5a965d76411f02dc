package com.sj33333.yimentong.hotchat_app.View;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a new ShowDialog on every get(). The dialog is constructed with a Context from the
 * stored provider, then passed to the stored members injector, and the injected dialog is
 * returned. create() is a static shortcut to the constructor.
 */
public final class ShowDialog_Factory implements Factory<ShowDialog> {
  private final MembersInjector<ShowDialog> showDialogMembersInjector;

  private final Provider<Context> contextProvider;

  public ShowDialog_Factory(MembersInjector<ShowDialog> showDialogMembersInjector,
      Provider<Context> contextProvider) {  
    assert showDialogMembersInjector != null;
    this.showDialogMembersInjector = showDialogMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShowDialog get() {  
    // Injection runs after construction, so the ShowDialog constructor cannot rely on injected
    // fields.
    return MembersInjectors.injectMembers(
        showDialogMembersInjector, new ShowDialog(contextProvider.get()));
  }

  public static Factory<ShowDialog> create(
      MembersInjector<ShowDialog> showDialogMembersInjector, Provider<Context> contextProvider) {  
    return new ShowDialog_Factory(showDialogMembersInjector, contextProvider);
  }
}
