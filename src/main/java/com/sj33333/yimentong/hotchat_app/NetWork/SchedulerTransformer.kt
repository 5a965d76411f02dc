/*
 * Applies the usual threading for network calls: subscription work runs on the io scheduler and
 * downstream events arrive on the Android main thread. Use it with
 * compose(SchedulerTransformer.create()), where create lets the compiler infer the element type.
 */
package com.sj33333.yimentong.hotchat_app.NetWork

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerTransformer<T> : ObservableTransformer<T, T> {


    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        fun <T> create():SchedulerTransformer<T>{
            return SchedulerTransformer()
        }
    }

}
