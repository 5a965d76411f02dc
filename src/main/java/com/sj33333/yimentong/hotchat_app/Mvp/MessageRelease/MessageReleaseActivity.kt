/*
 * Hosts the message-release screen: supplies its layout and, once created, hands the content over
 * to a new MessageReleaseFragment through changeFragment.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease

import android.os.Bundle

import com.sj33333.yimentong.hotchat_app.BaseActivity
import com.sj33333.yimentong.hotchat_app.R

class MessageReleaseActivity:BaseActivity() {
    override fun setLayoutID(): Int {
        return R.layout.activity_messagerelease
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeFragment(MessageReleaseFragment.NewStance())
    }
}
