/*
 * Shows the user's released messages in a list with pull-to-refresh and load-more, acting as the
 * view side of the message-release contract. setView creates the presenter and starts the first
 * load. Refresh and load-more gestures call subscribe with isMore false or true. The presenter
 * answers through setAdapter, which replaces the adapter on a fresh load and appends on load-more,
 * or through setAdapterNoMoreOrFailed. Tapping a row opens WebActivity2 with the message id. The
 * withdraw button asks for confirmation, withdraws the message, then refreshes the list.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast

import com.sj33333.yimentong.hotchat_app.Adapter.MessageAdapter
import com.sj33333.yimentong.hotchat_app.BaseActivity
import com.sj33333.yimentong.hotchat_app.BaseFragment
import com.sj33333.yimentong.hotchat_app.FragmentListener
import com.sj33333.yimentong.hotchat_app.Model.Message
import com.sj33333.yimentong.hotchat_app.Mvp.HotChat.WebActivity2
import com.sj33333.yimentong.hotchat_app.R
import com.sj33333.yimentong.hotchat_app.Util.getHeaderMapU
import com.sj33333.yimentong.hotchat_app.Util.getProfile
import com.sj33333.yimentong.hotchat_app.View.DialogListener
import kotlinx.android.synthetic.main.fragment_messagerelease.*

class MessageReleaseFragment:BaseFragment(),MessageReleaseContract.View, FragmentListener {
companion object {
    fun NewStance():MessageReleaseFragment{
        return MessageReleaseFragment()
    }
}
    override fun setAutoFreshEnd() {
        srl_message.finishRefresh()
    }
    override fun getArea_id(): String {
        return this.activity!!.getProfile("area_id")
    }

    override fun setPresenter(presenter: MessageReleaseContract.Presenter) {
        mPresenter=presenter
    }
    // Lets the loading dialog show only on the first load; showOrHideLoadingDialog clears it after
    // its first call.
    private var isFirst:Boolean=true
    // Lateinit, so the presenter's constructor must call setPresenter before subscribe runs in
    // setView.
    private lateinit var mPresenter: MessageReleaseContract.Presenter
    private val leftU={_:View-> back() }
    // Casts the host to BaseActivity, so this fragment must sit in one.
    private val rightU={_:View->
        (activity!! as BaseActivity).changeFragment(MessageReleasePublishFragment.fragment)}

    override fun getHeaderMap(): Map<String, String> {
        return this.activity!!.getHeaderMapU()
    }

    override fun showToast(str: String) {
        Toast.makeText(context,str, Toast.LENGTH_SHORT).show()
    }

    override fun showOrHideLoadingDialog(isShowed:Boolean) {
        // Example: the first call with true shows the dialog, and any later true call is ignored.
        // A false call dismisses the dialog only if it is showing.
        if(isShowed&&isFirst)
            mLoadingDialogS.show()
        else if(mLoadingDialogS.isShowing)
            mLoadingDialogS.dismiss()
        isFirst=false
    }

    override fun setAdapterNoMoreOrFailed(mode: Int) {
        srl_message.finishLoadMore()
        // Mode 1 is a failure: no-more-data stays off so the user can load more again. Any other
        // mode marks the end of the data.
        if(mode==1)
            showToast("加载失败,请重试!")
        else srl_message.setNoMoreData(true)
    }

    override fun setAdapter(list: ArrayList<Message>, isMore: Boolean) {
        // A fresh load builds a new adapter, so old rows are dropped and each row's withdraw
        // button opens the confirm dialog.
        if(!isMore){
            rv_message.adapter=MessageAdapter(R.layout.fragment_messagerelease_item,list,object: MessageAdapter.WithDrawListener{override fun onClick(id: String,posi:Int) {
                showJudeDialog(id,posi)
            }})
            (rv_message.adapter as MessageAdapter).setOnItemClickListener { adapter, _, position ->
                val intent = Intent(
                                activity!!, WebActivity2::class.java
                        ).putExtra("mode","1")
                                .putExtra("id",
                                        (adapter as MessageAdapter).data[position].id.toString())
                context!!.startActivity(intent)
            }
            srl_message.finishRefresh()
        }
        else{
            srl_message.finishLoadMore()
            (rv_message.adapter as MessageAdapter).addData(list)
            rv_message.adapter!!.notifyDataSetChanged()
        }

    }

    fun showJudeDialog(id:String,posi:Int) {
        mJudeDialog.title = "提示"
        mJudeDialog.message = "是否撤回消息"
        mJudeDialog.setExOnCancelListener(object : DialogListener.CancelListener {
            override fun onCancel() {
                mJudeDialog.dismiss()
            }
        })
        mJudeDialog.setOnConfirmListener(object : DialogListener.ConfirmListener {
            override fun onConfirm() {
                mPresenter.withDraw(id)
                mJudeDialog.dismiss()
                // autoRefresh fires the refresh listener, so subscribe(false) reloads the list
                // after the withdrawal.
                srl_message.autoRefresh()
            }
        })
        mJudeDialog.show()
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_messagerelease
    }

    override fun setView() {
        MessageReleasePresenter(this)
        setTitle("消息发布列表",true,true,leftU,rightU)
        rv_message.layoutManager=LinearLayoutManager(context)
        // An empty adapter with no withdraw listener lets the load-more cast in setAdapter succeed
        // before any fresh load arrives.
        rv_message.adapter= MessageAdapter(R.layout.fragment_messagerelease_item,ArrayList(),null)
        mPresenter.subscribe()
        srl_message.setOnRefreshListener {
            mPresenter.subscribe(false)
            // Clears a no-more-data state left by an earlier load-more, so paging works again.
            srl_message.setNoMoreData(false)
        }
        srl_message.setOnLoadMoreListener {
                mPresenter.subscribe(isMore = true)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The keyboard is dismissed on both hide and show. The title bar is set up again only when
        // the fragment becomes visible.
        keyBoardCancel(context!!)
        if(!hidden)
            setTitle("消息发布列表",true,true,leftU,rightU)
    }

    override fun toDo() {
        srl_message.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requests are dropped when the fragment is destroyed; a load in flight while it is
        // stopped still ends its dialog and refresh.
        mPresenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
    }

}
