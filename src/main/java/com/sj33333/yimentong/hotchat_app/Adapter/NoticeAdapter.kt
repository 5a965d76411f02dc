/*
 * Binds notice rows: a pin marker, the description as text, a formatted time and a cover image. A
 * cover_url containing gif loads into the oral view, any other non-empty URL loads into the
 * profile view, and the unused view is hidden. Glide fetches the image into whichever view is
 * shown.
 */
package com.sj33333.yimentong.hotchat_app.Adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sj33333.yimentong.hotchat_app.Model.Notice
import com.sj33333.yimentong.hotchat_app.R
import com.sj33333.yimentong.hotchat_app.Util.seconds2String

class NoticeAdapter (id:Int,data: List<Notice>) : BaseQuickAdapter<Notice, BaseViewHolder>(id,data) {
    override fun convert(helper: BaseViewHolder?, item: Notice?) {
        // Only is_top equal to 1 shows the pin marker; any other value hides it.
        helper!!
            .setVisible(R.id.text_fragment_message_item_stick2, item!!.is_top == 1)
            .setText(R.id.text_fragment_message_item_title, item.description)
            .setText(R.id.text_fragment_message_item_time, mContext.seconds2String(item.create_time))

        // A non-empty cover_url picks the image view; an empty one gives the empty profile view.
        if (item.cover_url.length != 0) {
            // The test is a case-sensitive substring match anywhere in the URL, so x.gif and a
            // path with gif in a folder name both take this branch, while x.GIF does not.
            if (item.cover_url.contains("gif")) {
                helper.setVisible(R.id.img_fragment_message_item_profile,false)
                    .setVisible(R.id.img_fragment_message_item_oral,true)
                val imgView = helper.getView<ImageView>(R.id.img_fragment_message_item_oral)
                Glide.with(mContext).load(item.cover_url).into(imgView)
            } else {
                helper.setVisible(R.id.img_fragment_message_item_profile,true)
                    .setVisible(R.id.img_fragment_message_item_oral,false)
                val imgView = helper.getView<ImageView>(R.id.img_fragment_message_item_profile)
                Glide.with(mContext).load(item.cover_url).into(imgView)
            }
        } else {
            // A recycled row may still show another notice's cover.
            helper.setVisible(R.id.img_fragment_message_item_profile,true)
                .setVisible(R.id.img_fragment_message_item_oral,false)
            // clear cancels any pending Glide load into the view and removes its current image.
            Glide.with(mContext).clear(helper.getView<ImageView>(R.id.img_fragment_message_item_profile))
        }
    }

    /**
     * Puts the title in full-width brackets before the description: title A and description B give
     * 【A】 B.
     */
    private fun getDes(title: String, description: String): String {
        return "【"+title+"】 "+description
    }

}
