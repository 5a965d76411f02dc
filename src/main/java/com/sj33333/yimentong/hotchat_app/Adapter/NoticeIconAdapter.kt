/*
 * Supplies a BaseAdapter list of icon items: each row inflates dialog_noticeicon_item and loads
 * the item's url into its image with Glide. The adapter reads the very list passed to its
 * constructor, so count and items follow whatever that list holds.
 */
package com.sj33333.yimentong.hotchat_app.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.sj33333.yimentong.hotchat_app.Model.NoticeCatType
import com.sj33333.yimentong.hotchat_app.R

class NoticeIconAdapter(context: Context,list :ArrayList<NoticeCatType.IconListBean> ):BaseAdapter(){
    override fun getView(position: Int, converView: View?, parent: ViewGroup?): View {
        // A new row view is inflated on every call and converView is not reused.
        var contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_noticeicon_item,null)
        Glide.with(mContext).load(mData.get(position).url).into(contentView.findViewById<ImageView>(R.id.iv_noticeicon))

        return contentView
    }
    /**
     * init swaps this empty list for the constructor's list, so getCount, getItem and getView all
     * read the caller's list.
     */
    var mData = ArrayList<NoticeCatType.IconListBean>()
    var mContext = context
    init {mData = list}
    override fun getItem(position: Int): Any {
        return mData.get(position)
    }

    override fun getItemId(position: Int): Long {
        // The position itself serves as the id.
        return position.toLong()
    }

    override fun getCount(): Int {
        return mData.size
    }
}
