/*
 * Declares the view and presenter interfaces for the notice publish screen: the view supplies form
 * values, request headers and navigation, and the presenter serves categories by list position.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin

import com.sj33333.wgzs.safe.BasePresenter
import com.sj33333.wgzs.safe.BaseView
import com.sj33333.yimentong.hotchat_app.Model.NoticeCatType

class NoticePublishContract {

    interface View : BaseView<Presenter> {
        fun jump()
        fun getHeaderMap(): Map<String, String>
        fun showToast(str: String)
        fun showOrHideLoadingDialog(isShowed: Boolean)
        fun getEditTitle(): String
        fun getEditContent(): String
        fun getSelectedIconName():String
        fun getIs_Top():String
        fun getIs_Push():String
        fun getPosition():Int
        fun getCat_id():String
    }


    interface Presenter : BasePresenter {
        fun getCatStringList():List<String>
        /**
         * posi is an index into the presenter's category list.
         */
        fun getCatIconList(posi:Int):ArrayList<NoticeCatType.IconListBean>
        fun getName(posi:Int):String
        fun getList():ArrayList<NoticeCatType>
    }

}
