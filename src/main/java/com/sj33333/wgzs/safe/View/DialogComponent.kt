/*
 * Declares a singleton-scoped Dagger component built from DialogModule that fills the @Inject
 * fields of the four listed screen classes; each built component instance holds its own single
 * copy of every scoped dialog.
 */
package com.sj33333.wgzs.safe.View

import com.sj33333.yimentong.hotchat_app.BaseFragment
import com.sj33333.yimentong.hotchat_app.Mvp.Login.LoginActivity
import com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease.MessageReleaseActivity
import com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin.NoticeBulletinPublishFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(DialogModule::class)])
interface DialogComponent {
    fun inject(loginActivity: LoginActivity)
    /**
     * Subclasses of BaseFragment go through this overload, so Dagger fills only the fields
     * declared on BaseFragment, not fields added in a subclass.
     */
    fun inject(baseFragment: BaseFragment)
    fun inject(noticeBulletinPublishFragment: NoticeBulletinPublishFragment)
    fun inject(messageReleaseActivity: MessageReleaseActivity)
}
