/*
 * Runs a once-per-second countdown for the splash view and asks it to jump when the count ends.
 * Constructing the presenter registers it with the view. subscribe adds the countdown to
 * mCompositeDisposable, and unsubscribe clears it, which the view does when it leaves.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.Splash

import com.sj33333.yimentong.hotchat_app.RootPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 闪屏界面
 */
class SplashPresenter(view: SplashContract.View) : RootPresenter(), SplashContract.Presenter {
    var mView: SplashContract.View = view
    /**
     * This is the countdown length in seconds. It sets both the number of ticks taken and the
     * first label shown.
     */
    var delayTime = 4L

    /**
     * 创建时把自身注册给 View
     */
    init {
        mView.setPresenter(this)
    }

    override fun subscribe() {
        // interval(0, 1s) emits 0, 1, 2, 3 at 0 to 3 seconds, and take(4) stops there. map turns
        // these into 4, 3, 2, 1, so the label reads 4s through 1s and onComplete calls jump right
        // after the 1s tick. Results arrive on the main thread.
        mCompositeDisposable.add(Observable.interval(0L, 1, TimeUnit.SECONDS)
                .doOnSubscribe {
                    //计时开始，显示跳过倒计时开始计时
                    mView.setJumpText("跳过 ${delayTime}s")
                }.take(delayTime)
                .map { l ->
                    //计算剩余秒数
                    delayTime - l
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                        },
                        onComplete = {
                            //计时完毕，执行跳转动作
                            mView.jump()
                        },
                        onNext = {
                            mView.setJumpText("跳过 ${it}s")
                        }
                )
        )

    }

    override fun unsubscribe() {
        mCompositeDisposable.clear()
    }

}
