/*
 * Declares a javax.inject scope annotation that is kept at runtime.
 */
package com.sj33333.yimentong.hotchat_app.Mvp.Login

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LoginActivityScope
