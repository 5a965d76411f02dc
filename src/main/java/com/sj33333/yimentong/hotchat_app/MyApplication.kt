/*
 * Sets up UMeng push when the process starts and decides where a tapped notification leads.
 * Registration stores the device token in the companion. The click handler reads a url from the
 * message's custom JSON and opens it in WebActivity2 with mode "3". The route it takes depends on
 * whether the app is in the foreground and on activityName, a list of live activities that the
 * lifecycle callbacks fill on create and empty on destroy.
 */
package com.sj33333.yimentong.hotchat_app

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.sj33333.yimentong.hotchat_app.Mvp.HotChat.WebActivity2
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import org.json.JSONObject

class MyApplication : Application() {

    /**
     * Process-wide state kept in the companion; the click handler reads webTaskId and writes
     * toUrl.
     */
    companion object {
        /**------------------------------- UMeng Push Define Param ------------------------------- */
        var webTaskId = 0
        /** 记录Device_token */
        var device_token: String = ""
        /** 活动页面缓存 */
        var activityName: MutableList<Activity> = mutableListOf()

        var toUrl = ""
    }

    override fun onCreate() {
        super.onCreate()

        // 参数1 上下文 参数2 appkey 参数3 渠道名称 参数4 设备类型，必须参数，传参数为UMConfigure.DEVICE_TYPE_PHONE则表示手机；传参数为UMConfigure.DEVICE_TYPE_BOX则表示盒子；默认为手机 参数5 推送密钥
        UMConfigure.init(this, resources.getString(R.string.umeng_push_appKey), "Unknown", UMConfigure.DEVICE_TYPE_PHONE, resources.getString(R.string.umeng_push_Umeng_Message_Secret))
        UMConfigure.setLogEnabled(false)
        UMConfigure.setEncryptEnabled(true)

        //获取消息推送代理示例
        val mPushAgent = PushAgent.getInstance(this)
        mPushAgent.onAppStart()

        //注册推送服务 每次调用register方法都会回调该接口 device_token
        mPushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(s: String) {
                Log.e("初始化成功",s)
                // This runs again on every register call, so the latest token overwrites the
                // previous one.
                device_token = s
            }

            override fun onFailure(s: String, s1: String) {
                Log.e("初始化失败","$s$s1")
            }
        })

        mPushAgent.setResourcePackageName("com.sj33333.yimentong.hotchat_app")

        //当自定义消息时
        val notificationClickHandler = object : UmengNotificationClickHandler() {
            override fun dealWithCustomAction(context: Context?, msg: UMessage?) {
                // Both msg and context are taken as non-null, and !! throws if either is null;
                // getString throws JSONException when the custom payload has no url key.
                val message = msg!!
                val custom = message.custom
                val json = JSONObject(custom)
                val mUrl = json.getString("url").toString()
                val intent = Intent(context, WebActivity2::class.java)
                intent.putExtra("mode", "3")
                intent.putExtra("url", mUrl)
                // NEW_TASK lets startActivity work even when the context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context!!
                if (isApplicationBroughtToForeground(context)) {
                    context.startActivity(intent)
                } else {
                    // The app is in the background but activities are still alive: bring task
                    // webTaskId forward with its home stack, finish any open WebActivity2, then
                    // open a fresh one for the new url.
                    if (isAppBack()) {
                        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        am.moveTaskToFront(webTaskId, ActivityManager.MOVE_TASK_WITH_HOME)
                        closeTheWebActivity()
                        context.startActivity(intent)
                    } else {
                        // No activity is alive: the url is parked in toUrl and the app starts
                        // through its launcher intent rather than going straight to WebActivity2;
                        // if the package has no launch intent, nothing starts.
                        val packageManager = context.packageManager
                        val i = packageManager.getLaunchIntentForPackage(context.packageName)
                        toUrl = mUrl
                        if (i != null) {
                            context.startActivity(i)
                        }
                    }
                }
            }
        }

        mPushAgent.notificationClickHandler = notificationClickHandler

        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityName.add(activity)
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                activityName.remove(activity)
            }
        })
    }

    private fun closeTheWebActivity(){
        //将缓存中的WebActivity2活动finish掉
        for (i in activityName){
            if (i is WebActivity2){
                i.finish()
            }
        }
    }

    //此app是否还有缓存活动
    private fun isAppBack(): Boolean{
        // Any tracked activity, visible or not, counts as the app still being alive.
        return !activityName.isEmpty()
    }

    /**
     * 判断app是否在前台
     * android 5.0 获取方式
     */
    private fun isApplicationBroughtToForeground(context: Context): Boolean {
        // From Lollipop on, the result is true when some process with foreground importance lists
        // this package. Before Lollipop, it is true when the top activity of the most recent task
        // belongs to the package.
        var isForground = false
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val appProcessInfoList = am.runningAppProcesses
            for (appProcessInfo in appProcessInfoList) {
                if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    val pkgList = appProcessInfo.pkgList
                    pkgList.filter { it.equals(context.packageName) }.forEach { isForground = true }
                }
            }
        } else {
            val taskList = am.getRunningTasks(1)
            val componentInfo = taskList[0].topActivity
            if (componentInfo.packageName.equals(context.packageName)) isForground = true
        }
        return isForground
    }

    private fun getRunningActivityName(): String {
        val systemService = getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager
        return systemService.getRunningTasks(1)[0].topActivity.className
    }


}
