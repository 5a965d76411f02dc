package com.sj33333.yimentong.hotchat_app.Model

object GlobalValues{
    var baseUrl = "https://api.app.example/index.php/"
        private set

    /**
     * Setters are private, so only this object can change these values.
     */
    var loginIn = true //用户是否登录
        private set
    val loginOut = false//用户是否退出


    var baseAnUrl = "http://stats.app.example/Api/"
        private set
}
