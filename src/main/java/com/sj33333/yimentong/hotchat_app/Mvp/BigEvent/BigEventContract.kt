/*
 * Declares how the big-event list screen and its presenter talk: the view shows loading, toasts
 * and list pages and supplies request headers, while the presenter loads a first or further page.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.BigEvent

import com.sj33333.wgzs.safe.BasePresenter
import com.sj33333.wgzs.safe.BaseView
import com.sj33333.yimentong.hotchat_app.Model.BigEvent

interface BigEventContract{
    interface View : BaseView<Presenter>{
        fun showOrHideLoadingView(isShowed : Boolean)
        fun showToast(str : String)
        fun setAdapter(list: List<BigEvent>,isMore:Boolean)
        fun getHeaderMap() : Map<String,String>
        fun setAdapterNoMoreOrFailed(mode : Int)
        fun setAutoFreshEnd()
    }
    interface Presenter : BasePresenter{
        fun subscribe(isMore:Boolean)
    }
}
