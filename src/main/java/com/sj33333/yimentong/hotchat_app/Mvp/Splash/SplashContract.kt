/*
 * Pairs the splash view, which updates the skip label and performs the jump, with a presenter
 * defined by BasePresenter alone.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.Splash

import com.sj33333.wgzs.safe.BasePresenter
import com.sj33333.wgzs.safe.BaseView

interface SplashContract {
    interface View : BaseView<Presenter> {
        fun setJumpText(str:String)

        fun jump()
    }

    interface Presenter : BasePresenter
}
