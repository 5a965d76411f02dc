/*
 * Collects the old password and the new one typed twice, checks them locally, and only then starts
 * the presenter's request. The presenter built in setView is given this view. It reads values
 * through getInfo and getHeadMap, drives the loading dialog and toasts, and calls jumpCentre to go
 * back. mPresenter is assigned only through setPresenter, so it must be set before a commit tap or
 * a pause.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.UserCentre

import android.view.View
import android.widget.Toast
import com.sj33333.yimentong.hotchat_app.BaseFragment
import com.sj33333.yimentong.hotchat_app.R
import com.sj33333.yimentong.hotchat_app.Util.getHeaderMapU
import com.sj33333.yimentong.hotchat_app.Util.getProfile
import kotlinx.android.synthetic.main.fragment_modifypassword.*

class ModifyPasswordFragment :BaseFragment(),View.OnClickListener, ModifyPasswordContract.View {
    override fun getHeadMap(): Map<String, String> = activity!!.getHeaderMapU()
    // Maps the presenter's keys to their sources: "password" is the old-password field,
    // "newpassword" is the first new-password field, and "token" is the stored profile value. Any
    // other key yields an empty string, and the confirmation field is never exposed.
    override fun getInfo(key: String): String {
        var value = ""
        when(key){
            "password" -> value = et_oldpassword.text.toString()
            "newpassword" -> value = et_newpassword_first.text.toString()
            "token" -> value = activity!!.getProfile("token")
        }
        return value
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            com.sj33333.yimentong.hotapp.h5.R.id.tv_commit -> checkPassword()
        }
    }

    private fun checkPassword(){
        val oldpassword = et_oldpassword.text.toString()
        val newpassword_first = et_newpassword_first.text.toString()
        val newpassword_second = et_newpassword_second.text.toString()
        // The checks run in order. Any empty field gives the enter-password toast; then unequal
        // new entries give the match toast. For example, old "abc" with new "x" and "y" fails the
        // second check. The request starts only when all three fields are filled and both new
        // entries match.
        if(oldpassword.isEmpty()||newpassword_first.isEmpty()||newpassword_second.isEmpty()) Toast.makeText(context,"请输入密码！",Toast.LENGTH_SHORT).show() else
        if (newpassword_first!=newpassword_second) Toast.makeText(context,"请确认两次密码一样！",Toast.LENGTH_SHORT).show() else
        if(newpassword_first==newpassword_second && oldpassword.isNotEmpty() && newpassword_first.isNotEmpty() && newpassword_second.isNotEmpty()) mPresenter.subscribe()
    }

    companion object {
        fun NewStance(): ModifyPasswordFragment = ModifyPasswordFragment()
    }

    // Reading this before setPresenter runs throws.
    lateinit var mPresenter: ModifyPasswordContract.Presenter
    override fun setPresenter(presenter: ModifyPasswordContract.Presenter) {
        mPresenter = presenter
    }
    override fun showOrHideLoadingDialog(isShowed: Boolean) {
        // Dismisses only when the dialog is showing, so hiding it twice does nothing extra.
        if(isShowed) mLoadingDialog.show() else if(mLoadingDialog.isShowing) mLoadingDialog.dismiss()
    }

    private val leftU: (View) -> Unit = {
        back()
    }

    override fun showNetWorkToast(str: String){
        Toast.makeText(context,str, Toast.LENGTH_SHORT).show()
    }

    override fun jumpCentre() {
        back()
    }

    override fun setLayoutId(): Int = R.layout.fragment_modifypassword

    override fun setView() {
        setTitle("密码修改", true,false, leftU, null)
        tv_commit.setOnClickListener(this)
        ModifyPasswordPresenter(this)
    }

    override fun onResume() {
        super.onResume()
    }
    override fun onPause() {
        super.onPause()
        // The presenter is unsubscribed on every pause, not on destroy; the dropped request's
        // loading dialog goes with it.
        mPresenter.unsubscribe()
        showOrHideLoadingDialog(false)
    }
}
