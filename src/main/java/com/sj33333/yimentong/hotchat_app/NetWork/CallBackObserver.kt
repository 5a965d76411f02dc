/*
 * Wraps the downstream observer it is given and keeps it in mObserver; EXMapOperator creates one
 * of these for each subscription made through it.
 */
package com.sj33333.yimentong.hotchat_app.NetWork

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CallBackObserver<T> : Observer<T> {

    var mObserver: Observer<in T>

    constructor(observer:Observer<in T>){
        mObserver = observer
    }



    override fun onError(e: Throwable) {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onComplete() {

    }

    override fun onNext(t: T) {

    }

}
