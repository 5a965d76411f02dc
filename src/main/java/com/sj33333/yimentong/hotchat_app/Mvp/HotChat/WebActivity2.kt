/*
 * Opens a web page in a WebView, choosing the page and title from the "mode" extra. Mode "1"
 * builds the URL from GlobalValues.baseUrl plus an "id" extra and sends the headers from
 * getHeaderMapU. Mode "3" loads the given "url" extra as is; MainActivity.onResume starts it that
 * way.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.HotChat

import android.webkit.WebView
import android.webkit.WebViewClient
import com.sj33333.yimentong.hotchat_app.BaseActivity
import com.sj33333.yimentong.hotchat_app.Model.GlobalValues
import com.sj33333.yimentong.hotchat_app.R
import com.sj33333.yimentong.hotchat_app.Util.getHeaderMapU

/**
 * Shows a web page: mode "1" the released message "id", mode "3" the page "url" (a push click).
 */
class WebActivity2 : BaseActivity() {

    override fun setLayoutID(): Int = R.layout.activity_web

    override fun setView() {
        setHeaderLeft(true) { finish() }
        setHeaderRight(false)
        val webView = findViewById<WebView>(R.id.wv_web)
        // A bare WebViewClient keeps followed links inside this WebView instead of handing them to
        // a browser.
        webView.webViewClient = WebViewClient()
        // Any other mode, or no mode extra, loads nothing and leaves the header title unset.
        when (intent.getStringExtra("mode")) {
            "1" -> {
                setHeaderTitle("消息详情")
                webView.loadUrl(GlobalValues.baseUrl + "hotapp/MemberNotice/" + intent.getStringExtra("id"), getHeaderMapU())
            }
            "3" -> {
                setHeaderTitle("详情")
                // Unlike mode "1", this load sends no extra headers.
                webView.loadUrl(intent.getStringExtra("url"))
            }
        }
    }
}
