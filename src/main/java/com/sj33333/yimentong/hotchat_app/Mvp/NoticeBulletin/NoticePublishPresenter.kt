/*
 * Checks and uploads a new notice from the publish form, and serves the category names and icons
 * the form picks from. subscribe checks title, content and icon in that order and stops at the
 * first empty one with a toast. Categories arrive only when getList copies NoticePresenter's
 * shared list, so getList must run first.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin

import com.sj33333.yimentong.hotchat_app.Model.NoticeCatType
import com.sj33333.yimentong.hotchat_app.RootPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class NoticePublishPresenter(view: NoticePublishContract.View) : RootPresenter(), NoticePublishContract.Presenter {
    var mView = view
    var catList = ArrayList<NoticeCatType>()


    init {
        view.setPresenter(this)
    }

    override fun subscribe() {
        if (mView.getEditTitle().isEmpty())
            mView.showToast("标题不能为空！")
        else if (mView.getEditContent().isEmpty())
            mView.showToast("内容不能为空！")
        else if(mView.getSelectedIconName().isEmpty()){
            mView.showToast("请选择图标!")
        }

        else {
            val qMap = HashMap<String, String>()
            qMap["title"] = mView.getEditTitle()
            qMap["content"] = mView.getEditContent()
            qMap["cover"] = mView.getSelectedIconName()
            qMap["is_push"] = mView.getIs_Push()
            qMap["is_top"] = mView.getIs_Top()
            qMap["notice_cat_id"] = mView.getCat_id()
            // The dialog opens only once every check passes; both success and error close it.
            mView.showOrHideLoadingDialog(true)
            mCompositeDisposable.add(
                mApiService
                .upLoadNotice(mView.getHeaderMap(), qMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    mView.showOrHideLoadingDialog(false)
                    mView.showToast("上传失败！")
                }, onComplete = {
                    mCompositeDisposable.clear()
                }, onNext = {
                    mView.showToast("发布成功！")
                    mView.showOrHideLoadingDialog(false)
                    mView.jump()
                })
            )
        }
    }


    override fun unsubscribe() {
        mCompositeDisposable.clear()
    }

    override fun getCatStringList(): List<String> {
        val mList=ArrayList<String>()
        if(catList.isNotEmpty()) {
            mList.addAll(catList.map { it.name })
        }
        return mList
    }

    override fun getCatIconList(posi: Int): ArrayList<NoticeCatType.IconListBean> {
        val mList = ArrayList<NoticeCatType.IconListBean>()
        // posi must be a valid index once categories are loaded; each icon's selected flag is
        // reset to 0 on the objects held in catList.
        if (catList.isNotEmpty()) {
            for(icon in catList[posi].icon_list){
                icon.selected = 0
                mList.add(icon)
            }

        }

        return mList
    }

    override fun getName(posi: Int): String {
       return catList[posi].name
    }

    override fun getList(): ArrayList<NoticeCatType> {
        // Takes the same list object NoticePresenter holds, not a copy.
        catList=NoticePresenter.catList
        return catList
    }

}
