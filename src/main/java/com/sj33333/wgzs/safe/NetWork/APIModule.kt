/*
 * Dagger module that builds the network layer. One singleton-scoped OkHttpClient is passed into
 * two Retrofit services, both using RxJava 2 call adapters. APIService is rooted at
 * GlobalValues.baseUrl and ExAPIService at GlobalValues.baseAnUrl.
 */
package com.sj33333.wgzs.safe.NetWork

import com.sj33333.yimentong.hotchat_app.Model.GlobalValues
import com.sj33333.yimentong.hotchat_app.NetWork.ExAPIService
import com.sj33333.yimentong.hotchat_app.NetWork.MyConverterFactory
import com.sj33333.yimentong.hotchat_app.NetWork.MyLogInterceptor
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class APIModule {

    @Provides
    @Singleton
    fun provideAPIService(okHttpClient: OkHttpClient): APIService {
        // Retrofit resolves APIService's relative paths against this base URL, so it must end in a
        // slash. Bodies are converted by MyConverterFactory.
        return Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MyConverterFactory.create())
                .baseUrl(GlobalValues.baseUrl)
                .build().create(APIService::class.java)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient{
        // Only the connect timeout is set, to six seconds; read and write timeouts keep OkHttp's
        // defaults.
        val client = OkHttpClient.Builder()
                .addInterceptor(MyLogInterceptor())
                .connectTimeout(6, TimeUnit.SECONDS)
                .build()
        return client
    }

    @Provides
    @Singleton
    fun provideExAPIService(okHttpClient: OkHttpClient): ExAPIService {
        // The scalars converter makes ExAPIService read and write bodies as plain strings and
        // primitives.
        return Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(GlobalValues.baseAnUrl)
                .build().create(ExAPIService::class.java)
    }

}
