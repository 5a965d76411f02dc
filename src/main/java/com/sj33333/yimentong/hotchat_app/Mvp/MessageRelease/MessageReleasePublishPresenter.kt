/*
 * Presenter for the message publishing screen. It keeps the attached files and selected role ids,
 * and sends the file list back to the view whenever it changes. On subscribe it checks title,
 * content and roles, then builds a multipart form and uploads it on the IO thread. The result is
 * reported on the main thread. The constructor registers this presenter with the view, so the view
 * can call back into it.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease

import com.sj33333.yimentong.hotchat_app.Model.MemberRole
import com.sj33333.yimentong.hotchat_app.RootPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MessageReleasePublishPresenter constructor(view: MessageReleasePublishContract.View) : RootPresenter(), MessageReleasePublishContract.Presenter {

    var fileList = ArrayList<File>()
    var idList = ArrayList<String>()
    var mView:MessageReleasePublishContract.View
    init {
        mView = view
        mView.setPresenter(this)
    }

    override fun clean() {
        fileList.clear()
        idList.clear()
        mView.setFileAdapter(fileList)
    }

    /**
     * True when either list has entries, so one selected id with no files still counts.
     */
    override fun isIdListOrFileListNotEmpty(): Boolean = !fileList.isEmpty() || !idList.isEmpty()

    override fun unsubscribe() {
        mCompositeDisposable.clear()
    }

    override fun getRole() {
        mView.setGridViewAdapter(initializeRole(MessageReleasePresenter.roleList))
    }

    /**
     * Clears the selected flag on each shared role object in place, so the shared list is reset as
     * well. The returned list is new, but its items are the same objects.
     */
    private fun initializeRole(roleList: ArrayList<MemberRole>): ArrayList<MemberRole> {
        val list = ArrayList<MemberRole>()
        roleList.map {
            it.selected = false
            list.add(it)
        }
        return list
    }

    override fun addFileToList(file: File) {
        fileList.add(file)
        mView.setFileAdapter(fileList)
    }

    /**
     * Throws if posi is outside the current file list.
     */
    override fun deleteFileToList(posi: Int) {
        fileList.removeAt(posi)
        mView.setFileAdapter(fileList)
    }

    override fun addIdToList(id: String) {
        this.idList.add(id)
    }

    /**
     * Replaces the selection rather than appending to it.
     */
    override fun addAllIdToList(list: ArrayList<String>) {
        this.idList.clear()
        this.idList.addAll(list)
    }

    override fun deleteIdToList(id: String) {
        // Removes only the first matching entry.
        this.idList.remove(id)
    }

    /**
     * Checks run in order title, content, roles and stop at the first failure. Files are optional.
     */
    override fun subscribe() {
        if (mView.getEditTitle().isEmpty()) {
            mView.showToast("标题是空的哦！")
            return
        }
        if (mView.getEditContent().isEmpty()) {
            mView.showToast("内容是空的哦！")
            return
        }
        if (idList.isEmpty()) {
            mView.showToast("请选择角色类型!")
            return
        }


        val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // Each id becomes its own part under the same key, so ids "3" and "5" give two
        // member_role_id[] parts.
        idList.map { requestBody.addFormDataPart("member_role_id[]",it) }

        requestBody
                .addFormDataPart("title",mView.getEditTitle())
                .addFormDataPart("content",mView.getEditContent())

        fileList.map {
            // Each file is sent as raw bytes under the repeated "file" key, with its own name.
            val imageBody = RequestBody.create(MediaType.parse("application/octet-stream"),it)
            requestBody.addFormDataPart("file",it.name,imageBody)
        }
        mView.showOrHideLoadingDialog(true)
        // Both outcomes hide the loading dialog and clear the whole composite, which also disposes
        // any other subscriptions held in it.
        mCompositeDisposable.add(mApiService.upLoadMessage(mView.getHeaderMap().toMutableMap(),requestBody.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                        mView.showOrHideLoadingDialog(false)
                        mView.showToast("上传失败哦！")
                        mCompositeDisposable.clear()
                    },
                        onComplete = {
                            mCompositeDisposable.clear()
                            mView.showOrHideLoadingDialog(false)
                            mView.showToast("上传成功！")
                            mView.jump()
                        }))

    }

}
