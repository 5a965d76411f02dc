/*
 * Declares the user-centre view, whose one screen-specific action is showing or hiding the
 * sign-out confirmation dialog.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.UserCentre

import com.sj33333.wgzs.safe.BasePresenter
import com.sj33333.wgzs.safe.BaseView

interface CentreContract{
    interface View : BaseView<Presenter>{
        fun showOrHideJudgeDialog(isShowed: Boolean)
    }

    interface Presenter : BasePresenter
}
