/*
 * Runtime-retained function marker that makes MyConverterFactory choose the scalars converter.
 */
package com.sj33333.yimentong.hotchat_app.NetWork

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class TypeString
