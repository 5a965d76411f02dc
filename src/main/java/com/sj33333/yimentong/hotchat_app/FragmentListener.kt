/*
 * Hook that backfragment calls on the fragment revealed by going back.
 */
package com.sj33333.yimentong.hotchat_app

interface FragmentListener {
    fun toDo()
}
