/*
 * Backs a list of checkbox rows for MemberRole entries: each row's text is the role name, and its
 * check state comes from the role's selected flag. Clicks go to cbOnlickListener with the
 * checkbox, the role and its position.
 */
package com.sj33333.yimentong.hotchat_app.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox

import com.sj33333.yimentong.hotchat_app.Model.MemberRole
import com.sj33333.yimentong.hotchat_app.R

import java.util.ArrayList

class MemberRoleAdapter(
    var mContext: Context,
    var mData: ArrayList<MemberRole>,
    var mListener: cbOnlickListener
) : BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.fragment_messagereleasepublish_item, null)
        val choose: CheckBox = view.findViewById(R.id.cb_choose)

        // The handler does not change selected; the caller has to update the role, or the next
        // getView draws the old state.
        choose.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                    mListener.onclick(choose,mData[position],position)
            }
        })

        val selected = mData.get(position).selected
        // Setting isChecked in code does not fire the OnClickListener, which runs only on user
        // clicks.
        choose.isChecked = selected
        choose.text = mData.get(position).name
        return view
    }

    override fun getItem(position: Int): Any {
        return mData.get(position)
    }

    /**
     * Ids are positions, so an id moves to another role whenever mData is reordered or shrinks.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mData.size
    }

    interface cbOnlickListener {
        fun onclick(v: View, role: MemberRole, posi: Int)
    }
}
