/*
 * Declares both sides of the login screen: the View supplies headers, credentials and the feedback
 * calls the presenter makes back to it, and the Presenter adds nothing beyond BasePresenter's
 * subscribe and unsubscribe.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.Login

import com.sj33333.wgzs.safe.BasePresenter
import com.sj33333.wgzs.safe.BaseView
import com.sj33333.yimentong.hotchat_app.Model.User

interface LoginContract {
    interface View : BaseView<Presenter> {
        fun hideLoadingDialog()
        fun showLoadingDialog()
        fun jumpMain()

        fun getHeaderMap(): Map<String, String>

        fun showNetWorkToast(str: String)

        fun getAccountText(): String

        fun getPasswordText(): String

        fun setUserInfo(user: User)
    }

    interface Presenter : BasePresenter {
    }
}
