/*
 * Declares Retrofit endpoints that post form-encoded fields to the update-check and push-login
 * paths and emit each response body as a String.
 */
package com.sj33333.yimentong.hotchat_app.NetWork

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ExAPIService {

    @POST("Public/checkUpdate")
    @FormUrlEncoded
    fun checkUpdate(@FieldMap map:Map<String,String>):Observable<String>

    @POST("Public/pushLogin")
    @FormUrlEncoded
    fun bindPush(@FieldMap map:Map<String,String>):Observable<String>

}
