/*
 * Shows a filterable list of notices whose data comes from a presenter behind NoticeContract.
 * setView wires up the title bar, pull-to-refresh, load-more, a category chooser and a keyword
 * box. Each of these asks mPresenter.subscribe for data, with a flag saying whether to append. The
 * presenter answers through setAdapter, setNoMore and the loading and toast callbacks, and reads
 * the chosen category back through getNoticeCatId.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin

import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import com.sj33333.yimentong.hotchat_app.Adapter.NoticeAdapter
import com.sj33333.yimentong.hotchat_app.BaseActivity
import com.sj33333.yimentong.hotchat_app.BaseFragment
import com.sj33333.yimentong.hotchat_app.FragmentListener
import com.sj33333.yimentong.hotchat_app.Model.Notice
import com.sj33333.yimentong.hotchat_app.R
import com.sj33333.yimentong.hotchat_app.Util.getHeaderMapU
import com.sj33333.yimentong.hotchat_app.View.ChooseDialog
import kotlinx.android.synthetic.main.fragment_notice.*

class NoticeFragment : BaseFragment(),
    NoticeContract.View , FragmentListener {
    private val leftU: (View) -> Unit = {
        back()
    }
    private val rightU: (View) -> Unit = {
        (activity!! as BaseActivity).changeFragment(NoticeBulletinPublishFragment.fragment)
    }
    private var mChooseDialog: ChooseDialog? = null
    // Stays empty until a category is picked in the dialog; getNoticeCatId returns it as is.
    private var selectedId = ""
    // Makes sure only the first call to showOrHideLoadingView can show the loading dialog.
    private var isFirst = true

    override fun setAutoFreshEnd() {
        srl_notice.finishRefresh()
    }

    override fun getNoticeCatId(): String {
        return selectedId
    }

    // Ends the current load-more and blocks further ones until a refresh or keyword change calls
    // setNoMoreData(false).
    override fun setNoMore() {
        srl_notice.finishLoadMore()
        srl_notice.setNoMoreData(true)
    }

    lateinit var mPresenter: NoticeContract.Presenter
    private val typeU: (View) -> Unit = {
        showChooseDialog()
    }

    private fun showChooseDialog() {
        if (mChooseDialog == null) {
            mChooseDialog = ChooseDialog()
            // The category list is read only when the dialog is first built, so later changes to
            // NoticePresenter.catList do not reach the reused dialog.
            mChooseDialog!!.setTheData(NoticePresenter.catList)
            mChooseDialog!!.setItem(object : ChooseDialog.OnItemClickListener {
                override fun onItemClick(selectId: String, selectText: String) {
                    setData(selectId, selectText)
                }
            }).show(activity!!.fragmentManager, "choose")
        } else {
            mChooseDialog!!.show(activity!!.fragmentManager, "choose")
        }
    }

    private fun setData(selectId: String, selectedText: String) {
        selectedId = selectId
        Log.e("selectedId", selectId)
        tv_choose.text = selectedText
        // autoRefresh fires the refresh listener set in setView, which calls subscribe(false,
        // keyword) after selectedId has already been updated.
        srl_notice.autoRefresh()
        mChooseDialog!!.dismiss()
    }

    override fun showOrHideLoadingView(isShowed: Boolean) {
        if (isShowed && isFirst){
            mLoadingDialog.show()
        }else if (mLoadingDialog.isShowing){
            mLoadingDialog.dismiss()
        }
        // Example: setView calls this with true, so the dialog shows. A later true does nothing,
        // while a false dismisses it if it is still up.
        isFirst = false
    }

    // When isMore is false, the adapter is replaced with one holding just list. When it is true,
    // list is appended, so 10 rows plus a page of 10 give 20. The cast needs the current adapter
    // to be a NoticeAdapter, which setView sets.
    override fun setAdapter(list: List<Notice>,isMore: Boolean) {
        if (!isMore){
            // Every row click shows the same prompt dialog, whichever position was tapped.
            rv_notice.adapter = NoticeAdapter(R.layout.fragment_notice_item_normal,list).apply {
                setOnItemClickListener { adapter, view, position ->
                    mShowDialog.apply {
                        title = "提示！"
                        message = "具体内容请前往一门通app查看！"
                        show()
                    }
                }
            }
            srl_notice.finishRefresh()
        }else{
            srl_notice.finishLoadMore()
            (rv_notice.adapter as NoticeAdapter).addData(list)
            rv_notice.adapter!!.notifyDataSetChanged()
        }
    }

    override fun getHeaderMap(): Map<String, String> {
        return activity!!.getHeaderMapU()
    }

    override fun showNetWorkToast(str: String) {
        Toast.makeText(context,str,Toast.LENGTH_SHORT).show()
    }

    override fun setPresenter(presenter: NoticeContract.Presenter) {
        mPresenter = presenter
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_notice
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The keyboard is hidden on both hiding and showing; the title bar is set again only when
        // the fragment is shown.
        keyBoardCancel(context!!)
        if (!hidden){
            setTitle("通知公告",true,true, leftU, rightU)
        }
    }

    override fun setView() {
        setTitle("通知公告",true,true, leftU, rightU)
        showOrHideLoadingView(true)
        // mPresenter is lateinit and assigned only in setPresenter, so it must be set before the
        // listeners below or the final subscribe call use it.
        NoticePresenter(this)
        srl_notice.setOnRefreshListener {
            mPresenter.subscribe(false, et_keyword.text.toString())
            // Clears a no-more state left by setNoMore so load-more works again after the reload.
            srl_notice.setNoMoreData(false)
        }
        srl_notice.setOnLoadMoreListener {
            // Loading more sends the typed text, as refresh does.
            mPresenter.subscribe(true, et_keyword.text.toString())
        }
        rl_choose.setOnClickListener(typeU)
        et_keyword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each keystroke starts a fresh non-append request with the whole text, so typing
            // sends one request per character.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.e("et_text", et_keyword.text.toString())
                mPresenter.subscribe(false, et_keyword.text.toString())
                srl_notice.setNoMoreData(false)
            }

        })
        val ll = LinearLayoutManager(context)
        rv_notice.adapter = NoticeAdapter(R.layout.fragment_notice_item_normal, arrayListOf<Notice>()).apply {
            openLoadAnimation()
        }
        rv_notice.layoutManager = ll
        // Load-more stays off while the rows do not fill the list.
        srl_notice.setEnableLoadMoreWhenContentNotFull(false)
        // The first load uses subscribe's default arguments rather than the keyword box.
        mPresenter.subscribe()
    }

    // Reloads through the refresh listener, just as setData does.
    override fun toDo() {
        srl_notice.autoRefresh()
    }
    companion object {
        fun NewStance(): NoticeFragment {
            return NoticeFragment()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.unsubscribe()
    }
}
