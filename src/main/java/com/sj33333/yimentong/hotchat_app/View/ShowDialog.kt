/*
 * Shows a message dialog sized to 90% of the screen width, whose confirm area just dismisses it.
 * title and message are read only in onCreate, so they must be assigned before the first show;
 * later changes do not reach the text views.
 */
package com.sj33333.yimentong.hotchat_app.View

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.sj33333.yimentong.hotchat_app.R
import javax.inject.Inject

class ShowDialog @Inject constructor(context: Context) : Dialog(context) {

    var title: String = ""
    var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_show, null)
        setContentView(view)

        //设置宽度
        val dialogWindow = window
        val lp = dialogWindow.attributes
        val d = context.resources.displayMetrics // 获取屏幕信息
        // For a 1080-pixel-wide screen, 1080 * 0.9 = 972.0, which is truncated to 972 pixels.
        lp.width = (d.widthPixels * 0.9).toInt() // 宽度为屏幕的90%
        dialogWindow.attributes = lp
        //初始化控件
        val tv_title = findViewById<TextView>(R.id.dialog_tv_title)
        tv_title.text = title
        val tv_message = findViewById<TextView>(R.id.dialog_tv_message)
        tv_message.text = message
        val confirm_layout = findViewById<RelativeLayout>(R.id.dialog_rl_confirm)
        confirm_layout.setOnClickListener {
            dismiss()
        }
    }

}
