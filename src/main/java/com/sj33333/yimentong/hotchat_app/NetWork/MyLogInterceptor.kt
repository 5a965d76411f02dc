package com.sj33333.yimentong.hotchat_app.NetWork

import android.util.Log
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each call and its answer. An HTTP 204 answer becomes an IOException whose message is
 * ThrowErrorCode.CODE_DATA_NOMORE, which the presenters read as "no more data".
 */
class MyLogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d("MyLogInterceptor", "${request.method()} ${request.url()}")
        val response = chain.proceed(request)
        Log.d("MyLogInterceptor", "${response.code()} ${request.url()}")
        if (response.code() == 204) {
            response.close()
            throw IOException(ThrowErrorCode.CODE_DATA_NOMORE)
        }
        return response
    }
}
