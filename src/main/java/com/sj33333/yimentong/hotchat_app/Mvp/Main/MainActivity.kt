/*
 * Home screen. setView turns both header sides off and wires four entries, each starting its
 * module's activity through JumpActivity. onResume then checks MyApplication.toUrl and, when it is
 * not empty, opens it in WebActivity2 with mode "3". AppTestBase.openFromMain clicks these entry
 * ids and expects the matching activity to be the next one started.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.Main

import android.content.Intent
import android.widget.TextView
import com.sj33333.yimentong.hotchat_app.BaseActivity
import com.sj33333.yimentong.hotchat_app.Mvp.BigEvent.BigEventActivity
import com.sj33333.yimentong.hotchat_app.Mvp.HotChat.WebActivity2
import com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease.MessageReleaseActivity
import com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin.NoticeBulletinActivity
import com.sj33333.yimentong.hotchat_app.Mvp.UserCentre.UserCentreActivity
import com.sj33333.yimentong.hotchat_app.MyApplication
import com.sj33333.yimentong.hotchat_app.R
import com.sj33333.yimentong.hotchat_app.Util.JumpActivity

/**
 * 主界面: opens the four modules. Back twice within 2 s quits (BaseActivity).
 */
class MainActivity : BaseActivity() {

    override fun setLayoutID(): Int = R.layout.activity_main

    override fun setView() {
        setHeaderTitle("首页")
        // The home screen has no back arrow or right action, so both header sides are hidden.
        setHeaderLeft(false)
        setHeaderRight(false)
        findViewById<TextView>(R.id.tv_notice).setOnClickListener { JumpActivity(NoticeBulletinActivity::class.java) }
        // AppTestBase.openFromMain clicks tv_bigevent and requires BigEventActivity to be the next
        // started activity.
        findViewById<TextView>(R.id.tv_bigevent).setOnClickListener { JumpActivity(BigEventActivity::class.java) }
        findViewById<TextView>(R.id.tv_message).setOnClickListener { JumpActivity(MessageReleaseActivity::class.java) }
        findViewById<TextView>(R.id.tv_usercentre).setOnClickListener { JumpActivity(UserCentreActivity::class.java) }
    }

    /**
     * A push click that had to launch the app left its URL in toUrl; it opens here, once.
     */
    override fun onResume() {
        super.onResume()
        // onResume runs on first start and on every return, so the check sees a URL left by a push
        // click whenever the screen comes back.
        if (MyApplication.toUrl.isNotEmpty()) {
            startActivity(Intent(this, WebActivity2::class.java).putExtra("mode", "3").putExtra("url", MyApplication.toUrl))
            // Clearing after the start stops the next onResume, such as the one on returning from
            // the web page, from opening the same URL again.
            MyApplication.toUrl = ""
        }
    }
}
