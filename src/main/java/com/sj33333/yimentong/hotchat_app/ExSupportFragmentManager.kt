/*
 * Keeps a hand-rolled back stack of fragments inside one container by hiding and showing them
 * instead of replacing them. activeFrgamentList is the visible path, and its last element is the
 * one on screen. backFragmentList holds fragments that backfragment popped; they stay added but
 * hidden, so showFrament can reveal them again without adding them a second time. setId must be
 * called before the first show, because check rejects the default id 0.
 */
package com.sj33333.yimentong.hotchat_app

import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity

class ExSupportFragmentManager(activity: AppCompatActivity){

    private var mActivity: AppCompatActivity = activity
    /**
     * FragmentId init
     */
    var frameLayoutId : Int = 0
    /**
     * 活动栈 : 正常流转流程数据
     */
    var activeFrgamentList  = ArrayList<Fragment>()
    /**
     * 缓冲栈 : 回退流程数据
     */
    var backFragmentList    = ArrayList<Fragment>()

    /**
     * 显示Fragment 切回操作
     */
    fun showFrament(fragment: Fragment){
        val  transaction = mActivity.supportFragmentManager.beginTransaction()
        // For the first fragment there is nothing to hide, so it is simply added.
        if (activeFrgamentList.isEmpty()) {
            transaction.add(check(frameLayoutId), fragment).commit()
            activeFrgamentList.add(fragment)
        } else {
            val nowFragment = activeFrgamentList.get(activeFrgamentList.size - 1)
            // A fragment already on the path is moved to the top: with [A,B,C], showing A gives
            // [B,C,A] and hides C.
            if (activeFrgamentList.contains(fragment)) {
                activeFrgamentList.remove(fragment)
                transaction.hide(nowFragment).show(fragment).commit()
            } else if (backFragmentList.contains(fragment)) {
                transaction.hide(nowFragment).show(fragment).commit()
                backFragmentList.remove(fragment)
            } else {
                transaction.hide(nowFragment).add(check(frameLayoutId), fragment).commit()
            }
            activeFrgamentList.add(fragment)
        }
    }

    /**
     * 返回上一层 Fragment
     */
    fun backfragment(isDo: Boolean) {
        val transaction = mActivity.supportFragmentManager.beginTransaction()
        // At the root, going back closes the activity instead of popping a fragment.
        if (activeFrgamentList.size <= 1) {
            mActivity.finish()
        } else {
            val nowFrgment = activeFrgamentList.get(activeFrgamentList.size - 1)
            activeFrgamentList.remove(nowFrgment)
            backFragmentList.add(nowFrgment)
            val nextFragment = activeFrgamentList.get(activeFrgamentList.size - 1)
            transaction.hide(nowFrgment).show(nextFragment).commit()
            if (nextFragment is FragmentListener && isDo) {
                nextFragment.toDo()
            }
        }
    }

    fun setId(id: Int) { frameLayoutId = id }

    fun check(id: Int) : Int{
        if (id == 0) {
            throw NullPointerException("frameLayoutId is not Initialize")
        }
        return id
    }

    /**
     * Only empties the lists; fragments already added to the fragment manager stay there.
     */
    fun clear() {
        activeFrgamentList.clear()
        backFragmentList.clear()
    }
}
