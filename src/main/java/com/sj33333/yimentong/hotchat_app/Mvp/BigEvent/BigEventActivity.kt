/*
 * Shows the big-event screen: it supplies the layout and, once created, places a new
 * BigEventFragment through the base activity's changeFragment.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.BigEvent

import android.os.Bundle

import com.sj33333.yimentong.hotchat_app.BaseActivity
import com.sj33333.yimentong.hotchat_app.R

/**
 *② 大事记展示activity
 */
class BigEventActivity : BaseActivity() {
    override fun setLayoutID(): Int {
        return R.layout.activity_noticebulletin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeFragment(BigEventFragment.NewStance())
    }

}
