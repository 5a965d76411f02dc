/*
 * Shows a centred dialog, 90% of the screen wide, that lists notice categories in a RecyclerView,
 * with an extra "全部" row always placed at index 0. Callers give the list through setTheData or
 * setAdapter, and ChooseAdapter reads the shared data list and the selectCat index. Tapping a row
 * stores its position in selectCat and redraws the radio buttons. It then passes the chosen id and
 * text to the OnItemClickListener and dismisses the dialog.
 */
package com.sj33333.yimentong.hotchat_app.View

import android.app.DialogFragment
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RadioButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sj33333.yimentong.hotchat_app.Model.NoticeCatType
import com.sj33333.yimentong.hotchat_app.R

class ChooseDialog : DialogFragment() {

    private var cancel:(View)->Unit={}
    private var confirm:(View)->Unit={}
    /**
     * Backing list shared with ChooseAdapter; after setTheData, index 0 is the "全部" entry and the
     * real categories follow it.
     */
    private val data= ArrayList<NoticeCatType>()

    /**
     * Selected row position in data; 0 means the "全部" row, for which getSelected returns an empty
     * id.
     */
    private var selectCat=0
    private lateinit var mView:View
    private var itemClik:OnItemClickListener?=null

    fun setCancel(ce:(View)->Unit):ChooseDialog{
        cancel=ce
        return this
    }
    fun setConfirm(co:(View)->Unit):ChooseDialog{
        confirm=co
        return this
    }

    fun setItem(it:OnItemClickListener):ChooseDialog{
        itemClik=it
        return this
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater!!.inflate(R.layout.dialog_choose, null)
        return mView
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Called here because setView needs the dialog's window and the view inflated in
        // onCreateView.
        setView()
    }
    private fun setView(){
        val window: Window = dialog.window
        val wlp: WindowManager.LayoutParams = window.attributes
        wlp.gravity = Gravity.CENTER
        val d: DisplayMetrics = activity.resources.displayMetrics
        // Example: on a 1080-pixel-wide screen the dialog is 972 pixels wide, and its height
        // follows the content.
        wlp.width = (d.widthPixels * 0.9).toInt()
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = wlp
        view.findViewById<RecyclerView>(R.id.rv_choose)
            .layoutManager=LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.rv_choose).apply {
            adapter = ChooseAdapter(R.layout.item_rv_mainactivity_programmechoose,data).apply {
                // selectCat is set before notifyDataSetChanged so that convert checks the tapped
                // row and the getters read the new position.
                setOnItemClickListener { adapter, view, position ->
                   selectCat=position
                    this.notifyDataSetChanged()
                    // setItem must have been called before a row is tapped, or this throws.
                    itemClik!!.onItemClick(getSelected(),getSelectedText())
                    dismiss()
                }
            }
        }
    }
    /**
     * Uses mView, so it may only be called after onCreateView has run. The list goes through
     * setTheData, and the rows keep their click listener.
     */
    fun setAdapter(data:ArrayList<NoticeCatType>):ChooseDialog{
        setTheData(data)
        mView.findViewById<RecyclerView>(com.sj33333.yimentong.hotapp.h5.R.id.rv_choose)
            .adapter?.notifyDataSetChanged()
        return this
    }
    fun getSelected():String{
        // Example: for categories A and B, data is [全部, A, B], so selectCat 2 gives B's id and 0
        // gives an empty string.
        return if(selectCat>0) data[selectCat].id.toString() else ""
    }
    fun getSelectedText():String{
        return if(selectCat==0) "全部" else data[selectCat].name
    }
    fun setTheData(catList:ArrayList<NoticeCatType>){
        // Clearing first makes repeated calls replace the list rather than add to it, so there is
        // only one leading "全部" entry, which has just its name set.
        data.clear()
        val cat=NoticeCatType()
        cat.name="全部"
        data.add(cat)
        data.addAll(catList)
    }

    inner class ChooseAdapter(id:Int, list: ArrayList<NoticeCatType>?)
        : BaseQuickAdapter<NoticeCatType, BaseViewHolder>(id, list) {
        override fun convert(helper: BaseViewHolder?, item: NoticeCatType?) {
                helper!!.setText(R.id.tv_programmename,item!!.name)
                    .getView<RadioButton>(R.id.rb_choose).apply {
                        // The button ignores taps, so the row listener gets them and only
                        // selectCat sets its checked state.
                        isClickable=false
                    }
                helper.getView<RadioButton>(R.id.rb_choose).apply {
                   // layoutPosition and selectCat index the same list, which includes the "全部"
                   // row.
                   isChecked=helper.layoutPosition==selectCat
                 }
        }
    }
    interface OnItemClickListener{
        fun onItemClick(selectId:String,selectText:String)
    }

}
