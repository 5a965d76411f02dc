/*
 * Dagger singleton component over APIModule. Callers build one instance and call inject on a
 * presenter or activity before reading its @Inject fields.
 */
package com.sj33333.wgzs.safe.NetWork

import com.sj33333.yimentong.hotchat_app.Mvp.Login.LoginPresenter
import com.sj33333.yimentong.hotchat_app.Mvp.Main.MainActivity
import com.sj33333.yimentong.hotchat_app.RootPresenter
import dagger.Component
import javax.inject.Singleton

@Component(modules = arrayOf(APIModule::class))
@Singleton
interface APIComponent {

    fun inject(rootPresenter: RootPresenter)

    fun inject(mainActivity: MainActivity)

    fun inject(loginPresenter: LoginPresenter)


}
