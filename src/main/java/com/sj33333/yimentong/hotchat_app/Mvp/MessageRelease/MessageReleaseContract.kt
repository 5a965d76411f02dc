/*
 * Defines how the message-release list view and its presenter talk: the presenter loads pages and
 * withdraws messages, then drives the view's refresh, loading dialog, toast and adapter callbacks.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease

import com.sj33333.wgzs.safe.BasePresenter
import com.sj33333.wgzs.safe.BaseView
import com.sj33333.yimentong.hotchat_app.Model.Message

class MessageReleaseContract {
    interface View:BaseView<Presenter>{
        fun setAutoFreshEnd()
        fun getArea_id():String
        fun getHeaderMap():Map<String,String>
        fun showToast(str:String)
        fun showOrHideLoadingDialog(isShowed: Boolean)
        fun setAdapterNoMoreOrFailed(mode:Int)
        fun setAdapter(list:ArrayList<Message>, isMore:Boolean)
    }
    interface Presenter: BasePresenter {
        /**
         * The fragment passes false on pull-to-refresh and true on load-more.
         */
        fun subscribe(isMore: Boolean)
        fun withDraw(id: String)
    }
}
