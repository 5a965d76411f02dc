/*
 * Base screen for the app's activities: onCreate applies the soft-input mode, inflates the layout
 * from setLayoutID() and then calls setView(). The header helpers configure a title bar
 * (tv_headertitle, tv_headerright, rl_headerleft), which each subclass layout must contain. A
 * fragment manager wrapper, given the view id R.id.fl, is created with the activity and cleared in
 * onDestroy; changeFragment and the default left-button action go through it. Back presses are
 * routed by activity type: some screens finish at once, MainActivity needs a second press within
 * 2000 ms, and the rest run the listener last registered through setHeaderLeft with a callback.
 */
package com.sj33333.yimentong.hotchat_app

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.sj33333.yimentong.hotchat_app.Mvp.BigEvent.BigEventActivity
import com.sj33333.yimentong.hotchat_app.Mvp.HotChat.WebActivity2
import com.sj33333.yimentong.hotchat_app.Mvp.Login.LoginActivity
import com.sj33333.yimentong.hotchat_app.Mvp.Main.MainActivity
import com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease.MessageReleaseActivity
import com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin.NoticeBulletinActivity
import com.sj33333.yimentong.hotchat_app.Mvp.PictureShowActivity

abstract class BaseActivity : AppCompatActivity(){
    var mExSupportFragmentManager: ExSupportFragmentManager

    init {
        // Built in the initializer, before onCreate, so the manager already exists when any
        // lifecycle method, changeFragment or header click uses it.
        mExSupportFragmentManager = ExSupportFragmentManager(this)
        mExSupportFragmentManager.setId(R.id.fl)
    }

    /**
     * Time in ms of the last back press on MainActivity that showed the exit toast; at 0 the first
     * press always shows it, because the current time minus 0 exceeds 2000.
     */
    var mExitTime: Long = 0

    /**
     * 重写方法
     * 设置软键盘
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(243)
        super.onCreate(savedInstanceState)
        setContentView(setLayoutID())
        // Runs right after setContentView, so overrides can look up views from the layout.
        setView()
    }

    open fun setView() {

    }

    /**
     * 抽象方法
     * 提供布局id给BaseActivity
     */
    abstract fun setLayoutID(): Int

    /**
     * 设置标题栏标题
     * @param title
     */
    open fun setHeaderTitle(title: String) {
        // The layout must contain tv_headertitle; the lookup result is used without a null check.
        findViewById<TextView>(R.id.tv_headertitle).text = title
    }

    /**
     * 设置标题栏右侧按钮点击事件
     * @param isShowed 是否可见
     * @param u        右侧按钮点击事件
     */
    open fun setHeaderRight(isShowed: Boolean,u:((View)->Unit)?) {
        if (isShowed) {
            findViewById<TextView>(R.id.tv_headerright).setVisibility(View.VISIBLE)
            // A null callback clears any click listener, since u?.let yields null; otherwise the
            // callback is wrapped in a View.OnClickListener.
            findViewById<TextView>(R.id.tv_headerright).setOnClickListener(u?.let { f-> View.OnClickListener {v-> f(v)  } })
            // Button text is set only for these three activity types; for any other activity, the
            // text from the layout stays.
            if (this is NoticeBulletinActivity) {
                findViewById<TextView>(R.id.tv_headerright).text = "发布"
            } else if (this is BigEventActivity) {
                findViewById<TextView>(R.id.tv_headerright).text = "发布"
            } else if (this is MessageReleaseActivity) {
                findViewById<TextView>(R.id.tv_headerright).text = "发布"
            }
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the title bar layout does
            // not shift.
            findViewById<TextView>(R.id.tv_headerright).setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Same as the overload above, but any click listener already on the button is left untouched.
     */
    open fun setHeaderRight(isShowed: Boolean){
        if (isShowed) {
            findViewById<TextView>(R.id.tv_headerright).setVisibility(View.VISIBLE)
            if (this is NoticeBulletinActivity) {
                findViewById<TextView>(R.id.tv_headerright).text = "发布"
            } else if (this is BigEventActivity) {
                findViewById<TextView>(R.id.tv_headerright).text = "发布"
            } else if (this is MessageReleaseActivity) {
                findViewById<TextView>(R.id.tv_headerright).text = "发布"
            }
        } else {
            findViewById<TextView>(R.id.tv_headerright).setVisibility(View.INVISIBLE)
        }
    }

    /**
     * 设置标题左侧按钮点击事件 默认为返回
     * @param isShowed
     */
    open fun setHeaderLeft(isShowed: Boolean) {
        if (isShowed) {
            findViewById<RelativeLayout>(R.id.rl_headerleft).setVisibility(View.VISIBLE)
            // The default action only calls backfragment(false) and registers no back-key
            // listener, so the back key keeps whatever backListener was set before.
            findViewById<RelativeLayout>(R.id.rl_headerleft).setOnClickListener { view -> mExSupportFragmentManager.backfragment(false) }
        } else {
            findViewById<RelativeLayout>(R.id.rl_headerleft).setVisibility(View.INVISIBLE)
        }
    }

    /**
     * 设置标题左侧返回按钮
     * @param isShowed
     * @param u
     */
    open fun setHeaderLeft(isShowed: Boolean, u:((View)->Unit)?) {
        if (isShowed) {
            findViewById<RelativeLayout>(R.id.rl_headerleft).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.rl_headerleft).setOnClickListener(u?.let { f-> View.OnClickListener {v-> f(v) } })
            // Records the callback so that the hardware back key, through onKeyDown, runs the same
            // action as a tap on the left button.
            setBackListener(u)
        } else {
            findViewById<RelativeLayout>(R.id.rl_headerleft).setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Starts as a no-op, so on an ordinary activity that never passed a callback to setHeaderLeft,
     * the back key does nothing.
     */
    private var backListener : (View)->Unit = {}

    private fun setBackListener(u: ((View) -> Unit)?) {
        backListener = u!!
    }

    /**
     * 切换Fragment
     * @param to
     */
    fun changeFragment(to: Fragment?) {
        mExSupportFragmentManager.showFrament(to!!)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            // These screens close at once and bypass the header listener.
            if (this is PictureShowActivity || this is LoginActivity || this is WebActivity2) {
                finish()
            } else if (this is MainActivity) {
                // Example: with presses at t=10,000 and t=11,500 ms, the second gives timeSP
                // 1,500, which is at most 2000, so the activity finishes; a gap of 2,500 instead
                // shows the toast again and restarts the window.
                val timeSP = System.currentTimeMillis() - mExitTime
                if (timeSP > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                    mExitTime = System.currentTimeMillis()
                } else {
                    finish()
                }
            } else {
                // Passes the left header view as the click target, the same view a tap on it would
                // deliver.
                backListener(findViewById<RelativeLayout>(R.id.rl_headerleft))
            }
        }
        // Back is always handled here; other keys, such as volume, go on to the system.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including configuration changes; each new activity instance
        // builds its own manager in the initializer.
        mExSupportFragmentManager.clear()
    }

    /**
     * Reads the default display's metrics again on each call; the value is in pixels.
     */
    fun getScreenHeight(): Int {
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }

    fun getScreenWidth(): Int {
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    fun getDaoHangHeight(context: Context): Int {
        var result = 0
        // The bar height counts only when the config resource exists and is true.
        val rid = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        if (rid != 0 && context.resources.getBoolean(rid)) {
            val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // Result is in pixels; it stays 0 when no navigation bar is shown.
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is missing, so the height falls back to 0.
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
}
