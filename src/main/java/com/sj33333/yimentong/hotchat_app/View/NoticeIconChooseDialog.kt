/*
 * Shows a non-cancelable dialog with a grid of notice icons and passes its cancel and confirm taps
 * to caller-supplied listeners. Callers chain setList and the two listener setters before showing
 * it. onCreate then inflates the layout, and setGridView binds mData to a NoticeIconAdapter and
 * wires both buttons. Neither button dismisses the dialog itself, so closing it is left to the
 * listeners.
 */
package com.sj33333.yimentong.hotchat_app.View

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.GridView
import android.widget.RelativeLayout
import com.sj33333.yimentong.hotchat_app.Adapter.NoticeIconAdapter
import com.sj33333.yimentong.hotchat_app.Model.NoticeCatType
import com.sj33333.yimentong.hotchat_app.R
import javax.inject.Inject

class NoticeIconChooseDialog @Inject constructor(context: Context) : Dialog(context) {

    /**
     * Both listeners are lateinit, so each must be set before its button is tapped, or reading it
     * throws.
     */
    lateinit var mCancelListener: DialogListener.CancelListener
    lateinit var mConfirmListener: DialogListener.ConfirmListener
    var mData: ArrayList<NoticeCatType.IconListBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_noticeicon_picker, null)
        setContentView(view)
        setCancelable(false)
        setGridView()
    }


    private fun setGridView() {
        val gv = findViewById<GridView>(R.id.gv_icon)
        gv.adapter = NoticeIconAdapter(context, mData)
        val cancel = findViewById<RelativeLayout>(R.id.dialog_rl_cancel)
        cancel.setOnClickListener {
            mCancelListener.onCancel()
        }
        val confirm = findViewById<RelativeLayout>(R.id.dialog_rl_confirm)
        confirm.setOnClickListener {
            mConfirmListener.onConfirm()
        }


    }

    fun setList(list: ArrayList<NoticeCatType.IconListBean>): NoticeIconChooseDialog {
        // Refills the existing list rather than swapping the reference, so the adapter keeps the
        // same list object it was given.
        mData.clear()
        mData.addAll(list)
        return this

    }

    fun setOnCancelListener(cancelListener: DialogListener.CancelListener): NoticeIconChooseDialog {
        this.mCancelListener = cancelListener
        return this

    }


    fun setOnConfirmListener(confirmListener: DialogListener.ConfirmListener): NoticeIconChooseDialog {
        this.mConfirmListener = confirmListener
        return this
    }
}
