/*
 * Declares an empty class with no fields or behaviour of its own.
 */
package com.sj33333.yimentong.hotchat_app.Model;

public class MutiItem {}
