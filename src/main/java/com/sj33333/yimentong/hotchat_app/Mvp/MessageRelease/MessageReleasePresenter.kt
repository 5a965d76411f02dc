/*
 * Loads a paged message list for the view and withdraws messages, running each request on an IO
 * thread and handling results on the main thread. The constructor registers itself with the view.
 * After that, subscribe(false) loads page one, subscribe(true) loads the next page, and
 * subscribe() fetches member roles into the shared roleList before loading the message page. All
 * three loads share the page counter p. List loads are held in mCompositeDisposable and
 * withdrawals in their own container, and unsubscribe clears both.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease

import android.util.Log
import com.sj33333.yimentong.hotchat_app.Model.MemberRole
import com.sj33333.yimentong.hotchat_app.Model.Message
import com.sj33333.yimentong.hotchat_app.NetWork.SchedulerTransformer
import com.sj33333.yimentong.hotchat_app.RootPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class MessageReleasePresenter(view: MessageReleaseContract.View) : RootPresenter(), MessageReleaseContract.Presenter {
    var mView: MessageReleaseContract.View = view

    init {
        mView.setPresenter(this)
    }

    /**
     * Next page to request, starting at 1; for example, a first load sends p=1 and on completion
     * leaves p=2 for the next load-more.
     */
    var p = 1
    /**
     * Page size sent as listRows, kept as a string because the query map only holds strings.
     */
    var listRows = "15"

    override fun subscribe(isMore: Boolean) {
        if (!isMore)
            // A refresh starts over from page one; a load-more keeps the page left by the last
            // completed load.
            p = 1
        val qMap = HashMap<String, String>()
        qMap["p"] = p.toString()
        qMap["listRows"] = listRows
        mView.showOrHideLoadingDialog(true)
        // On completion the dialog is hidden, p advances and the container is cleared, which also
        // disposes any other list load still held in it.
        mCompositeDisposable.add(
            mApiService.getMessage(
                mView.getHeaderMap(),
                qMap
            )
                .compose(SchedulerTransformer.create())
                .subscribeBy(
                    onNext = { returnData ->
                        mView.setAdapter(returnData, isMore)
                    },
                    onError = {
                        if (isMore) {
                            // During a load-more, an error whose message mentions 204 is shown as
                            // no more data (2); any other error is shown as a failed load (1).
                            if (it.message?.contains("204") == true)
                                mView.setAdapterNoMoreOrFailed(2)
                            else
                                mView.setAdapterNoMoreOrFailed(1)
                        } else
                        // 首次加载失败
                        {
                            mView.setAutoFreshEnd()
                            mView.showOrHideLoadingDialog(false)
                            mView.showToast("由于未知原因访问失败，请退出重试!")
                        }
                    }, onComplete = {
                        mView.showOrHideLoadingDialog(false)
                        p++
                        mCompositeDisposable.clear()
                    }
                )
        )
    }


    companion object {
        /**
         * Shared by every presenter instance and filled only by subscribe(); it is emptied and
         * refilled in place, so anything holding this list sees the new roles.
         */
        var roleList = ArrayList<MemberRole>()
    }

    override fun subscribe() {
        val qMap = HashMap<String, String>()
        qMap["p"] = p.toString()
        qMap["listRows"] = listRows
        mView.showOrHideLoadingDialog(true)
        // concat subscribes to the message request only after the role request completes, so roles
        // always arrive first; p is not reset here and advances once both finish.
        mCompositeDisposable.add(
            Observable.concat(
                mApiService.getMemberRole(mView.getArea_id()),
                mApiService.getMessage(
                    mView.getHeaderMap(),
                    qMap
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = { list ->
                        // An empty list is taken for the roles, as an empty message page comes as 204.
                        if (list.isNotEmpty() && list[0] is Message)
                            mView.setAdapter(list as ArrayList<Message>, false)
                        else {
                            roleList.clear()
                            roleList.addAll(list as ArrayList<MemberRole>)
                        }
                    },
                    onError = {
                        mView.showOrHideLoadingDialog(false)
                        mView.showToast("访问失败")
                    }, onComplete = {
                        mView.showOrHideLoadingDialog(false)
                        p++
                        mCompositeDisposable.clear()
                    }
                )
        )
    }

    /**
     * Withdrawals are kept apart, so a list load that completes and clears its own requests does
     * not cancel one still running.
     */
    private val mWithDrawDisposable = CompositeDisposable()

    /**
     * Clears rather than disposes both containers, so the presenter can still start new requests
     * afterwards.
     */
    override fun unsubscribe() {
        mCompositeDisposable.clear()
        mWithDrawDisposable.clear()
    }

    override fun withDraw(id: String) {
        // A failed withdrawal only shows a toast; success is just logged and the list is not
        // reloaded here.
        mWithDrawDisposable.addAll(
            mApiService.delete(
                mView.getHeaderMap(),
                id
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        mView.showToast("撤回失败！")
                    }, onComplete = {
                        Log.e("sucecc", "delete")
                    }
                )
        )
    }
}
