/*
 * Runs the login screen: it checks the two input fields, sends the login through a LoginPresenter,
 * and slides tv_login, rl_logo and rl upward while the soft keyboard is open. onStart creates the
 * presenter, which registers itself through setPresenter, and injects the loading dialog. A click
 * on tv_login goes through showToast to mPresenter.subscribe, and the presenter then calls the
 * View methods here to show progress, store the user and open MainActivity. A global-layout
 * listener on the decor view compares the visible frame with the screen height on each layout pass
 * and calls moveTheView only when the keyboard state changes.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.Login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.sj33333.wgzs.safe.View.DaggerDialogComponent
import com.sj33333.wgzs.safe.View.DialogModule
import com.sj33333.wgzs.safe.View.LoadingDialog
import com.sj33333.yimentong.hotchat_app.BaseActivity
import com.sj33333.yimentong.hotchat_app.Model.GlobalValues
import com.sj33333.yimentong.hotchat_app.Model.User
import com.sj33333.yimentong.hotchat_app.Mvp.Main.MainActivity
import com.sj33333.yimentong.hotchat_app.R
import com.sj33333.yimentong.hotchat_app.Util.JumpActivity
import com.sj33333.yimentong.hotchat_app.Util.editUser
import com.sj33333.yimentong.hotchat_app.Util.getHeaderMapLoginU
import com.sj33333.yimentong.hotchat_app.Util.setUser

import javax.inject.Inject

class LoginActivity : BaseActivity(), LoginContract.View {
    /**
     * The presenter reads this for each login request and copies it into a mutable map before the
     * call.
     */
    override fun getHeaderMap(): Map<String, String> {
        return getHeaderMapLoginU()
    }

    /**
     * The presenter calls this in onNext for each user it receives, before onComplete hides the
     * dialog and calls jumpMain.
     */
    override fun setUserInfo(user: User) {
        editUser(user)
        setUser(GlobalValues.loginIn)
    }

    override fun getPasswordText(): String {
        // Both getters read the field text at the moment the presenter builds the request, not
        // when the button was clicked.
        return findViewById<EditText>(R.id.et_password).text.toString()
    }

    override fun getAccountText(): String {
        return findViewById<EditText>(R.id.et_account).text.toString()
    }

    /**
     * The LoginPresenter constructor calls this, so mPresenter is set only after onStart has run,
     * and each onStart replaces it with a new presenter.
     */
    override fun setPresenter(presenter: LoginContract.Presenter) {
        mPresenter = presenter
    }

    override fun jumpMain() {
        JumpActivity(MainActivity::class.java)
        finish()
        mPresenter.unsubscribe()
    }

    override fun hideLoadingDialog() {
        mLoadingDialog.dismiss()
    }

    /**
     * The Dagger injection in onStart sets this; because the property is lateinit, calling show or
     * hide before that throws.
     */
    @Inject
    lateinit var mLoadingDialog: LoadingDialog

    override fun showLoadingDialog() {
        mLoadingDialog.show()
    }

    override fun showNetWorkToast(str: String) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show()
    }

    private var differentHeight: Int = 0//软键盘弹起与收起时界面的高度之差

    lateinit var mPresenter: LoginContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView: View = this.window.decorView
        // This fires on every layout pass, so the isShowKeyBoarding flag is what limits the
        // animation to real show or hide changes.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                // 获取当前界面可视部分
                val mRect = Rect()
                this@LoginActivity.window.decorView.getWindowVisibleDisplayFrame(mRect)
                // 计算出可视部分之外的高度,也就是软件盘的高度
                differentHeight = getScreenHeight() - mRect.bottom
                // 获取软件盘的状态
                val isShowedKeyBoard = differentHeight > getScreenHeight() / 4

                // 如果键盘是弹出的
                if (isShowedKeyBoard && !isShowKeyBoarding) {
                    keyBoardHeight = differentHeight
                    moveTheView(true)
                }

                // 如果软件盘是收起来的
                if (isShowKeyBoarding && !isShowedKeyBoard) {
                    moveTheView(false)
                }
                // Storing the current state makes the next layout pass act only on a change.
                isShowKeyBoarding = isShowedKeyBoard
            }
        })
    }

    private var isShowKeyBoarding: Boolean = false//软键盘是否弹起
    private var keyBoardHeight: Int = 0//软键盘高度

    /**
     * Builds both animation sets on each call but starts only one, picked by isShowed.
     */
    fun moveTheView(isShowed: Boolean) {
        //构建动画
        val oa_down: ObjectAnimator
        val rl_down: ObjectAnimator
        val rl_up: ObjectAnimator
        val oa_up: ObjectAnimator
        val ll_up: ObjectAnimator
        val ll_down: ObjectAnimator
        val set_up: AnimatorSet
        val set_down: AnimatorSet
        val tv_login = findViewById<TextView>(R.id.tv_login)
        val rl_logo = findViewById<RelativeLayout>(R.id.rl_logo)
        val rl = findViewById<RelativeLayout>(R.id.rl)
        Log.e("比例", (getScreenHeight().toFloat() / getScreenWidth()).toString())
        // On a shorter screen such as 1280/800 = 1.6, the button rises by half the gap (820 gives
        // 410). On 1920/1080 ≈ 1.78, it rises by the gap minus the height of ll, so an ll of 300
        // gives 520.
        val dY = if(getScreenHeight().toFloat() / getScreenWidth() < 1.7)
            (differentHeight.toFloat() / 2)
        else (differentHeight - findViewById<LinearLayout>(R.id.ll).height).toFloat()
        //设置移动参数
        ll_up = ObjectAnimator.ofFloat(tv_login, "translationY", 0f, -dY)
        // The down animations start from the views' current offsets, so they return to 0 from
        // wherever the up animation left them.
        ll_down = ObjectAnimator.ofFloat(tv_login, "translationY", tv_login.translationY, 0f)
        // The logo and rl both rise a third of the gap, about 273 for 820.
        oa_up = ObjectAnimator.ofFloat(rl_logo, "translationY", 0f, -differentHeight.toFloat() / 3)
        oa_down = ObjectAnimator.ofFloat(rl_logo, "translationY", rl_logo.translationY, 0f)
        rl_up = ObjectAnimator.ofFloat(rl, "translationY", 0f, -differentHeight.toFloat() / 3)
        rl_down = ObjectAnimator.ofFloat(rl, "translationY", rl.translationY, 0f)
        //合成动画
        set_up = AnimatorSet()
        // All three views move together over 200 ms, so they stay aligned while they slide.
        set_up.setDuration(200).playTogether(oa_up, rl_up, ll_up)
        set_down = AnimatorSet()
        set_down.setDuration(200).playTogether(oa_down, rl_down, ll_down)
        //执行动画
        if (isShowed) {
            set_up.start()
        } else {
            set_down.start()
        }
    }

    override fun onStart() {
        super.onStart()
        // The presenter's init block calls setPresenter, which is the only place mPresenter gets
        // assigned.
        LoginPresenter(this)
        // A new dialog is injected on each onStart; onPause dismisses the old one first.
        DaggerDialogComponent.builder().dialogModule(DialogModule(this)).build().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any login still in flight so its callbacks do not reach the destroyed activity.
        mPresenter.unsubscribe()
    }

    override fun onPause() {
        super.onPause()
        // Clears any pending login request when the screen leaves the foreground, and with it its
        // loading dialog, which onStart would otherwise lose under a new one.
        mPresenter.unsubscribe()
        hideLoadingDialog()
    }

    override fun setView() {
        setHeaderTitle("登录")
        // The click only runs the field checks; the request itself starts in showToast.
        findViewById<TextView>(R.id.tv_login).setOnClickListener {
            showToast()
        }
    }

    override fun setLayoutID(): Int {
        return R.layout.activity_login_
    }

    /**
     * Checks the account before the password, so only one toast appears, and only when both fields
     * are non-empty does it call subscribe to start the request.
     */
    fun showToast() {
        if (findViewById<EditText>(R.id.et_account).text.isEmpty()) {
            Toast.makeText(this, "请输入帐号!", Toast.LENGTH_SHORT).show()
        } else if (findViewById<EditText>(R.id.et_password).text.isEmpty()) {
            Toast.makeText(this, "请输入密码!", Toast.LENGTH_SHORT).show()
        } else if (findViewById<EditText>(R.id.et_account).text.isNotEmpty() && findViewById<EditText>(R.id.et_password).text.isNotEmpty()) {
            mPresenter.subscribe()
        }
    }
}
