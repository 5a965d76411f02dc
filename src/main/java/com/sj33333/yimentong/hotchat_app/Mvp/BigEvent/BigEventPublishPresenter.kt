/*
 * Holds the selected image Uris for the publish screen, with a Uri.EMPTY entry standing for the
 * add-picture button. Every change to the list is pushed to the view through setAdapter. update
 * checks that the form has images and a title, then builds a multipart form and uploads it through
 * mApiService. The result is reported back through the view's toast, loading dialog and navigation
 * calls.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.BigEvent

import android.net.Uri
import android.util.Log
import com.sj33333.yimentong.hotchat_app.RootPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class BigEventPublishPresenter(view: BigEventPublishContract.View): RootPresenter(),BigEventPublishContract.Presenter {
    /**
     * The same object is given to the view's adapter, so changes here show up after a refresh.
     */
    private var mList: ArrayList<Uri> = arrayListOf()
    // placeholder entry shown as the add-picture button
    private  val uriNull : Uri = Uri.EMPTY
    var mView: BigEventPublishContract.View = view
    init {
        view.setPresenter(this)
    }
    override fun clean() {
        mList.clear()
        subscribe()
    }

    /**
     * A size of 1 means only the placeholder is present.
     */
    override fun isListEmpty(): Boolean  = mList.size==1


    override fun unsubscribe() {
        // clear disposes pending uploads but leaves the composite usable for later ones.
        mCompositeDisposable.clear()
    }

    override fun subscribe() {
        mList.add(uriNull)
        mView.setAdapter(mList)
    }

    override fun subscribe(list: List<Uri>) {
        mList.addAll(list)
        mView.setAdapter(mList)
    }

    override fun delete(position: Int) {
        mList.removeAt(position)
        mView.setAdapter(mList)
    }

    override fun update() {
        // Only the placeholder is present, so there is no image to send.
        if(mList.size==1) {
            mView.showToast("图片没有哦")
            return
        }
        if(mView.getEditText().isEmpty()){
            mView.showToast("内容是空的！")
            return
        }

        mView.ShowOrHideLoadingDialog(true)

        val  builder= MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title",mView.getEditText())
                .addFormDataPart("is_push","0")
        // Skips the placeholder, so [EMPTY, a, b] yields two image[] parts.
        mList.filter { uri ->
            (uri != Uri.EMPTY)
        }.map { uri -> mView.getFile(uri) }.forEach { file ->
            builder.addFormDataPart("image[]", file.name,
                    RequestBody.create(MediaType.parse("image/*"), file))
        }

        val headerMap = mView.getHeaderMap()
        val body  = builder.build()

        // Runs the request on the io scheduler and delivers results on the main thread, so the
        // view calls touch the UI safely. onError hides the dialog and keeps the form for a retry.
        // onComplete clears the disposables, hides the dialog and navigates back.
        mCompositeDisposable.add(mApiService.upLoadBigEvent(headerMap,body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            Log.e("tag",it)
                        },
                        onError = {
                            mView.showToast("上传失败，请尝试再次上传！")
                            mView.ShowOrHideLoadingDialog(false)},
                        onComplete = {
                            mCompositeDisposable.clear()
                            mView.showToast("发布成功！")
                            mView.ShowOrHideLoadingDialog(false)
                            mView.jumpToBigEventFragment()
                        }

                        ))
    }
}
