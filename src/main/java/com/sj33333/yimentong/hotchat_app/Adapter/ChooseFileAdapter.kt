/*
 * Lists files by name only: tv_filename shows File.name without its path.
 */
package com.sj33333.yimentong.hotchat_app.Adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sj33333.yimentong.hotchat_app.R

import java.io.File

class ChooseFileAdapter(id: Int, data: ArrayList<File>) : BaseQuickAdapter<File, BaseViewHolder>(id, data) {
    override fun convert(helper: BaseViewHolder?, item: File?) {
        helper!!.setText(R.id.tv_filename,item!!.name)
    }
    /**
     * Declares a delete callback that takes a row position.
     */
    interface tvOnClickListener {
        fun delete(posi: Int)
    }
}
