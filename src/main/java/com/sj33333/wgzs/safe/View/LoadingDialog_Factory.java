/*
 * Builds a LoadingDialog by constructing it with the Context from contextProvider, then runs
 * loadingDialogMembersInjector on the new object before returning it.
 */
package com.sj33333.wgzs.safe.View;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoadingDialog_Factory implements Factory<LoadingDialog> {
  private final MembersInjector<LoadingDialog> loadingDialogMembersInjector;

  private final Provider<Context> contextProvider;

  public LoadingDialog_Factory(
      MembersInjector<LoadingDialog> loadingDialogMembersInjector, Provider<Context> contextProvider) {
    assert loadingDialogMembersInjector != null;
    this.loadingDialogMembersInjector = loadingDialogMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoadingDialog get() {
    // injectMembers applies the injector to the new dialog and returns that same instance, so
    // member fields are set after the constructor has run. Each get makes a new dialog and asks
    // contextProvider for a Context again.
    return MembersInjectors.injectMembers(
        loadingDialogMembersInjector, new LoadingDialog(contextProvider.get()));
  }

  public static Factory<LoadingDialog> create(
      MembersInjector<LoadingDialog> loadingDialogMembersInjector, Provider<Context> contextProvider) {
    return new LoadingDialog_Factory(loadingDialogMembersInjector, contextProvider);
  }
}
