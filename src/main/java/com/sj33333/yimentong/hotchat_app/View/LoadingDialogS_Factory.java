package com.sj33333.yimentong.hotchat_app.View;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Supplies LoadingDialogS instances to Dagger. Each get() takes a Context from the provider,
 * constructs a new dialog with it, then fills its injectable members through the stored injector
 * before returning it. The create() method and the constructor do the same thing.
 */
public final class LoadingDialogS_Factory implements Factory<LoadingDialogS> {
  private final MembersInjector<LoadingDialogS> loadingDialogSMembersInjector;

  private final Provider<Context> contextProvider;

  public LoadingDialogS_Factory(MembersInjector<LoadingDialogS> loadingDialogSMembersInjector,
      Provider<Context> contextProvider) {  
    assert loadingDialogSMembersInjector != null;
    this.loadingDialogSMembersInjector = loadingDialogSMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoadingDialogS get() {  
    // Nothing is reused between calls; two get() calls give two separate dialogs, each injected
    // after its constructor has run.
    return MembersInjectors.injectMembers(
        loadingDialogSMembersInjector, new LoadingDialogS(contextProvider.get()));
  }

  public static Factory<LoadingDialogS> create(
      MembersInjector<LoadingDialogS> loadingDialogSMembersInjector,
      Provider<Context> contextProvider) {  
    return new LoadingDialogS_Factory(loadingDialogSMembersInjector, contextProvider);
  }
}
