/*
 * Lets the user write a title, attach up to three images and publish them. It is the view half of
 * a view–presenter pair. Images chosen in the Matisse picker come back through onActivityResult
 * and go to the presenter. The presenter keeps the list and hands it back through setAdapter. The
 * publish button calls the presenter's update, which reads the title, files and headers back from
 * this fragment. The single instance lives in the companion object, so its title and image list
 * last between visits until clearData resets them.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.BigEvent

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.Toast
import com.sj33333.yimentong.hotchat_app.Adapter.BigEventPictureAdapter
import com.sj33333.yimentong.hotchat_app.BaseActivity
import com.sj33333.yimentong.hotchat_app.BaseFragment
import com.sj33333.yimentong.hotchat_app.R
import com.sj33333.yimentong.hotchat_app.Util.getHeaderMapU
import com.sj33333.yimentong.hotchat_app.Util.getPath
import com.sj33333.yimentong.hotchat_app.View.DialogListener
import com.sj33333.yimentong.hotchat_app.View.MyGlideEngine
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import kotlinx.android.synthetic.main.fragment_bigevent_publish.*
import java.io.File

class BigEventPublishFragment: BaseFragment(),BigEventPublishContract.View {
    lateinit var mPresenter: BigEventPublishContract.Presenter
    /**
     * Tags the Matisse picker request so onActivityResult can tell its result apart from others.
     */
    val REQUEST_CODE_CHOOSE = 101
    private lateinit var grilManager: GridLayoutManager
    lateinit var mAdapter: BigEventPictureAdapter

    override fun setPresenter(presenter: BigEventPublishContract.Presenter) {
        this.mPresenter = presenter
    }
    override fun setLayoutId(): Int  = R.layout.fragment_bigevent_publish

    override fun setView() {
        setTitle("大事记发布",true,false,leftU,null)
        // The presenter's init block assigns mPresenter through setPresenter, so this must run
        // before the click listener fires and before subscribe below.
        BigEventPublishPresenter(this)

        tv_publish.setOnClickListener {
            mPresenter.update()
        }
        grilManager = GridLayoutManager(context,3)
        rv_bigevent_pubimg.layoutManager = grilManager
        // Adds the add-picture placeholder and calls setAdapter, which creates the adapter the
        // first time.
        mPresenter.subscribe()
    }

    override fun getEditText(): String  = et_title.text.toString()
    override fun getHeaderMap(): MutableMap<String, String> {
        return activity!!.getHeaderMapU().toMutableMap()
    }

    override fun getFile(mUri: Uri): File {
        // The presenter calls this for every picked image while building the upload body, turning
        // the Uri into a File through getPath.
        val path = activity!!.getPath(mUri)
        return File(path)
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            // The title is set again whenever the fragment is shown after being hidden.
            setTitle("大事记发布",true,false,leftU,null)
        }
    }
    override fun ShowOrHideLoadingDialog(isShowed: Boolean) {
        if (isShowed) {
            mLoadingDialog.show()
        } else {
            // Dismisses only a showing dialog, since onStop calls this even when no upload ran.
            if(mLoadingDialog.isShowing)
                mLoadingDialog.dismiss()
        }
    }

    override fun setAdapter(list: List<Uri>) {
        // The presenter passes the same list object each time, and the adapter already holds it,
        // so later calls only need to refresh.
        if(rv_bigevent_pubimg.adapter!=null){
            rv_bigevent_pubimg.adapter!!.notifyDataSetChanged()
        }else{
            mAdapter = BigEventPictureAdapter(R.layout.item_cameralist, list, object : BigEventPictureAdapter.AddPictureListener{
                override fun onclick() {
                    // the list always holds one add-picture placeholder besides the images
                    if(mAdapter.data.size==4)
                    {
                        // A size of 4 means three real images plus the placeholder.
                        showToast("目前只支持同时上传3张图片")
                    }else {
                        Matisse.from(this@BigEventPublishFragment)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .maxSelectable(4-mAdapter.data.size)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(MyGlideEngine())
                                .forResult(REQUEST_CODE_CHOOSE)
                    }
                }

                override fun onDelete(position: Int) {
                   // The adapter position indexes the presenter's list directly, placeholder
                   // included.
                   mPresenter.delete(position)
                }
            })
            rv_bigevent_pubimg.adapter = mAdapter

        }
    }

    override fun showToast(str: String) {
        Toast.makeText(context, str,Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            val list : List<Uri>  = Matisse.obtainResult(data)
            // Appends the picked Uris after the existing entries and refreshes the grid.
            mPresenter.subscribe(list)
        }
    }

    /**
     * This is the title bar's back action. It asks for confirmation only when findIfEdited sees a
     * title or an image; otherwise it leaves at once.
     */
    private val leftU: (View) -> Unit = {
        if(findIfEdited()) {
            mJudeDialog.title = "提示"
            mJudeDialog.message = "是否退出编辑发布？"
            mJudeDialog.setExOnCancelListener(object : DialogListener.CancelListener {
                override fun  onCancel() {
                    mJudeDialog.dismiss()
                }
            }).setOnConfirmListener(object : DialogListener.ConfirmListener {
                override fun onConfirm() {
                    mJudeDialog.dismiss()
                    // Clears the title and images before leaving, because the shared instance
                    // would otherwise show them on the next visit.
                    clearData()
                    back()
                }
            }).show()
        }
        else {back()}
    }

    override fun onStop() {
        super.onStop()
        // Clearing the disposables here also cancels an upload still in flight, and its loading
        // dialog goes with it.
        mPresenter.unsubscribe()
        ShowOrHideLoadingDialog(false)
    }
    /**
     * The presenter calls this after an upload completes. It pops back to the previous fragment
     * and then resets the form.
     */
    override fun jumpToBigEventFragment()
    {
        (activity!! as BaseActivity).mExSupportFragmentManager.backfragment(true)
        clearData()
    }
    private fun clearData(){
        // The presenter's clean empties the list and puts the placeholder back.
        mPresenter.clean()
        et_title.setText("")
    }
    private fun findIfEdited():Boolean{
       // Counts as edited if the title has text or the list holds more than the placeholder.
       return if(et_title.text.isEmpty())
           !mPresenter.isListEmpty()
       else
           true
    }
    companion object {
        /**
         * One instance is reused for every visit, so its fields and the presenter's list live on
         * between them.
         */
        val fragment : BigEventPublishFragment = BigEventPublishFragment()
    }
}
