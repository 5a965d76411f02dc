/*
 * Contract for views, which are handed their presenter of type T through setPresenter.
 */
package com.sj33333.wgzs.safe

interface BaseView<T> {

    fun setPresenter(presenter: T)

}
