/*
 * Wraps each downstream observer in a CallBackObserver when used as an Observable.lift operator.
 */
package com.sj33333.yimentong.hotchat_app.NetWork

import io.reactivex.ObservableOperator
import io.reactivex.Observer

class EXMapOperator<T> : ObservableOperator<T,T> {
    override fun apply(observer: Observer<in T>): Observer<in T> {
        return CallBackObserver<T>(observer)
    }
}
