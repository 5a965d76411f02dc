/*
 * Declares how the big-event publishing screen and its presenter talk. The view supplies the
 * entered text, request headers and a file for each picked image Uri, and it shows those Uris. The
 * presenter holds the Uri list and can report if it is empty, delete one entry, clear them all or
 * upload.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.BigEvent

import android.net.Uri

import com.sj33333.wgzs.safe.BasePresenter
import com.sj33333.wgzs.safe.BaseView

import java.io.File

interface BigEventPublishContract{
    interface View : BaseView<Presenter>{
        fun ShowOrHideLoadingDialog(isShowed : Boolean)
        fun setAdapter(list: List<Uri>)
        fun getEditText() : String
        fun getFile(mUri: Uri): File
        fun showToast(str:String)
        fun getHeaderMap() : Map<String,String>
        fun jumpToBigEventFragment()
    }
    interface Presenter : BasePresenter{
        fun subscribe(list: List<Uri>)
        fun isListEmpty() : Boolean
        fun delete(position: Int)
        fun clean()
        fun update()
    }
}
