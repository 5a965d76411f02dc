/*
 * Lays out icon items in a RecyclerView as cells a quarter of rvWidth wide, each with its image
 * loaded by Glide and a small selection mark in the lower right corner. Each item's selected field
 * sets that mark's visibility. Clicking a cell runs choose, which marks that item, moves it to
 * index 0 and refreshes. The item's name then goes to the listener and the list scrolls back to
 * the start.
 */
package com.sj33333.yimentong.hotchat_app.Adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sj33333.yimentong.hotchat_app.Model.NoticeCatType
import com.sj33333.yimentong.hotchat_app.R

class NoticeIconRvAdapter(rvWidth:Int,id:Int,data:ArrayList<NoticeCatType.IconListBean>,listener: NoticeIconRvAdapter.IconOnClick?): BaseQuickAdapter<NoticeCatType.IconListBean,BaseViewHolder>(id,data) {
    interface IconOnClick{
        fun onClick(name:String)
    }
    override fun convert(helper: BaseViewHolder?, item: NoticeCatType.IconListBean?) {
        // The -1 height is MATCH_PARENT; for example, an rvWidth of 400 gives cells 100 pixels
        // wide.
        var rv_lp = RecyclerView.LayoutParams(mWidth/4,-1)

        helper!!.getView<RelativeLayout>(R.id.rl_icon).layoutParams = rv_lp

        // With an rvWidth of 400, the mark is 25 by 25 and has a right margin of 12, because
        // 400/32 is integer division.
        var iv_lp = RelativeLayout.LayoutParams(mWidth/16,mWidth/16)
        iv_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        iv_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        iv_lp.rightMargin = mWidth/32

        helper!!.getView<ImageView>(R.id.iv_selected).layoutParams = iv_lp

        Glide.with(mContext).load(item!!.url).into(helper!!.getView<ImageView>(R.id.iv_icon))

        helper!!.getView<RelativeLayout>(R.id.rl_icon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // choose runs before the callback, so when the listener receives the name, that
                // item already sits at index 0 with selected set to 1.
                choose(helper!!.layoutPosition)
                mListener!!.onClick(item!!.name)
                recyclerView.scrollToPosition(0)
            }
        })

        if (item!!.selected == 1){
            helper!!.setVisible(R.id.iv_selected,true)
        } else{
            helper!!.setVisible(R.id.iv_selected,false)
        }
    }
    var mListener : IconOnClick? = null
    var mWidth:Int = 0
    init {
        this.mWidth = rvWidth
        this.mListener = listener
    }
    // Marks the clicked icon as selected and moves it to the front of the list
    private fun choose(layoutPosition: Int){
        for (i in 0 until mData.size step 1){
            if (i == layoutPosition){
                mData[i].selected = 1
            }else{
                mData[i].selected = 0
            }
        }
        // list is the same object as mData, so clearing and refilling it rebuilds the adapter's
        // data in place. tmpList keeps the old order without the clicked item, so clicking index 2
        // of [A,B,C,D] gives [C,A,B,D].
        var list = mData
        var tmpList = ArrayList<NoticeCatType.IconListBean>()
        tmpList.addAll(list)
        val topItem = list.get(layoutPosition)
        tmpList.removeAt(layoutPosition)
        list.clear()
        list.add(topItem)
        list.addAll(tmpList)
        notifyDataSetChanged()
    }
}
