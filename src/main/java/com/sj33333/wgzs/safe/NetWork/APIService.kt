/*
 * Retrofit interface for the app's HTTP calls, with paths relative to the base URL given in
 * APIModule. Each method returns an RxJava Observable, so a request goes out only once it is
 * subscribed to. Most methods take a header map that callers fill on every call.
 */
package com.sj33333.wgzs.safe.NetWork

import com.sj33333.yimentong.hotchat_app.Model.BigEvent
import com.sj33333.yimentong.hotchat_app.Model.MemberRole
import com.sj33333.yimentong.hotchat_app.Model.Message
import com.sj33333.yimentong.hotchat_app.Model.NoReadInfo
import com.sj33333.yimentong.hotchat_app.Model.Notice
import com.sj33333.yimentong.hotchat_app.Model.NoticeCatType
import com.sj33333.yimentong.hotchat_app.Model.User
import com.sj33333.yimentong.hotchat_app.NetWork.TypeString
import io.reactivex.Observable
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface APIService {

    /**
     * 登入
     */
    @POST("hotapp/Login")
    @FormUrlEncoded
    fun Login(@HeaderMap map: MutableMap<String,String>,
              @Field("account") account: String,
              @Field("password") password: String): Observable<User>

    /**
     * 获取最后一次热聊
     */

    @GET("hotapp/Hotchat?type=latest_hotchat")
    fun getNoRead(@HeaderMap h: Map<String,String>): Observable<NoReadInfo>



    /**
     * 获取成员角色列表
     *
     */
    @GET("admin/MemberRole?type=option")
    fun getMemberRole(@Query("area_id") area_id: String): Observable<ArrayList<MemberRole>>


    /**
     * Notices are read with a GET on v2/api/News using the caller's query map. getBigEvent POSTs a
     * form to the same path, so the two calls differ only in method and parameters.
     */
    @GET("v2/api/News")
    fun getNotice(@HeaderMap h: Map<String,String>,@QueryMap q: Map<String, String>): Observable<MutableList<Notice>>


    /**
     * 上传通知
     */
    @FormUrlEncoded
    @TypeString
    @POST("hotapp/News?model=notice")
    fun upLoadNotice(@HeaderMap h: Map<String, String>,@FieldMap q: Map<String, String>): Observable<String>


    /**
     * The id fills {id}, and Retrofit path-encodes it, so a value containing a slash stays one
     * path segment.
     */
    @DELETE("hotapp/MemberNotice/{id}")
    @TypeString
    fun delete(@HeaderMap h: Map<String,String>, @Path("id") id:String): Observable<String>

    /**
     * 获取通知分类
     */
    @GET("admin/NoticeCategory/?type=option")
    fun getNoticeCategory(): Observable<ArrayList<NoticeCatType>>

    /**
     * 获取消息
     */
    @GET("hotapp/MemberNotice")
    fun getMessage(@HeaderMap h: Map<String,String>,@QueryMap q: Map<String, String> ): Observable<ArrayList<Message>>

    /**
     * 上传消息
     */
    @TypeString
    @POST("hotapp/MemberNotice")
    fun upLoadMessage(@HeaderMap map: MutableMap<String,String>, @Body  requestBody: RequestBody): Observable<String>

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @TypeString
    @POST("hotapp/User")
    fun modifyPassword(@HeaderMap map: MutableMap<String,String>, @Field("password") oldpassword:String ,
                       @Field("new_password") newpassword:String  ): Observable<String>

    /**
     * 大事记
     */
    @POST("v2/api/News")
    @FormUrlEncoded
    fun getBigEvent(@HeaderMap h: Map<String,String>,
                    @FieldMap map: Map<String,String>): Observable<MutableList<BigEvent>>


    /**
     *上传大事记
     */
    @TypeString
    @POST("hotapp/News?model=bigNews")
    fun upLoadBigEvent(@HeaderMap h: Map<String,String>, @Body  body: RequestBody): Observable<String>

}
