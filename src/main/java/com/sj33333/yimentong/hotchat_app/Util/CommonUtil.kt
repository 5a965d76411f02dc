/*
 * Extension helpers used across screens: view inflation, starting activities, a string-only
 * SharedPreferences file named config, the current user kept in Common.user, request header maps,
 * turning a URI into a file path, and date formatting. editUser stores each user field as a string
 * in config, and setUser reads them back and parses the numeric ones. Because of this, a login
 * call to setUser depends on editUser having saved a non-null user first. Both header maps send
 * the same device and platform fields, and only getHeaderMapU adds the token and area taken from
 * Common.user.
 */
package com.sj33333.yimentong.hotchat_app.Util

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sj33333.yimentong.hotchat_app.Model.GlobalValues
import com.sj33333.yimentong.hotchat_app.Model.User

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun ViewGroup.inflate(layoutId: Int): View {
    // The receiver is passed as the parent with attachToRoot false, so the child gets layout
    // params from this parent but is not added to it; adding it is left to the caller.
    return LayoutInflater.from(context).inflate(layoutId,this,false)
}

fun<T:Activity> Context.JumpActivity(clazz: Class<T>){
    val intent = Intent(this,clazz)
    this.startActivity(intent)
}

fun Activity.getProfile(key:String):String{
    // A missing key returns the default empty string.
    return this.getSharedPreferences("config",Context.MODE_PRIVATE).getString(key,"")
}

fun Activity.editProfile(key:String,value:String){
    val editor = this.getSharedPreferences("config",Context.MODE_PRIVATE).edit()
    editor.putString(key,value)
    // commit writes to disk synchronously and blocks the calling thread until the write finishes.
    editor.commit()
}

fun Activity.setUser(inOrOut:Boolean){
    if (inOrOut == GlobalValues.loginIn){
        val user = User()
        // Integer.parseInt throws NumberFormatException when id, create_time, role_type or status
        // holds an empty string, as each of them does after editUser(null).
        user.id = Integer.parseInt(this.getProfile("id"))
        user.token = this.getProfile("token")
        user.account = this.getProfile("account")
        user.area_id = this.getProfile("area_id")
        user.area_name = this.getProfile("area_name")
        user.create_time = Integer.parseInt(this.getProfile("create_time"))
        user.remark = this.getProfile("remark")
        user.phone = this.getProfile("phone")
        user.nickname = this.getProfile("nickname")
        user.email = this.getProfile("email")
        user.role_type = Integer.parseInt(this.getProfile("role_type"))
        user.status = Integer.parseInt(this.getProfile("status"))
        Common.user = user
    }else Common.user = null
}

fun Activity.editUser(user:User?){
    val editor = this.getSharedPreferences("config",Context.MODE_PRIVATE).edit()
    // A null user blanks every key instead of removing it, so getProfile afterwards returns an
    // empty string for each one.
    if (user == null){
        editor.putString("remark","")
        editor.putString("role_type","")
        editor.putString("create_time","")
        editor.putString("status","")
        editor.putString("id","")
        editor.putString("phone","")
        editor.putString("email","")
        editor.putString("token","")
        editor.putString("nickname","")
        editor.putString("account","")
        editor.putString("area_name","")
        editor.putString("area_id","")
    }else{
        editor.putString("remark",user.remark)
        // Numeric fields are stored as decimal strings so setUser can parse them back.
        editor.putString("role_type",user.role_type.toString())
        editor.putString("create_time",user.create_time.toString())
        editor.putString("status",user.status.toString())
        editor.putString("id",user.id.toString())
        editor.putString("phone",user.phone)
        editor.putString("email",user.email)
        editor.putString("token",user.token)
        editor.putString("nickname",user.nickname)
        editor.putString("account",user.account)
        editor.putString("area_name",user.area_name)
        editor.putString("area_id",user.area_id)
    }
    editor.commit()
}

fun Activity.getHeaderMapU(): Map<String,String> {
    val map = hashMapOf<String,String>()
    // Common.user is read with no null check, so this needs a user already set by setUser with
    // GlobalValues.loginIn.
    map["X-Token"]=Common.user.token
    map.put("Accept","application/json")
    map.put("X-Area-Id",Common.user.area_id)
    map.put("X-Device-Id",DeviceManager.getOpenUDID(this))
    map.put("X-Platfrom","android")
    return map
}

fun Activity.getHeaderMapLoginU():Map<String,String>{
    val map = hashMapOf<String,String>()
    map.put("Accept","application/json")
    map.put("X-Device-Id",DeviceManager.getOpenUDID(this))
    map.put("X-Platfrom","android")
    return map
}

fun Activity.getPath(uri:Uri):String{
    var path = ""
    val scheme = uri.scheme
    // File URIs and URIs without a scheme use uri.path directly. Content URIs query the media DATA
    // column and take the first row. Any other scheme, a null or empty cursor, or a missing column
    // leaves the empty string.
    if (scheme == null){
        path = uri.path
    }else if (ContentResolver.SCHEME_FILE == scheme){
        path = uri.path
    }else if (ContentResolver.SCHEME_CONTENT == scheme){
        val cursor = this.contentResolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
        if (null != cursor){
            if (cursor.moveToFirst()){
                val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (index > -1){
                    path = cursor.getString(index)
                }
            }
            cursor.close()
        }
    }
    return path
}

fun Context.seconds2String(seconds: Long): String {
    val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    try {
        // Seconds are scaled to milliseconds for Date; for example, 86400 becomes 86,400,000 ms,
        // which formats as 1970-01-02 when the default time zone is UTC.
        return fmt.format(Date(seconds * 1000))
    } catch (e: Exception) {
        // On failure this returns the four-letter text null, not a Kotlin null.
        return "null"
    }

}
