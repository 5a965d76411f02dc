/*
 * Bound service whose binder returns the running service object, letting same-process clients call
 * it directly.
 */
package com.sj33333.yimentong.hotchat_app.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * Description: 后台更新,通过 binder 提供服务实例
 */
class UpdateAppService : Service() {

    inner class MsgBinder : Binder() {
        fun getService(): UpdateAppService {
            return this@UpdateAppService
        }
    }

    /**
     * Each bind returns a fresh binder wrapping this instance.
     */
    override fun onBind(intent: Intent?): IBinder {
        return MsgBinder()
    }

}
