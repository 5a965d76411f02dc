/*
 * Shows picked image Uris in a list where an item equal to Uri.EMPTY becomes an add tile and every
 * other Uri shows its picture with a delete button. Taps go to AddPictureListener: the add tile
 * calls onclick, and delete calls onDelete with the row's position, so the host changes the list
 * itself.
 */
package com.sj33333.yimentong.hotchat_app.Adapter

import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sj33333.yimentong.hotchat_app.R

open class BigEventPictureAdapter(id: Int, data: List<Uri>,  val mListener: AddPictureListener) : BaseQuickAdapter<Uri, BaseViewHolder>(id, data) {
    val REQUEST_CODE_CHOOSE = 101
    override fun convert(helper: BaseViewHolder?, item: Uri?) {
        // Each bind switches both rl_add and fl_picture, because a recycled row may have shown the
        // other kind of cell.
        if (item != Uri.EMPTY) {
            helper!!.setVisible(R.id.rl_add, false).setVisible(R.id.fl_picture, true)
            // getBitmap decodes the whole image through the content resolver while the row is
            // being bound.
            var bitmap: Bitmap = MediaStore.Images.Media.getBitmap(mContext.contentResolver, item)
            helper.setImageBitmap(R.id.iv_picture, bitmap)
            helper.getView<ImageView>(R.id.iv_delete).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                   // layoutPosition is read when the click happens, so the index stays right after
                   // earlier rows are removed.
                   mListener.onDelete(helper.layoutPosition)
                }
            })
        } else {
            helper!!.setVisible(R.id.rl_add, true).setVisible(R.id.fl_picture, false)
            helper.getView<RelativeLayout>(R.id.rl_add).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mListener.onclick()
                }
            })
        }
    }

    interface AddPictureListener{
        fun onclick()
        fun onDelete(position: Int)
    }
}
