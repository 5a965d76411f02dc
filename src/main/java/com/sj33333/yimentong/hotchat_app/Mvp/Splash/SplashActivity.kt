/*
 * Shows the splash screen with a skip button whose label counts down, then routes to login or the
 * main screen. onStart builds a SplashPresenter, which registers itself through setPresenter
 * before subscribe starts the countdown. The presenter calls setJumpText each second and jump at
 * the end, and a tap on bt_jump calls jump early. Both jump paths unsubscribe and finish, so a
 * manual skip is followed by no second jump.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.Splash

import android.app.Activity
import android.os.Bundle
import com.sj33333.yimentong.hotchat_app.Model.GlobalValues
import com.sj33333.yimentong.hotchat_app.Mvp.Login.LoginActivity
import com.sj33333.yimentong.hotchat_app.Mvp.Main.MainActivity
import com.sj33333.yimentong.hotchat_app.MyApplication
import com.sj33333.yimentong.hotchat_app.R
import com.sj33333.yimentong.hotchat_app.Util.JumpActivity
import com.sj33333.yimentong.hotchat_app.Util.getProfile
import com.sj33333.yimentong.hotchat_app.Util.setUser
import kotlinx.android.synthetic.main.activity_splash_.*

class SplashActivity : Activity(), SplashContract.View {
    private lateinit var mPresenter: SplashContract.Presenter

    override fun setJumpText(str: String) {
        bt_jump.text = str
    }

    override fun setPresenter(presenter: SplashContract.Presenter) {
        mPresenter = presenter
    }

    fun setLayoutID(): Int = R.layout.activity_splash_

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutID())
        setView()
        MyApplication.webTaskId = taskId
    }

    fun setView() {
        bt_jump.setOnClickListener {
            jump()
        }
    }

    override fun onStart() {
        super.onStart()
        // This must come before subscribe, because the constructor's init calls setPresenter,
        // which fills the lateinit mPresenter. A new presenter and a new countdown are made on
        // every start.
        SplashPresenter(this)
        mPresenter.subscribe()
    }

    /**
     * 跳转
     */
    override fun jump() {
        // An empty stored token sends the user to login. Otherwise the user record is set from
        // GlobalValues.loginIn before the main screen opens.
        if (getProfile("token").isEmpty()) {
            jumpToLogin()
        } else {
            setUser(GlobalValues.loginIn)
            jumpToMain()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.unsubscribe()
    }

    private fun jumpToLogin() {
        this@SplashActivity.JumpActivity(LoginActivity::class.java)
        // This clears the countdown, so its completion cannot call jump again after bt_jump was
        // tapped.
        mPresenter.unsubscribe()
        finish()
    }

    private fun jumpToMain() {
        this@SplashActivity.JumpActivity(MainActivity::class.java)
        mPresenter.unsubscribe()
        finish()
    }
}
