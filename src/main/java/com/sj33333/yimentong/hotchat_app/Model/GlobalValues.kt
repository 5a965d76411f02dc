package com.sj33333.yimentong.hotchat_app.Model

/**
 * The base URLs keep their given values unless the JVM system properties hotchat.baseUrl and
 * hotchat.baseAnUrl name others.
 */
object GlobalValues{
    var baseUrl = System.getProperty("hotchat.baseUrl", "https://api.app.example/index.php/")
        private set

    /**
     * Setters are private, so only this object can change these values.
     */
    var loginIn = true //用户是否登录
        private set
    val loginOut = false//用户是否退出


    var baseAnUrl = System.getProperty("hotchat.baseAnUrl", "http://stats.app.example/Api/")
        private set
}
