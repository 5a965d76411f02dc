/*
 * Builds a JudeDialog for Dagger each time get() is called. It creates the dialog with a Context
 * from the provider, runs the members injector on it, and returns that same instance. Nothing is
 * cached, so every get() produces a new dialog.
 */
package com.sj33333.yimentong.hotchat_app.View;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class JudeDialog_Factory implements Factory<JudeDialog> {
  private final MembersInjector<JudeDialog> judeDialogMembersInjector;

  private final Provider<Context> contextProvider;

  public JudeDialog_Factory(MembersInjector<JudeDialog> judeDialogMembersInjector,
      Provider<Context> contextProvider) {  
    // Asserts apply only with assertions enabled.
    assert judeDialogMembersInjector != null;
    this.judeDialogMembersInjector = judeDialogMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public JudeDialog get() {  
    // Construction comes before injection, so injected fields are still unset inside the
    // JudeDialog constructor.
    return MembersInjectors.injectMembers(
        judeDialogMembersInjector, new JudeDialog(contextProvider.get()));
  }

  public static Factory<JudeDialog> create(MembersInjector<JudeDialog> judeDialogMembersInjector,
      Provider<Context> contextProvider) {  
    return new JudeDialog_Factory(judeDialogMembersInjector, contextProvider);
  }
}
