/*
 * Loads paged notices and notice categories from the API service for a notice list view, filtered
 * by the view's category id and an optional keyword. The page counter resets to 1 on a fresh load
 * and advances only when a request completes, so a load-more continues after the last page that
 * arrived. Categories go into a companion list shared with the publish presenter, so they must be
 * fetched here before publishing needs them. Results and errors are handled on the Android main
 * thread.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin

import com.sj33333.yimentong.hotchat_app.Model.Notice
import com.sj33333.yimentong.hotchat_app.Model.NoticeCatType
import com.sj33333.yimentong.hotchat_app.RootPresenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class NoticePresenter(view: NoticeContract.View) : RootPresenter(), NoticeContract.Presenter {
    companion object {
        /**
         * Shared by all instances and replaced whole, not merged, each time a category request
         * emits.
         */
        var catList = ArrayList<NoticeCatType>() //公告分类列表，供发布页共用
    }

    /**
     * Tracks only the latest getNotice request, so an older page cannot reach the adapter after a
     * newer request starts.
     */
    private var mDispose: Disposable? = null
    var mView = view
    /**
     * Next page to request; after two completed loads from a fresh start it is 3.
     */
    private var page = 1

    init {
        view.setPresenter(this)
    }

    override fun subscribe(isMore: Boolean, keyword: String) {
        getNotice(isMore, keyword)
    }

    override fun unsubscribe() {
        mDispose?.let { if (!it.isDisposed) it.dispose() }
    }

    //isMore 为 false 时从第一页重新加载
    private fun getNotice(isMore: Boolean, keyword: String) {
        // A load-more keeps the page left by the last completed request.
        if (!isMore) page = 1
        val map = HashMap<String, String>()
        map["type"] = "column"
        map["column_id"] = "3"
        map["p"] = page.toString() + ""

        if (keyword.isNotEmpty()) map["keyword"] = keyword
        if (mView.getNoticeCatId().isNotEmpty()) map["notice_cat_id"] = mView.getNoticeCatId()
        (mDispose)?.let { if (!it.isDisposed) it.dispose() }
        // The page advances only in onComplete, so after an error or a 204 the next request asks
        // for the same page again.
        mDispose = mApiService.getNotice(
            mView.getHeaderMap(),
            map
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    mView.showOrHideLoadingView(false)
                    val errorMsg = it.message ?: it.toString()
                    if (errorMsg.contains("204")) {
                        // An error message containing 204 counts as an empty page, so the view
                        // gets a no-more-data notice instead of the raw message.
                        mView.showNetWorkToast("没有更多数据!")
                        mView.setNoMore()
                    } else
                        mView.showNetWorkToast(errorMsg)

                    if (!isMore) {
                        // Only a fresh load clears the list and ends the refresh; a failed
                        // load-more keeps the rows already shown.
                        mView.setAdapter(ArrayList(),false)
                        mView.setAutoFreshEnd()
                    }
                },
                onComplete = {
                    page++
                    mView.showOrHideLoadingView(false)
                    mDispose!!.dispose()
                },
                onNext =
                {
                    mView.setAdapter(it as ArrayList<Notice>,isMore)
                })
    }

    /**
     * 获取公告分类
     */
    override fun getCatList() {
        // On failure catList keeps its earlier contents.
        mCompositeDisposable.add(
            mApiService.getNoticeCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        mView.showNetWorkToast("分类数据获取失败！")
                    },
                    onComplete = {},
                    onNext =
                    {
                        catList = it
                    })

        )
    }

    /**
     * concat fetches the categories first and the notices only afterwards; unlike getNotice, this
     * neither resets page nor sends a keyword.
     */
    override fun subscribe() {

        val map = HashMap<String, String>()
        map["type"] = "column"
        map["column_id"] = "3"
        map["p"] = page.toString() + ""
        if (mView.getNoticeCatId().isNotEmpty()) map["notice_cat_id"] = mView.getNoticeCatId()

        mCompositeDisposable.add(
            Observable.concat(mApiService.getNoticeCategory(), mApiService.getNotice(
            mView.getHeaderMap(),
            map
            ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        val errorMsg = it.message ?: it.toString()
                        if (errorMsg.contains("204")) {
                            mView.setAutoFreshEnd()
                            mView.setNoMore()
                        } else
                            mView.showNetWorkToast(errorMsg)

                        mView.showOrHideLoadingView(false)
                    },
                    onComplete = {
                        page++
                        mView.showOrHideLoadingView(false)
                    },
                    onNext =
                    {
                        // An empty list is taken for the categories, as an empty notice page comes as 204.
                        if ((it as ArrayList<*>).isEmpty() || it[0] is NoticeCatType)
                        catList = it as ArrayList<NoticeCatType>
                        else
                            mView.setAdapter(it as ArrayList<Notice>, false)
                    })

        )
    }
}
