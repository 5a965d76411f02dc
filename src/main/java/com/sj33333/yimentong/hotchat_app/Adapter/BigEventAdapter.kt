/*
 * Binds BigEvent items into a list with two layouts: every row shows a month.day label built from
 * create_time, then either one optional cover (type 1) or up to three cover slots (type 2). The
 * library picks each row's layout from the item type registered in init, and convert branches on
 * the same type. Every bound image gets a click handler that passes the item and the tapped
 * cover's index in cover_url to PictureOnClickListener, so the host decides how the picture is
 * shown. All rows share the two SimpleDateFormat fields, which use the default locale and time
 * zone.
 */
package com.sj33333.yimentong.hotchat_app.Adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sj33333.yimentong.hotchat_app.Model.BigEvent
import com.sj33333.yimentong.hotchat_app.R

import java.text.SimpleDateFormat
import java.util.Date

/**
 * mListener is nullable at construction, but every cover click dereferences it, so it must be set
 * before any image can be tapped.
 */
class BigEventAdapter(data: List<BigEvent>,private var mListener:PictureOnClickListener?) :
    BaseMultiItemQuickAdapter<BigEvent, BaseViewHolder>(data) {


    /**
     * These type numbers must match the item types BigEvent reports, and convert's when branches
     * on the same values 1 and 2.
     */
    init {
        // 第一种类型布局
        addItemType(1, R.layout.fragment_bigevent_item_firsttype)
        // 第二种类型布局
        addItemType(2, R.layout.fragment_bigevent_item_secondtype)
    }

    /**
     * The host implements this to open a picture; current is the zero-based index into
     * bigEvent.cover_url of the image that was tapped.
     */
    interface PictureOnClickListener{
        fun pictureShow(bigEvent: BigEvent, current: Int)
    }

    /**
     * Patterns d and M print day and month without zero padding, so day 3 of month 11 renders as
     * 11.3 once the two parts are joined with a dot.
     */
    private val dateformatDate = SimpleDateFormat("d")
    private val dateformatMonth = SimpleDateFormat("M")


    /**
     * Runs on every bind, including for recycled rows, so each view state used by a layout has to
     * be set again here instead of trusted from an earlier bind.
     */
    override fun convert(helper: BaseViewHolder?, item: BigEvent?) {
        // 获取创建时间
        val date = Date(item!!.create_time.toLong() * 1000)

        // 设置时间格式，然后放入对应的 text 中
        helper!!.setText(R.id.text_fragment_memory_reclyview_item_date, dateformatMonth.format(date) + "." + dateformatDate.format(date))


        // itemViewType is the type taken from the item when the row's layout was chosen, so it
        // always matches the layout whose view ids this branch uses.
        when (helper.itemViewType) {
            1 -> { // 第一种布局，单个图片或者没图
                helper.setText(R.id.text_fragment_memory_reclyview_item_layout1, item.title)
                // setGone uses GONE, so a row with no cover shrinks to text only. The else branch
                // must show the view again because a recycled row may have hidden it.
                if (item.cover_url.size == 0 || item.cover_url == null) helper.setGone(R.id.img_fragment_memory_reclyview_item_layout1, false) else {
                    helper.setGone(R.id.img_fragment_memory_reclyview_item_layout1, true)
                    Glide.with(mContext).load(item.cover_url[0])
                        .apply(RequestOptions().placeholder(R.color.white).centerCrop())
                        .into(helper.getView<ImageView>(R.id.img_fragment_memory_reclyview_item_layout1))
                    // The listener is attached again on every bind so its closure captures the
                    // current item, not the one the recycled view showed before.
                    helper.getView<ImageView>(R.id.img_fragment_memory_reclyview_item_layout1).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            mListener!!.pictureShow(item,0)
                        }
                    })
                }
            }

            2 -> { // 第二种布局，可能有多个图片
                helper.setText(R.id.ll_fragment_memory_reclyview_item_layout2_collapsed, item.title)

                // The cover count sets how many slots fill from the left: one cover fills slot 1,
                // two fill slots 1 and 2, three fill all of them.
                when (item.cover_url.size) {
                    0 -> {
                    }

                    1 -> {
                        // setVisible switches between VISIBLE and INVISIBLE, not GONE, so empty
                        // slots keep their space and filled slots stay in the same positions in
                        // every row.
                        helper.setVisible(R.id.img_fragment_memory_reclyview_item_layout2_1, true)
                        helper.setVisible(R.id.img_fragment_memory_reclyview_item_layout2_2, false)
                        helper.setVisible(R.id.img_fragment_memory_reclyview_item_layout2_3, false)
                        Glide.with(mContext).load(item.cover_url[0]).apply(RequestOptions().centerCrop().placeholder(R.color.white)).into(helper.getView<ImageView>(R.id.img_fragment_memory_reclyview_item_layout2_1))
                        helper.getView<ImageView>(R.id.img_fragment_memory_reclyview_item_layout2_1).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mListener!!.pictureShow(item,0)
                            }
                        })
                    }

                    2 -> {
                        helper.setVisible(R.id.img_fragment_memory_reclyview_item_layout2_1, true)
                        helper.setVisible(R.id.img_fragment_memory_reclyview_item_layout2_2, true)
                        helper.setVisible(R.id.img_fragment_memory_reclyview_item_layout2_3, false)
                        Glide.with(mContext).load(item.cover_url[0]).apply(RequestOptions().centerCrop().placeholder(R.color.white)).into(helper.getView<ImageView>(R.id.img_fragment_memory_reclyview_item_layout2_1))
                        Glide.with(mContext).load(item.cover_url[1]).apply(RequestOptions().centerCrop().placeholder(R.color.white)).into(helper.getView<ImageView>(R.id.img_fragment_memory_reclyview_item_layout2_2))
                        helper.setVisible(R.id.img_fragment_memory_reclyview_item_layout2_3, false)
                        // Each index given to pictureShow matches the cover_url entry loaded into
                        // that slot: slot 1 passes 0 and slot 2 passes 1.
                        helper.getView<ImageView>(R.id.img_fragment_memory_reclyview_item_layout2_1).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mListener!!.pictureShow(item,0)
                            }
                        })
                        helper.getView<ImageView>(R.id.img_fragment_memory_reclyview_item_layout2_2).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mListener!!.pictureShow(item,1)
                            }
                        })
                    }

                    // With three covers, all slots are shown, each is loaded from its matching
                    // cover_url index, and each reports that index when tapped.
                    3 -> {
                        helper.setVisible(R.id.img_fragment_memory_reclyview_item_layout2_1, true)
                        helper.setVisible(R.id.img_fragment_memory_reclyview_item_layout2_2, true)
                        helper.setVisible(R.id.img_fragment_memory_reclyview_item_layout2_3, true)
                        Glide.with(mContext).load(item.cover_url[0]).apply(RequestOptions().centerCrop().placeholder(R.color.white)).into(helper.getView<ImageView>(R.id.img_fragment_memory_reclyview_item_layout2_1))
                        Glide.with(mContext).load(item.cover_url[1]).apply(RequestOptions().centerCrop().placeholder(R.color.white)).into(helper.getView<ImageView>(R.id.img_fragment_memory_reclyview_item_layout2_2))
                        Glide.with(mContext).load(item.cover_url[2]).apply(RequestOptions().centerCrop().placeholder(R.color.white)).into(helper.getView<ImageView>(R.id.img_fragment_memory_reclyview_item_layout2_3))
                        helper.getView<ImageView>(R.id.img_fragment_memory_reclyview_item_layout2_1).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mListener!!.pictureShow(item,0)
                            }
                        })
                        helper.getView<ImageView>(R.id.img_fragment_memory_reclyview_item_layout2_2).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mListener!!.pictureShow(item,1)
                            }
                        })
                        helper.getView<ImageView>(R.id.img_fragment_memory_reclyview_item_layout2_3).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mListener!!.pictureShow(item,2)
                            }
                        })
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
