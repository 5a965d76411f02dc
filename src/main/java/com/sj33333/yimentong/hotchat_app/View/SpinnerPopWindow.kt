/*
 * Shows a focusable popup that lists the given strings in a vertical RecyclerView and reports the
 * tapped row's index to a SpinnerOnClickListener. The content view and StringAdapter are built
 * during construction, so mList is bound then. Width and listener are set afterwards through
 * chainable setters. A tap only calls the listener, so dismissing the popup is left to it.
 */
package com.sj33333.yimentong.hotchat_app.View

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.sj33333.yimentong.hotchat_app.R

/**
 * 巡检的下拉选择框
 */

class SpinnerPopWindow(private val mContext: Context, private val mList: List<String>) : PopupWindow(mContext) {
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    private var rv: RecyclerView? = null
    /**
     * lateinit, so it must be set through setOnPopOnClick before any row is tapped, or the click
     * throws.
     */
    lateinit var mListener: SpinnerOnClickListener
 init {
        init()
    }

    /**
     * Wraps PopupWindow.setWidth so that it returns this and can be chained with setOnPopOnClick.
     */
    fun setWidth_(width: Int): SpinnerPopWindow {
        super.setWidth(width)
        return this
    }

    fun setOnPopOnClick(listener: SpinnerOnClickListener): SpinnerPopWindow {
        this.mListener=listener
        return this
    }

    private fun init() {
        // 加载弹窗布局
        val view = inflater.inflate(R.layout.window_spinner_patrol, null)
        // 设置弹窗内容布局
        contentView = view
        // Focusable so the popup receives key input, such as the back key, while it is shown.
        isFocusable = true
        val drawable = mContext.resources.getDrawable(R.drawable.window_shape_patrol)
        setBackgroundDrawable(drawable)

        //初始化控件
        rv = view.findViewById(R.id.rv)
        val ll = LinearLayoutManager(mContext)
        rv!!.layoutManager = ll
        rv!!.adapter = StringAdapter()
    }


    inner class StringAdapter : RecyclerView.Adapter<StringAdapter.StringViewHolder>() {


        override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
            // position runs from 0 to mList.size - 1 because getItemCount reports mList.size.
            holder.textView.text = mList[position]
            holder.itemView.setOnClickListener {
                if (mListener != null) {
                    mListener.onClick(position)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
            val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_spinnerpopwindow_patrol, parent, false)
            return StringViewHolder(view)
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        inner class StringViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            internal var textView: TextView


            init {
                textView = itemView.findViewById(R.id.tv)

            }

        }
    }


}
