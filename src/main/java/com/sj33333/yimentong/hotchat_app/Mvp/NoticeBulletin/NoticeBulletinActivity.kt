/*
 * Activity that hosts the notice screens. It opens on the notice list fragment. Tapping the
 * header's right text switches to the publish fragment.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin

import android.os.Bundle
import android.widget.TextView
import com.sj33333.yimentong.hotchat_app.BaseActivity
import com.sj33333.yimentong.hotchat_app.R

class NoticeBulletinActivity : BaseActivity(){

    override fun setLayoutID(): Int {
        return R.layout.activity_noticebulletin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeFragment(NoticeFragment.NewStance())
        val right:TextView = findViewById(R.id.tv_headerright)
        right.setOnClickListener {
            // Reuses the fragment instance held in NoticeBulletinPublishFragment.fragment on each
            // tap instead of creating a new one.
            changeFragment(NoticeBulletinPublishFragment.fragment)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
