/*
 * Contract for presenters: subscribe starts their work and unsubscribe stops it.
 */
package com.sj33333.wgzs.safe

interface BasePresenter {

    fun subscribe()

    fun unsubscribe()

}
