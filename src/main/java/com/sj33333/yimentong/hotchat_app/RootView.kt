/*
 * Base view holding a string map; getMap returns the text "null", not null, for a missing key.
 */
package com.sj33333.yimentong.hotchat_app

import java.util.HashMap

/**
 * View 根类
 */
open class RootView {
    /** 存放传递参数未使用  预留 */
    protected open var map: HashMap<String, String> = HashMap()

    protected open fun putMap(key: String, value: String){
        map[key] = value
    }

    protected open fun getMap(key: String): String{
        return map[key].toString()
    }

}
