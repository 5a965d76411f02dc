/*
 * Holds three response codes as String constants, so compare them with equals() and not as
 * numbers.
 */
package com.sj33333.yimentong.hotchat_app.NetWork;

public class ThrowErrorCode {
    /**
     * 404:数据获取失败
     */
    public static final String CODE_ACCESS_FAILED = "404";

    /**
     * 204:返回参数为空
     */
    public static final String CODE_DATA_NOMORE = "204";

    /**
     * token过期 401
     */
    public static final String CODE_TOKEN_EXPIRED = "401";
}
