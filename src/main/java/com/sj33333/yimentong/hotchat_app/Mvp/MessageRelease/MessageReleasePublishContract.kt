/*
 * Declares the contract for the message publishing screen: the presenter loads roles and keeps the
 * chosen role ids and attached files, while the view shows the role grid and file list, supplies
 * headers, title and content, and handles loading dialogs, toasts and navigation.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease

import com.sj33333.wgzs.safe.BasePresenter
import com.sj33333.wgzs.safe.BaseView
import com.sj33333.yimentong.hotchat_app.Model.MemberRole
import java.io.File

interface MessageReleasePublishContract {
    interface Presenter : BasePresenter {

        fun getRole()

        fun addIdToList(id: String)

        fun addAllIdToList(idList: ArrayList<String>)

        fun deleteIdToList(id: String)

        fun addFileToList(file: File)

        fun deleteFileToList(pos: Int)

        fun isIdListOrFileListNotEmpty(): Boolean

        fun clean()
    }


    /**
     * Implemented by the screen and driven by its presenter.
     */
    interface View : BaseView<Presenter> {

        //设置角色的列表
        fun setGridViewAdapter(roleList: ArrayList<MemberRole>)

        //设置多媒体资料的列表
        fun setFileAdapter(fileList: ArrayList<File>)

        //获取Header参数
        fun getHeaderMap(): Map<String, String>


        //获取信息标题
        fun getEditTitle(): String


        //获取信息内容
        fun getEditContent(): String

        //跳转界面
        fun jump()

        // 展示或隐藏Loading弹框
        fun showOrHideLoadingDialog(isShowed: Boolean)

        // 弹出Toast
        fun showToast(text: String)

    }
}
