/*
 * Runs the message-publishing form: a title, a content field, a grid of member roles to tick, and
 * one attached file picked through the system file chooser. Screen state lives in the fragment's
 * views, while the chosen role ids and files are kept by the presenter and reached only through
 * its methods. setView must run before anything reads mPresenter, because it builds the presenter,
 * which has to hand itself back through setPresenter. clearData, the title-bar back handler and
 * jump all reset the form to its first state, so the next visit starts empty.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.sj33333.yimentong.hotchat_app.Adapter.ChooseFileAdapter
import com.sj33333.yimentong.hotchat_app.Adapter.MemberRoleAdapter
import com.sj33333.yimentong.hotchat_app.BaseActivity
import com.sj33333.yimentong.hotchat_app.BaseFragment
import com.sj33333.yimentong.hotchat_app.Model.MemberRole
import com.sj33333.yimentong.hotchat_app.R
import com.sj33333.yimentong.hotchat_app.Util.Common
import com.sj33333.yimentong.hotchat_app.Util.getHeaderMapU
import com.sj33333.yimentong.hotchat_app.View.DialogListener
import com.sj33333.yimentong.hotchat_app.View.MyGridView

import java.io.File
import java.util.ArrayList

class MessageReleasePublishFragment : BaseFragment(), MessageReleasePublishContract.View {


    /**
     * Set only through setPresenter; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: MessageReleasePublishContract.Presenter

    companion object {
        /**
         * One instance is created when the companion is first touched, and every caller gets that
         * same fragment.
         */
        val fragment = MessageReleasePublishFragment()
    }

    override fun setLayoutId(): Int = R.layout.fragment_messagerelease_publish

    /**
     * view!! throws if this is called before the layout is created or after it is destroyed; the
     * same holds for every view lookup below.
     */
    override fun getEditTitle(): String =
        view!!.findViewById<EditText>(R.id.et_title).text.toString()

    override fun getEditContent(): String =
        view!!.findViewById<EditText>(R.id.et_content).text.toString()

    /**
     * toMutableMap returns a new map, so the caller can add headers without changing the
     * activity's map.
     */
    override fun getHeaderMap(): MutableMap<String, String> =
        activity!!.getHeaderMapU().toMutableMap()



    /**
     * When true, the next press of the select-all button selects every role; when false, it clears
     * them all. clearData sets it back to true.
     */
    private var isAll: Boolean=true

    fun clearData() {
        //清除标题
        view!!.findViewById<EditText>(R.id.et_title).setText("")
        //清除消息内容
        view!!.findViewById<EditText>(R.id.et_content).setText("")
        //鉴定成员列表 之前选中项全部都取消
        mPresenter.getRole()
        //清除压缩和上传文件
        mPresenter.clean()
        //更改上传删除按钮
        setUploadorDelete(true)
        // The flag and the button label must change together, or the next press would do the
        // opposite of what the label shows.
        isAll = true
        view!!.findViewById<Button>(R.id.bt_selectAll).text="全选"
    }
    fun findIfEdited(): Boolean {
        // True when either text field holds at least one character, or the presenter reports
        // chosen ids or files.
        return if ((view!!.findViewById<EditText>(R.id.et_title).text.length!=0||view!!.findViewById<EditText>(R.id.et_content).text.length!=0||mPresenter.isIdListOrFileListNotEmpty())){
            true
        }else{
            false
        }
    }

    /**
     * Back handler passed to setTitle. An untouched form leaves at once. An edited one asks first:
     * cancel keeps the input, and confirm wipes it and then leaves.
     */
    private val leftU: (View) -> Unit = {
        if (findIfEdited()){
            mJudeDialog.title = "提示"
            mJudeDialog.message = "是否退出编辑发布？"
            mJudeDialog.setExOnCancelListener(object : DialogListener.CancelListener {
                        override fun onCancel() {
                            mJudeDialog.dismiss()
                        }
                    })
                    .setOnConfirmListener(object : DialogListener.ConfirmListener {
                        override fun onConfirm() {
                            mJudeDialog.dismiss()
                            // Clearing before back() means that when this single instance is shown
                            // again, it opens empty.
                            clearData()
                            back()
                        }
                    })
                    .show()
        }else{
            back()
        }
    }
    /**
     * Called once publishing finishes; the form is reset after navigating back.
     */
    override fun jump() {
        //跳转
        (activity as BaseActivity).mExSupportFragmentManager.backfragment(true)
        clearData()
    }

    override fun setGridViewAdapter(list: ArrayList<MemberRole>) {
        // A new adapter is built on each call. The checkbox callback copies the checked state into
        // the item's selected flag and into the presenter's id list, using the id as a string.
        view!!.findViewById<MyGridView>(R.id.gv_memberrule).adapter = MemberRoleAdapter(context!!, list, object : MemberRoleAdapter.cbOnlickListener {
            override fun onclick(v: View, role: MemberRole, posi: Int) {
                //choice
                if ((v as CheckBox).isChecked) {
                    //true
                    (view!!.findViewById<MyGridView>(R.id.gv_memberrule).adapter as MemberRoleAdapter).mData[posi].setSelected(true)
                    mPresenter.addIdToList(role.id.toString())
                } else {
                    (view!!.findViewById<MyGridView>(R.id.gv_memberrule).adapter as MemberRoleAdapter).mData[posi].setSelected(false)
                    mPresenter.deleteIdToList(role.id.toString())
                }
            }
        })
    }


    override fun showToast(str: String) {
        Toast.makeText(context,str, Toast.LENGTH_SHORT).show()
    }

    /**
     * Dismissing is done only while the dialog is showing, so this can be called when nothing is
     * visible.
     */
    override fun showOrHideLoadingDialog(isShowed: Boolean) {
        if (isShowed){
            mLoadingDialogS.show()
        }else{
            if (mLoadingDialogS.isShowing)mLoadingDialogS.dismiss()
        }
    }

    override fun setPresenter(presenter: MessageReleasePublishContract.Presenter) {
        mPresenter = presenter
    }


    override fun setView() {

        // The constructor's result is not kept; mPresenter must be set by this point, because
        // getRole below uses it.
        MessageReleasePublishPresenter(this)
        //设置左右按钮 标题
        setTitle(" 消息发布",true,false, leftU ,null)

        //绑定文件选择等待回调
        view!!.findViewById<TextView>(R.id.tv_upload).setOnClickListener {
            // Any openable MIME type is accepted. Request code 100 is the value onActivityResult
            // checks for.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type="*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent,100)
        }

        view!!.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // The delete button is only shown after a file was added. This passes 0 to
            // deleteFileToList and swaps back to the upload button.
            mPresenter.deleteFileToList(0)
            setUploadorDelete(true)
        }

        //绑定点击按钮
        mPresenter.getRole()//获取所有成员身份集合
        view!!.findViewById<TextView>(R.id.tv_saveandupload).setOnClickListener {
            // This is paired with the unsubscribe call in onStop.
            mPresenter.subscribe()
        }

        //设置文件RecyclerView
        val ll= LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rv_file).layoutManager=ll
        // The file list starts as an empty adapter, so setFileAdapter's itemCount == 0 branch
        // installs the presenter's list the first time a file arrives.
        view!!.findViewById<RecyclerView>(R.id.rv_file).adapter=ChooseFileAdapter(R.layout.activity_message_fileitem, ArrayList())

        view!!.findViewById<Button>(R.id.bt_selectAll).text="全选"

        //设置条目选择
        view!!.findViewById<Button>(R.id.bt_selectAll).setOnClickListener{
            // This flips the adapter's selected flags, the presenter's ids and the button label, then
            // redraws the grid.
            if (isAll) {
                (view!!.findViewById<MyGridView>(R.id.gv_memberrule).adapter as MemberRoleAdapter).mData.apply {
                    for (role in this){
                        role.setSelected(true)
                    }
                    // Sends every role id; the else branch sends an empty list instead.
                    mPresenter.addAllIdToList(ArrayList(this.map { it.id.toString() }))
                }
                view!!.findViewById<Button>(R.id.bt_selectAll).text="全不选"
                isAll=false
            }else{
                (view!!.findViewById<MyGridView>(R.id.gv_memberrule).adapter as MemberRoleAdapter).mData.apply {
                    for (role in this){
                        role.setSelected(false)
                    }
                    mPresenter.addAllIdToList(ArrayList())
                }
                view!!.findViewById<Button>(R.id.bt_selectAll).text="全选"
                isAll=true
            }
            (view!!.findViewById<MyGridView>(R.id.gv_memberrule).adapter as MemberRoleAdapter).notifyDataSetChanged()
        }

    }

    override fun setFileAdapter(list: ArrayList<File>) {
        // Example: for the first file, the placeholder adapter has 0 items, so an adapter over the
        // presenter's list replaces it. On later calls that list is already bound and is only
        // redrawn. If the bound list was emptied, it is bound again.
        if (view!!.findViewById<RecyclerView>(R.id.rv_file).adapter!!.itemCount==0){
            view!!.findViewById<RecyclerView>(R.id.rv_file).adapter=ChooseFileAdapter(R.layout.activity_message_fileitem, list)
        }else{
            view!!.findViewById<RecyclerView>(R.id.rv_file).adapter!!.notifyDataSetChanged()
        }
    }

    //来回跳转后 界面回到初始位置
    fun moveScrollViewToTop(){
        // Scrolls to the top-left corner of the form.
        view!!.findViewById<ScrollView>(R.id.sv_messagepublish).scrollTo(0,0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick or another request code is ignored. data!! throws if a result comes
        // back RESULT_OK with no intent.
        if (resultCode== Activity.RESULT_OK&&requestCode==100){
            val uri=data!!.data
            // The picked URI is turned into a file path by Common.getPathByUri4kitkat before the
            // presenter stores it.
            mPresenter.addFileToList(File(Common.getPathByUri4kitkat(context, uri)))
            setUploadorDelete(false)
        }
    }

    /*
    * 控制选择与删除按钮的显示
    * */
    private fun setUploadorDelete(isUpLoad:Boolean){
        // INVISIBLE, not GONE, keeps the space each button takes, so the layout does not shift
        // when they swap.
        if (!isUpLoad){
            view!!.findViewById<TextView>(R.id.tv_upload).visibility=View.INVISIBLE
            view!!.findViewById<TextView>(R.id.tv_delete).visibility=View.VISIBLE
        }else{
            view!!.findViewById<TextView>(R.id.tv_upload).visibility=View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_delete).visibility=View.INVISIBLE
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On each re-show the title and its back handler are set again, and the form scrolls to
        // the top.
        if (!hidden){
            setTitle(" 消息发布",true,false, leftU ,null)
            moveScrollViewToTop()
        }
    }



    override fun onStop() {
        super.onStop()
        // Tied to onStop so presenter work stops whenever the screen is no longer visible; the
        // loading dialog of a dropped request is hidden.
        mPresenter.unsubscribe()
        showOrHideLoadingDialog(false)
    }



}
