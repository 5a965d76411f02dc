/*
 * Collects a notice's category, icon, title, content and top and push switches, which a presenter
 * reads back through the View getters when the save button calls subscribe. setView builds
 * NoticePublishPresenter(this), which must hand itself back through setPresenter before
 * mPresnter.getList() runs, or the lateinit field throws. Tapping the spinner rotates the arrow,
 * then opens a category popup. A pick stores posi and loads that category's icons through
 * setAdapter. The back handler leftU uses findIfEdited to decide whether to confirm. clearData
 * returns every field to the state that findIfEdited treats as unedited.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin

import android.animation.Animator
import android.animation.ObjectAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast

import com.sj33333.yimentong.hotchat_app.Adapter.NoticeIconRvAdapter
import com.sj33333.yimentong.hotchat_app.BaseActivity
import com.sj33333.yimentong.hotchat_app.BaseFragment
import com.sj33333.yimentong.hotchat_app.Model.NoticeCatType
import com.sj33333.yimentong.hotchat_app.R
import com.sj33333.yimentong.hotchat_app.Util.getHeaderMapU
import com.sj33333.yimentong.hotchat_app.View.DialogListener
import com.sj33333.yimentong.hotchat_app.View.SpinnerOnClickListener
import com.sj33333.yimentong.hotchat_app.View.SpinnerPopWindow
import kotlinx.android.synthetic.main.fragment_noticepublish.*

class NoticeBulletinPublishFragment : BaseFragment(), NoticePublishContract.View, SpinnerOnClickListener {
    // Holds the chosen icon's name. setAdapter presets it to the first icon, the adapter's click
    // callback overwrites it, and clearData empties it.
    var iconName = ""
    override fun getSelectedIconName(): String {
        return iconName
    }

    // Pops this fragment, then resets the form so the next visit starts blank.
    override fun jump() {
        (activity!! as BaseActivity).mExSupportFragmentManager.backfragment(true)
        clearData()
    }

    override fun showOrHideLoadingDialog(isShowed: Boolean) {
        if (isShowed) {
            mLoadingDialog.show()
        } else {
            if (mLoadingDialog.isShowing) mLoadingDialog.dismiss()
        }
    }

    // Indexes the presenter's category list with posi. Until a category is picked, posi is 0, so
    // this gives the first entry's id.
    override fun getCat_id(): String {
        return mPresnter.getList()[posi].id.toString()
    }

    // The switch state is sent as the strings "1" and "0" rather than as a Boolean.
    override fun getIs_Top(): String {
        return if (sw_istop.isChecked) "1" else "0"
    }

    override fun getIs_Push(): String {
        return if (sw_ispush.isChecked) "1" else "0"
    }

    override fun getEditTitle(): String {
        return et_title.text.toString()
    }

    override fun getEditContent(): String {
        return et_content.text.toString()
    }

    // Popup callback: position indexes the same list as getCat_id. Dismissing mWindow fires its
    // dismiss listener, which rotates the arrow back.
    override fun onClick(position: Int) {
        posi = position
        mWindow.dismiss()
        tv_choose.text = mPresnter.getName(posi)
        setAdapter(mPresnter.getCatIconList(posi))
    }

    override fun getPosition(): Int {
        return posi
    }


    override fun showToast(str: String) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show()
    }

    override fun getHeaderMap(): Map<String, String> {
        return activity!!.getHeaderMapU()
    }

    // Index of the selected category, shared by getCat_id, getPosition, getName and
    // getCatIconList.
    private var posi = 0
    override fun setPresenter(presenter: NoticePublishContract.Presenter) {
        mPresnter = presenter
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_noticepublish
    }


    private lateinit var mWindow: SpinnerPopWindow

    // One instance is created with the companion and then reused, so the form's contents would
    // persist between visits. That is why jump and the confirmed exit both call clearData.
    companion object {
        val fragment = NoticeBulletinPublishFragment()
    }

    // Marks the first icon as selected so a category always arrives with an icon chosen. The
    // adapter receives rvWidth as it stands at this call.
    fun setAdapter(list: ArrayList<NoticeCatType.IconListBean>) {
        list[0].selected = 1
        iconName = list[0].name
        rv_noticeicon.adapter = NoticeIconRvAdapter(rvWidth, R.layout.fragment_noticepublish_item, list, object : NoticeIconRvAdapter.IconOnClick {
            override fun onClick(name: String) {
                iconName = name
            }
        }).also { it.bindToRecyclerView(rv_noticeicon) }
        rl_move.setOnClickListener {
            MoveToNextPage()
        }
    }
    // The RecyclerView's width in pixels, refreshed on every global layout and 0 before the first
    // one.
    private var rvWidth = 0
    // Scrolls one full page sideways. With a width of 600 px, each tap advances 600 px.
    private fun MoveToNextPage() {
        rv_noticeicon.scrollBy(rvWidth, 0)
    }

    private lateinit var mPresnter: NoticePublishContract.Presenter
    // Title-bar back handler. If anything was entered, it asks first: cancel only closes the
    // dialog, while confirm clears the form and then goes back.
    val leftU: (View) -> Unit = {


        if (findIfEdited()) {
            mJudeDialog.title = "提示"
            mJudeDialog.message = "是否退出编辑发布？"
            mJudeDialog
                    .setExOnCancelListener(object : DialogListener.CancelListener {
                        override fun onCancel() {
                            mJudeDialog.dismiss()
                        }
                    })
                    .setOnConfirmListener(object : DialogListener.ConfirmListener {
                        override fun onConfirm() {
                            mJudeDialog.dismiss()
                            clearData()
                            back()
                        }
                    })
                    .show()
        } else back()

    }

    // True if any field differs from what clearData sets. For example, a blank form with only the
    // push switch on counts as edited.
    fun findIfEdited(): Boolean {
        return tv_choose.text != "请选择" ||
                et_title.text.toString().length != 0 ||
                et_content.text.toString().length != 0 ||
                sw_ispush.isChecked ||
                sw_istop.isChecked
    }

    override fun setView() {
        setTitle("通知公告发布", true, false, leftU, null)
        NoticePublishPresenter(this)
        ll_spinner.setOnClickListener {
            rorateIv(true)
        }

        tv_saveandupload.setOnClickListener {
            mPresnter.subscribe()
        }
        // Keep the icon page width in sync with the laid-out RecyclerView
        activity!!.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rvWidth = rv_noticeicon.width
            }

        })
        // A horizontal layout lets the icons scroll sideways in pages of rvWidth.
        val ll = LinearLayoutManager(context)
        ll.orientation = LinearLayoutManager.HORIZONTAL
        rv_noticeicon.layoutManager = ll
        // Starts with an empty adapter until a category is picked.
        rv_noticeicon.adapter = NoticeIconRvAdapter(rvWidth, R.layout.fragment_noticepublish_item, ArrayList(), null)
        mPresnter.getList()

    }

    // true spins the arrow 0→180° and opens a new popup when the spin ends. false spins it back,
    // and because the listener is only on ra, no popup opens in that direction.
    fun rorateIv(isShowed: Boolean) {

        val ra = ObjectAnimator.ofFloat(iv_triangle, "rotation", 0f, 180f)
        ra.duration = 150
        val rb = ObjectAnimator.ofFloat(iv_triangle, "rotation", 180f, 0f)
        rb.duration = 150
        ra.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                mWindow = SpinnerPopWindow(context!!, mPresnter.getCatStringList()).apply {
                    setWidth_(rl_spinner.width).setOnPopOnClick(this@NoticeBulletinPublishFragment).showAsDropDown(ll_spinner)
                    setOnDismissListener {
                        rorateIv(false)
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })
        if (isShowed) ra.start() else rb.start()
    }

    // Reinstalls the title and back handler each time the fragment becomes visible again.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setTitle("通知公告发布", true, false, leftU, null)
        }
    }

    // jump and the confirmed exit call this after leaving. It also resets posi and the icon list.
    fun clearData() {
        tv_choose.text = "请选择"
        sw_istop.isChecked = false
        sw_ispush.isChecked = false
        et_title.setText("")
        et_content.setText("")
        posi = 0
        rv_noticeicon.adapter = NoticeIconRvAdapter(rvWidth,R.layout.fragment_noticepublish_item, ArrayList(), null)
        iconName = ""
    }

    override fun onStop() {
        super.onStop()
        // Stops the presenter's pending work whenever the fragment leaves the foreground, and
        // hides the loading dialog of a dropped request.
        mPresnter.unsubscribe()
        showOrHideLoadingDialog(false)
    }
}
