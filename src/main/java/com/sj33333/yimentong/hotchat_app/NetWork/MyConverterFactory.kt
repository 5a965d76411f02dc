/*
 * Picks a body converter for each Retrofit method, choosing between the scalars and Gson
 * converters for both requests and responses. Each call builds a new delegate factory and passes
 * every argument through to it. The result is whatever that delegate returns, which can be null
 * when it cannot handle the type. Request conversion checks the method's own annotations, and
 * response conversion checks the annotations Retrofit passes for the method.
 */
package com.sj33333.yimentong.hotchat_app.NetWork

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

// Methods annotated with TypeString use the scalar converter, all others use Gson.
class MyConverterFactory: Converter.Factory(){

    override fun responseBodyConverter(type: Type?, annotations: Array<Annotation>?, retrofit: Retrofit?): Converter<ResponseBody, *>? {
        // Elvis binds tighter than the comparison, so a null annotations array counts as size 0
        // and falls through to Gson.
        return if (annotations?.filterIsInstance<TypeString>()?.size?:0 > 0){
            ScalarsConverterFactory.create().responseBodyConverter(type,annotations,retrofit)
        }
        else GsonConverterFactory.create().responseBodyConverter(type,annotations,retrofit)
    }

    override fun requestBodyConverter(type: Type?, parameterAnnotations: Array<Annotation>?, methodAnnotations: Array<Annotation>?, retrofit: Retrofit?): Converter<*, RequestBody>? {
        return if (methodAnnotations?.filterIsInstance<TypeString>()?.size?:0 > 0){
            ScalarsConverterFactory.create().requestBodyConverter(type,parameterAnnotations,methodAnnotations,retrofit)
        }else GsonConverterFactory.create().requestBodyConverter(type,parameterAnnotations,methodAnnotations,retrofit)
    }


    companion object {
        fun create():MyConverterFactory{
            return MyConverterFactory()
        }
    }
}
