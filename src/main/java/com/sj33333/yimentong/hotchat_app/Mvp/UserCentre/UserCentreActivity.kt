/*
 * Hosts the user centre screen: it supplies the layout ID to BaseActivity and, after
 * super.onCreate, shows the fragment from CentreFragment.newStance through changeFragment.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.UserCentre

import android.os.Bundle

import com.sj33333.yimentong.hotchat_app.BaseActivity
import com.sj33333.yimentong.hotchat_app.R

class UserCentreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeFragment(CentreFragment.newStance())
    }


    override fun setLayoutID(): Int {
        return R.layout.acvitity_usercentre
    }
}
