/*
 * Base presenter: on construction, Dagger fills both API service fields, and a fresh disposable
 * container and PostData are created for subclasses. Because the init block runs in the base
 * constructor, these fields are set before any subclass initializer runs.
 */
package com.sj33333.yimentong.hotchat_app

import com.sj33333.wgzs.safe.NetWork.APIService
import com.sj33333.wgzs.safe.NetWork.DaggerAPIComponent
import com.sj33333.yimentong.hotchat_app.Model.PostData
import com.sj33333.yimentong.hotchat_app.NetWork.ExAPIService
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Presenter 根类
 */
open class RootPresenter {
    // 注入 网络API 服务
    @Inject protected open lateinit var mApiService: APIService
    // 注入 扩充的网络API 服务
    @Inject protected open lateinit var mExApiService: ExAPIService

    /**
     * 订阅管理器
     */
    protected open lateinit var mCompositeDisposable: CompositeDisposable

    /**
     * 创建传递对象,传递参数时使用
     */
    open lateinit var mPostDta: PostData

    init {
        // 初始化 使用Dagger2注入的ApiService
        DaggerAPIComponent.create().inject(this)
        this.mCompositeDisposable = CompositeDisposable()

        this.mPostDta = PostData()
    }

}
