/*
 * A PopupWindow whose content is inflated from popwindow_toptoast when it is constructed; its
 * size, position and showing are left to the caller.
 */
package com.sj33333.yimentong.hotchat_app.View

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.sj33333.yimentong.hotchat_app.R

/**
 * 描述   退出提示界面
 */
class ExitPopWindow(context: Context?) : PopupWindow(context) {
    /**
     * The non-null assertion makes a null context throw at construction.
     */
    var mContext: Context = context!!

    init {
        initView()
    }

    private fun initView() {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.popwindow_toptoast, null)
        contentView = view
    }
}
