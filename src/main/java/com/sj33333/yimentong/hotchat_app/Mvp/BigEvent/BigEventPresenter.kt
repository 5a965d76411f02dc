/*
 * Loads big-event list pages for BigEventContract.View, fifteen rows per page. subscribe(false)
 * starts again from page one, and subscribe(true) asks for the current value of p. Each result
 * goes to setAdapter, and the loading view is hidden when the request completes or fails. Errors
 * are split by whether their message contains "204".
 */
package com.sj33333.yimentong.hotchat_app.Mvp.BigEvent

import com.sj33333.yimentong.hotchat_app.NetWork.SchedulerTransformer
import com.sj33333.yimentong.hotchat_app.RootPresenter

import io.reactivex.rxkotlin.subscribeBy

class BigEventPresenter(view : BigEventContract.View) : RootPresenter(),BigEventContract.Presenter{
    var mView : BigEventContract.View = view
    init {mView.setPresenter(this)}

    override fun subscribe() {
    }

    /**
     * p is the page to request next. It moves forward only when a request completes. For example,
     * once page 1 completes, p becomes 2 and the next load-more asks for page 2.
     */
    private var p : Int = 1
    private var listRows : Int = 15

    override fun unsubscribe() {
        mCompositeDisposable.clear()
    }

    override fun subscribe(isMore:Boolean) {
        if(!isMore){
            p = 1
        }

        mPostDta.add("type","column")
            .add("month","0")
            .add("year","0")
            .add("p",p.toString())
            .add("listRows",listRows.toString())
        mView.showOrHideLoadingView(true)
        // Because a failed request does not advance p, a failed load-more asks for the same page
        // again. Both final callbacks clear the composite.
        mCompositeDisposable.add(
            mApiService.getBigEvent(mView.getHeaderMap(), mPostDta.map)
                .compose(SchedulerTransformer.create())
                .subscribeBy (
                    onNext = {
                        mView.setAdapter(it,isMore)
                    },
                    onComplete = {
                        mView.showOrHideLoadingView(false)
                        p++
                        mCompositeDisposable.clear()
                    },
                    onError = {
                        if (isMore){
                            // A message containing "204" counts as no data: load-more gets mode 2
                            // and a refresh gets a "no data" toast. Any other error gives mode 1
                            // or a generic failure toast.
                            if (it.message?.contains("204") == true){
                                mView.setAdapterNoMoreOrFailed(2)
                            }else{
                                mView.setAdapterNoMoreOrFailed(1)
                            }
                        }else{
                            if (it.message?.contains("204") == true){
                                mView.showToast("没有数据！")
                            }else{
                                mView.showToast("由于未知原因访问失败，请退出重试!")
                            }
                            mView.setAutoFreshEnd()
                        }
                        mView.showOrHideLoadingView(false)
                        mCompositeDisposable.clear()
                    }
                )
        )
    }
}
