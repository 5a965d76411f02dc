/*
 * Supplies the dialogs for DialogComponent, each built from the one Context passed to the module's
 * constructor. Every provider is @Singleton, so within one component each request for a dialog
 * type returns the same object, and all injection targets of that component share it.
 */
package com.sj33333.wgzs.safe.View

import android.content.Context

import com.sj33333.yimentong.hotchat_app.View.JudeDialog
import com.sj33333.yimentong.hotchat_app.View.LoadingDialogS
import com.sj33333.yimentong.hotchat_app.View.NoticeIconChooseDialog
import com.sj33333.yimentong.hotchat_app.View.ShowDialog

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * 对话框组件
 */
@Module
class DialogModule(context: Context) {
    /**
     * Every dialog this module creates is bound to this context; BaseFragment passes its own
     * context, which is its host activity.
     */
    var mContext: Context = context

    /**
     * 加载对话框
     */
    @Singleton
    @Provides
    fun provideDialog():LoadingDialog{
        return LoadingDialog(mContext)
    }
    @Singleton
    @Provides
    fun provideJudgeDialog():JudeDialog{
        return JudeDialog(mContext)
    }
    @Singleton
    @Provides
    fun provideLoadingDialogS():LoadingDialogS{
        return LoadingDialogS(mContext)
    }
    @Singleton
    @Provides
    fun provideNoticeIconDialog():NoticeIconChooseDialog{
        return NoticeIconChooseDialog(mContext)
    }
    @Singleton
    @Provides
    fun provideShowDialog():ShowDialog{
        return ShowDialog(mContext)
    }
}
