/*
 * Declares the view and presenter for a notice list. The view supplies request headers and a
 * category id, and receives pages of notices and loading and refresh states. The presenter loads
 * pages by keyword and loads the categories.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin

import com.sj33333.wgzs.safe.BasePresenter
import com.sj33333.wgzs.safe.BaseView
import com.sj33333.yimentong.hotchat_app.Model.Notice

class NoticeContract {
    interface View : BaseView<Presenter> {
         fun getHeaderMap(): Map<String, String>;
         fun showNetWorkToast(str: String);
         fun setAdapter(list: List<Notice>, isMore: Boolean);
         fun showOrHideLoadingView(isShowed: Boolean);
         fun getNoticeCatId(): String;
         fun setNoMore();
         fun setAutoFreshEnd();

    }

    interface Presenter : BasePresenter {
        fun subscribe(isMore: Boolean, keyword: String);
        fun getCatList()
    }
}
