/*
 * Binds sent-message rows with the title, total, read and unread counts, a formatted creation time
 * and a withdraw control. Tapping withdraw passes the message id as a string and the row's current
 * position to WithDrawListener. The adapter never changes status itself; the row only changes when
 * it is bound again with new data.
 */
package com.sj33333.yimentong.hotchat_app.Adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sj33333.yimentong.hotchat_app.Model.Message
import com.sj33333.yimentong.hotchat_app.R
import com.sj33333.yimentong.hotchat_app.Util.seconds2String

import java.util.ArrayList

class MessageAdapter(id: Int, data: ArrayList<Message>, var mListener: WithDrawListener?) :
    BaseQuickAdapter<Message, BaseViewHolder>(id, data) {
    override fun convert(helper: BaseViewHolder?, item: Message?) {
        helper!!
            .setText(R.id.tv_name, item!!.title)
            .setText(R.id.tv_allcount, item.send_sum.toString())
            .setText(R.id.tv_readcount, item.read.toString())
            .setText(R.id.tv_unreadcount, item.unread.toString())
            .setText(R.id.tv_time, mContext.seconds2String(item.create_time.toLong()))
        helper.getView<TextView>(R.id.tv_withdraw).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // layoutPosition is read at click time, so the position matches the list even
                // after other rows have moved.
                mListener!!.onClick(item.id.toString(), helper.layoutPosition)
            }
        })
        // status -1 swaps the withdraw button for the withdrawn label. Both branches set both
        // views because a recycled row may carry the other state.
        if (item.status == -1) {
            helper.setVisible(R.id.tv_withdrawed, true).setVisible(R.id.tv_withdraw, false)
        }else{
            helper.setVisible(R.id.tv_withdrawed, false).setVisible(R.id.tv_withdraw, true)
        }
    }


    interface WithDrawListener {
        fun onClick(id: String, posi: Int)
    }
}
