/*
 * A confirm/cancel dialog, 90% of the screen wide, whose title, message and button labels come
 * from public properties. Callers set these properties and both listeners, then show it; onCreate
 * copies the text into the views and connects each button area to its listener.
 */
package com.sj33333.yimentong.hotchat_app.View

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView

import com.sj33333.yimentong.hotchat_app.R

import javax.inject.Inject

class JudeDialog @Inject constructor(context: Context) :Dialog(context) {
    /**
     * Both listeners are lateinit, so tapping a button whose listener was never set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCancelListener:DialogListener.CancelListener
    lateinit var mConfirmListener:DialogListener.ConfirmListener
     var title:String=""
     var message:String=""
     var cancelText:String="取消"
     var confirmText:String="确认"

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_jude, null)
        setContentView(view)
        val dialogWindow: Window = window
        val lp = dialogWindow.attributes
        val d: DisplayMetrics = context.resources.displayMetrics
        // Example: a 720-pixel-wide screen gives a 648-pixel dialog.
        lp.width = (d.widthPixels * 0.9).toInt()
        dialogWindow.attributes = lp
        findViewById<RelativeLayout>(R.id.dialog_rl_cancel)
            .setOnClickListener { mCancelListener.onCancel() }
        findViewById<RelativeLayout>(R.id.dialog_rl_confirm)
            .setOnClickListener { mConfirmListener.onConfirm() }
        // The text is copied only in onCreate, so property changes made after the dialog has been
        // created do not show.
        findViewById<TextView>(R.id.dialog_tv_title).text=title
        findViewById<TextView>(R.id.dialog_tv_message).text=message
        findViewById<TextView>(R.id.tv_cancel).text=cancelText
        findViewById<TextView>(R.id.tv_confirm).text=confirmText

    }
    /**
     * Returns this so it can be chained with setOnConfirmListener.
     */
    fun setExOnCancelListener(cancelListener: DialogListener.CancelListener): JudeDialog {
        mCancelListener = cancelListener
        return this
    }

    fun setOnConfirmListener(confirmListener: DialogListener.ConfirmListener): JudeDialog {
        mConfirmListener = confirmListener
        return this
    }



}
