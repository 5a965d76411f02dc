/*
 * Shows the big-event list in a RecyclerView inside a pull-to-refresh layout and acts as the view
 * for BigEventPresenter. setView builds an empty list, creates the presenter, which registers
 * itself back through setPresenter, and requests page one. Pulling down asks for page one again,
 * and pulling up asks for the next page. The presenter answers through setAdapter,
 * setAdapterNoMoreOrFailed and setAutoFreshEnd, which stop the layout's refresh or load-more
 * animations. The title bar's right button switches to the publish fragment, and tapping a picture
 * opens PictureShowActivity.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.BigEvent

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.sj33333.yimentong.hotchat_app.Adapter.BigEventAdapter
import com.sj33333.yimentong.hotchat_app.BaseActivity
import com.sj33333.yimentong.hotchat_app.BaseFragment
import com.sj33333.yimentong.hotchat_app.FragmentListener
import com.sj33333.yimentong.hotchat_app.Model.BigEvent
import com.sj33333.yimentong.hotchat_app.Mvp.PictureShowActivity
import com.sj33333.yimentong.hotchat_app.R
import com.sj33333.yimentong.hotchat_app.Util.getHeaderMapU
import com.sj33333.yimentong.hotchat_app.View.CustomSmartRefreshLayout

/**
 * 大事记主界面的fragment
 */
class BigEventFragment : BaseFragment(),BigEventContract.View,FragmentListener {

    override fun setAutoFreshEnd() {
        view!!.findViewById<CustomSmartRefreshLayout>(R.id.srl_bigevent).finishRefresh()
    }

    override fun getHeaderMap(): Map<String, String> {
        return activity!!.getHeaderMapU()
    }

    override fun showToast(str: String) {
        Toast.makeText(context,str,Toast.LENGTH_SHORT).show()
    }

    /**
     * The load-more animation always stops first. Mode 1, which the presenter sends for an
     * ordinary failure, only shows a toast so the user can pull again. Any other mode, such as 2
     * for a "204" error, marks the list as having no more data.
     */
    override fun setAdapterNoMoreOrFailed(mode: Int) {
        view!!.findViewById<CustomSmartRefreshLayout>(R.id.srl_bigevent).finishLoadMore()
        if (mode==1){
            showToast("加载失败,请重试!")
        }else{
            view!!.findViewById<CustomSmartRefreshLayout>(R.id.srl_bigevent).setNoMoreData(true)
        }
    }

    /**
     * A first page replaces the whole adapter, so a refresh drops the old items. A further page
     * appends to the existing adapter, which must already be a BigEventAdapter for the cast to
     * work.
     */
    override fun setAdapter(list: List<BigEvent>,isMore:Boolean) {
        if (!isMore){
            view!!.findViewById<RecyclerView>(R.id.rv_bigevent).adapter = BigEventAdapter(list,object : BigEventAdapter.PictureOnClickListener{
                override fun pictureShow(bigEvent: BigEvent, current: Int) {
                    // The tapped event goes to the viewer as JSON, with show mode "2" and the
                    // index of the tapped picture.
                    val intent = Intent(activity!!,PictureShowActivity::class.java)
                    intent.putExtra("showmode","2")
                    intent.putExtra("photoObject",Gson().toJson(bigEvent))
                    intent.putExtra("current",current)
                    startActivity(intent)
                }
            })
            setAutoFreshEnd()
        }else{
            view!!.findViewById<CustomSmartRefreshLayout>(R.id.srl_bigevent).finishLoadMore()
            (view!!.findViewById<RecyclerView>(R.id.rv_bigevent).adapter as BigEventAdapter).addData(list)
            view!!.findViewById<RecyclerView>(R.id.rv_bigevent).adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The dialog can only appear on the first call. Every call clears isFirst, so on later loads a
     * show request falls into the else branch and only dismisses a dialog that is still open.
     */
    private var isFirst : Boolean = true
    override fun showOrHideLoadingView(isShowed: Boolean) {
        if (isShowed&& isFirst){
            mLoadingDialogS.show()
        }else{
            if (mLoadingDialogS.isShowing){
                mLoadingDialogS.dismiss()
            }
        }
        isFirst = false
    }

    private lateinit var mPresenter: BigEventContract.Presenter

    override fun setPresenter(presenter: BigEventContract.Presenter) {
        mPresenter = presenter
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_bigevent
    }

    companion object {
        fun NewStance(): BigEventFragment {
            return BigEventFragment()
        }
    }

    /**
     * 标题栏右边按钮的点击事件,回调点击事件
     */
    private val rightU:(View)->Unit = {
        (activity!! as BaseActivity).changeFragment(BigEventPublishFragment.fragment)
    }

    /**
     * 标题栏左边按钮的点击事件,回调点击事件
     */
    private val leftU:(View)->Unit = { back() }

    override fun setView() {
        setTitle("大事记",true,true,leftU,rightU)
        // The list starts empty with no picture listener. The first loaded page replaces this
        // adapter with one that has the listener.
        val adapter = BigEventAdapter(ArrayList(),null)
        val llmanag=LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rv_bigevent).layoutManager = llmanag
        view!!.findViewById<RecyclerView>(R.id.rv_bigevent).adapter = adapter

        //设置presenter
        BigEventPresenter(this)
        // The BigEventPresenter constructor above sets mPresenter through setPresenter. Calling
        // subscribe before that line would fail on the uninitialized lateinit.
        mPresenter.subscribe(false)

        //刷新监听事件
        view!!.findViewById<CustomSmartRefreshLayout>(R.id.srl_bigevent).setOnRefreshListener {
            mPresenter.subscribe(false)
        }
        //加载监听事件
        view!!.findViewById<CustomSmartRefreshLayout>(R.id.srl_bigevent).setOnLoadMoreListener {
            mPresenter.subscribe(true)
        }

    }

    /**
     * Each time the fragment becomes visible again, it puts back its own title and button
     * callbacks.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        keyBoardCancel(context!!)
        if (!hidden) setTitle("大事记",true,true,leftU,rightU)
    }

    override fun toDo() {
        view!!.findViewById<CustomSmartRefreshLayout>(R.id.srl_bigevent).autoRefresh()
        setTitle("大事记",true,true,leftU,rightU)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing at destroy drops any request in flight, so its callbacks never reach the view.
        mPresenter.unsubscribe()
    }
}
