/*
 * Base for fragments hosted in a BaseActivity: onCreate builds a DialogComponent from the
 * fragment's context and injects the four dialog fields. onCreateView inflates setLayoutId() into
 * the container, and onActivityCreated calls setView for subclass setup. The title helpers forward
 * to the host's header methods only when the host is a BaseActivity, and back() drives the host's
 * fragment manager.
 */
package com.sj33333.yimentong.hotchat_app

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.sj33333.wgzs.safe.View.DaggerDialogComponent
import com.sj33333.wgzs.safe.View.DialogModule
import com.sj33333.wgzs.safe.View.LoadingDialog
import com.sj33333.yimentong.hotchat_app.Util.inflate
import com.sj33333.yimentong.hotchat_app.View.JudeDialog
import com.sj33333.yimentong.hotchat_app.View.LoadingDialogS
import com.sj33333.yimentong.hotchat_app.View.ShowDialog

import javax.inject.Inject

abstract class BaseFragment : Fragment() {
    override fun onStart() {
        super.onStart()
    }

    @Inject
    protected lateinit var mLoadingDialog: LoadingDialog

    @Inject
    protected lateinit var mLoadingDialogS: LoadingDialogS


    @Inject
    lateinit var mJudeDialog: JudeDialog
        protected set

    @Inject
    protected lateinit var mShowDialog: ShowDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh component per onCreate gives each fragment instance its own dialog objects
        // despite @Singleton; injection must run here, before any code reads the lateinit fields,
        // or reading them throws.
        DaggerDialogComponent.builder()
                .dialogModule(DialogModule(context!!))
                .build()
                .inject(this)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view exists and the host activity's onCreate has finished, so both the
        // views and the host are ready.
        setView()
    }

    /**
     * 布局id
     * @return layout id
     */
    abstract fun setLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // container must be non-null; the !! throws for a fragment added without a container view.
        return container!!.inflate(setLayoutId())
    }

    /**
     * 初始化操作相关
     */
    protected open fun setView() {

    }

    fun keyBoardCancel(context: Context) {
        // context must be an Activity, or the cast throws; peekDecorView returns null before the
        // window has a decor view, and then nothing happens.
        val view = (context as Activity).window.peekDecorView()
        if (view != null) {
            val inputmanger = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * 设置标题栏及左右按钮点击事件
     */
    fun setTitle(text: String, isLeftShowed: Boolean, isRightShowed: Boolean, leftU: ((View) -> Unit)?, rightU: ((View) -> Unit)?) {
        // If the host is not a BaseActivity, neither setTitle overload does anything.
        with(activity) {
            if (this is BaseActivity) {
                setHeaderLeft(isLeftShowed, leftU)
                setHeaderRight(isRightShowed, rightU)
                setHeaderTitle(text)
            }
        }
    }

    /**
     * 设置标题栏
     */
    fun setTitle(text: String, isLeftShowed: Boolean, isRightShowed: Boolean) {
        with(activity) {
            if (this is BaseActivity) {
                setHeaderLeft(isLeftShowed)
                setHeaderRight(isRightShowed)
                setHeaderTitle(text)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the confirm dialog is dismissed here; the other injected dialogs are left as they
        // are.
        if (mJudeDialog.isShowing) {
            mJudeDialog.dismiss()
        }
    }

    /**
     * 拦截返回键进行的操作
     */
    fun back() {
        // The cast throws if the host is not a BaseActivity, whereas setTitle checks the type
        // first.
        val baseActivity = activity as BaseActivity
        baseActivity.mExSupportFragmentManager.backfragment(false)
    }
}
