/*
 * Mutable holder for a user record. Every field is a nullable String that starts as null,
 * including counts and timestamps, so callers must null-check and parse values themselves.
 */
package com.sj33333.wgzs.safe.NetWork

/**
 * Open, so other classes may extend it.
 */
open class UserInfo {
    var id: String? = null
    var area_id: String? = null
    var account: String? = null
    var password: String? = null
    var ukey: String? = null
    var status: String? = null
    var village: String? = null
    var mobile: String? = null
    var phone: String? = null
    var bind: String? = null
    var gender: String? = null
    var nickname: String? = null
    var reg_ip: String? = null
    var last_login_ip: String? = null
    var last_login_time: String? = null
    var login_count: String? = null
    var create_time: String? = null
    var update_time: String? = null
    var remark: String? = null
    var db_name: String? = null
    var imei: String? = null
    var mac: String? = null
    var device_id: String? = null

}
