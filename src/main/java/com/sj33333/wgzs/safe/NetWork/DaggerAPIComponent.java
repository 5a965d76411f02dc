/*
 * Injects APIService and ExAPIService into LoginPresenter and RootPresenter from a single
 * APIModule. The builder defaults the module to a new APIModule, and initialize chains the
 * factories so that both services are built from one OkHttpClient provider. Every provider is
 * wrapped in DoubleCheck, so within one component instance the client and each service are created
 * once, on first use, and reused after that.
 */
package com.sj33333.wgzs.safe.NetWork;

import com.sj33333.yimentong.hotchat_app.Mvp.Login.LoginPresenter;
import com.sj33333.yimentong.hotchat_app.Mvp.Login.LoginPresenter_MembersInjector;
import com.sj33333.yimentong.hotchat_app.Mvp.Main.MainActivity;
import com.sj33333.yimentong.hotchat_app.NetWork.ExAPIService;
import com.sj33333.yimentong.hotchat_app.RootPresenter;
import com.sj33333.yimentong.hotchat_app.RootPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAPIComponent implements APIComponent {
  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private MembersInjector<RootPresenter> rootPresenterMembersInjector;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<APIService> provideAPIServiceProvider;

  private Provider<ExAPIService> provideExAPIServiceProvider;

  private DaggerAPIComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static APIComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This provider must be built first because both service factories below take it as an
    // argument. The DoubleCheck wrapper makes both services receive the same OkHttpClient.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(APIModule_ProvideOkHttpClientFactory.create(builder.aPIModule));

    this.provideAPIServiceProvider =
        DoubleCheck.provider(
            APIModule_ProvideAPIServiceFactory.create(
                builder.aPIModule, provideOkHttpClientProvider));

    this.provideExAPIServiceProvider =
        DoubleCheck.provider(
            APIModule_ProvideExAPIServiceFactory.create(
                builder.aPIModule, provideOkHttpClientProvider));

    // Both presenter injectors draw from the same cached service providers, so a LoginPresenter
    // and a RootPresenter injected by this component share the same service instances.
    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(
            provideAPIServiceProvider, provideExAPIServiceProvider);

    this.rootPresenterMembersInjector =
        RootPresenter_MembersInjector.create(
            provideAPIServiceProvider, provideExAPIServiceProvider);
  }

  @Override
  public void inject(LoginPresenter presenter) {
    loginPresenterMembersInjector.injectMembers(presenter);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void inject(MainActivity activity) {
    // The no-op injector sets nothing on the activity, so this call has no effect.
    MembersInjectors.<MainActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(RootPresenter rootPresenter) {
    rootPresenterMembersInjector.injectMembers(rootPresenter);
  }

  public static final class Builder {
    private APIModule aPIModule;

    private Builder() {}

    public APIComponent build() {
      // An unset module is not an error: a default APIModule is created here, which lets create()
      // work without any builder calls.
      if (aPIModule == null) {
        this.aPIModule = new APIModule();
      }
      return new DaggerAPIComponent(this);
    }

    public Builder aPIModule(APIModule aPIModule) {
      this.aPIModule = Preconditions.checkNotNull(aPIModule);
      return this;
    }
  }
}
