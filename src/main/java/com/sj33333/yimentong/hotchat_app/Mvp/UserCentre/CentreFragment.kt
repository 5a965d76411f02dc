/*
 * Shows the user's nickname, account and area, and offers two actions: changing the password and
 * signing out. Tapping the password row swaps the host UserCentreActivity to a new
 * ModifyPasswordFragment. Tapping sign-out opens mJudeDialog; its confirm passes null to editUser
 * and restarts at the login screen. No presenter is kept, so setPresenter does nothing.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.UserCentre

import android.content.Intent
import android.view.View
import com.sj33333.yimentong.hotchat_app.BaseFragment
import com.sj33333.yimentong.hotchat_app.Mvp.Login.LoginActivity
import com.sj33333.yimentong.hotchat_app.R
import com.sj33333.yimentong.hotchat_app.Util.Common
import com.sj33333.yimentong.hotchat_app.Util.editUser
import com.sj33333.yimentong.hotchat_app.View.DialogListener
import kotlinx.android.synthetic.main.fragment_usercentre.*

class CentreFragment :BaseFragment(),View.OnClickListener,
        CentreContract.View {

    override fun showOrHideJudgeDialog(isShowed: Boolean) {
        // Showing is unconditional. Hiding dismisses the dialog only when it is showing.
        if(isShowed) mJudeDialog.show() else if(mJudeDialog.isShowing) mJudeDialog.dismiss()
    }


    companion object {
        fun newStance(): CentreFragment = CentreFragment()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            com.sj33333.yimentong.hotapp.h5.R.id.rl_changepassword-> jumpModifyPassword()
            com.sj33333.yimentong.hotapp.h5.R.id.rl_signout-> {
                showOrHideJudgeDialog(true)
            }
        }

    }

    private fun jumpModifyPassword(){
        (context as UserCentreActivity).run {
            changeFragment(ModifyPasswordFragment.NewStance())
        }
    }

    override fun setPresenter(presenter: CentreContract.Presenter) {}

    override fun setLayoutId(): Int = R.layout.fragment_usercentre
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The keyboard is hidden on every hide or show. The title bar is set again each time the
        // fragment becomes visible.
        keyBoardCancel(context!!)
        if (!hidden) {
            setTitle("个人中心",  true,false, leftU, null)
        }
    }

    override fun setView() {
        setTitle("个人中心", true, false, leftU, null)
        // These values are read from Common.user once, when the view is built. Later visibility
        // changes do not refresh them.
        tv_username.text= Common.user.nickname
        tv_useraccount.text= Common.user.account
        tv_location.text = Common.user.area_name
        rl_signout.setOnClickListener(this)
        rl_changepassword.setOnClickListener(this)

        mJudeDialog.setExOnCancelListener(object : DialogListener.CancelListener {
            override fun onCancel() {
                mJudeDialog.dismiss()
            }
        })
        mJudeDialog.setOnConfirmListener(object : DialogListener.ConfirmListener {
            override fun onConfirm() {
                activity!!.editUser(null)
                val intent = Intent(activity, LoginActivity::class.java)
                // NEW_TASK with CLEAR_TASK drops every activity already in the task, so Back from
                // login cannot return to the signed-in screens.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                activity!!.finish()
            }
        })
        mJudeDialog.title = "提示"
        mJudeDialog.message = "确定退出登录？"
    }

    private val leftU: (View) -> Unit = {
        back()
    }
    
}
