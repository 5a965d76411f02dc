/*
 * Sends a password change request built from the view's data and reports the result back to the
 * view. Construction registers the presenter with the view, and subscribe starts the request,
 * which runs on the io scheduler and delivers its result on the main thread. The headers and the
 * values getInfo returns for password and newpassword are read when the request starts.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.UserCentre

import com.sj33333.yimentong.hotchat_app.RootPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ModifyPasswordPresenter(view: ModifyPasswordContract.View):RootPresenter(), ModifyPasswordContract.Presenter {

    var mView:ModifyPasswordContract.View = view

    init {
        mView.setPresenter(this)
    }

    override fun subscribe() {
        doModify()
    }

    private fun doModify() {
        mView.showOrHideLoadingDialog(true)
        // Success is signalled by completion alone, so any emitted value is ignored; the loading
        // dialog is hidden on either outcome.
        mCompositeDisposable.add(mApiService.modifyPassword(mView.getHeadMap().toMutableMap(),mView.getInfo("password"),mView.getInfo("newpassword")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {
                    mView.showOrHideLoadingDialog(false)
                    mView.showNetWorkToast("访问失败")
                },onComplete = {
                    mView.showOrHideLoadingDialog(false)
                    mView.showNetWorkToast("修改成功")
                    mView.jumpCentre()
                    mCompositeDisposable.clear()
                }))
    }

    override fun unsubscribe() {
        mCompositeDisposable.clear()
    }

}
