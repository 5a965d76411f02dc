/*
 * Lets a password-change presenter read request headers and form values from the view, toggle a
 * loading dialog, show network messages as toasts and send the user back.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.UserCentre

import com.sj33333.wgzs.safe.BasePresenter
import com.sj33333.wgzs.safe.BaseView

interface ModifyPasswordContract{
    interface View : BaseView<Presenter>{
        fun getHeadMap():Map<String,String>
        fun getInfo(key: String): String
        fun showOrHideLoadingDialog(isShowed: Boolean)
        fun showNetWorkToast(str: String)
        fun jumpCentre()
    }
    interface Presenter : BasePresenter
}
