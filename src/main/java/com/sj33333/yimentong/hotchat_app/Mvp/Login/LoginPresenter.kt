/*
 * Performs the login for a LoginContract.View. The constructor registers the presenter with its
 * view, subscribe starts doLogIn, and unsubscribe clears mCompositeDisposable. Each request reads
 * the headers and credentials from the view when it starts, runs on the io scheduler and delivers
 * its results on the main thread.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.Login

import com.sj33333.yimentong.hotchat_app.RootPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LoginPresenter(view: LoginContract.View) : RootPresenter(), LoginContract.Presenter {

    var mView: LoginContract.View = view

    init {
        mView.setPresenter(this)
    }

    override fun subscribe() {
        doLogIn()
    }

    /**
     * An error hides the dialog and shows one fixed message whatever the cause. On success, each
     * user is stored in onNext, and only onComplete hides the dialog and calls jumpMain, so a
     * stream that completes without emitting a user still jumps.
     */
    private fun doLogIn() {
        mView.showLoadingDialog()
        mCompositeDisposable.add(
                mApiService.Login(mView.getHeaderMap().toMutableMap(), mView.getAccountText(), mView.getPasswordText())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onNext = { user ->
                                    mView.setUserInfo(user)
                                },
                                onError = {
                                    mView.hideLoadingDialog()
                                    mView.showNetWorkToast("帐号或密码错误，请确认！")
                                },
                                onComplete = {
                                    mView.hideLoadingDialog()
                                    mView.jumpMain()
                                }
                        )
        )
    }

    /**
     * The activity calls this from onPause, onDestroy and jumpMain, so a pending login is dropped
     * whenever the screen leaves the foreground.
     */
    override fun unsubscribe() {
        mCompositeDisposable.clear()
    }
}
