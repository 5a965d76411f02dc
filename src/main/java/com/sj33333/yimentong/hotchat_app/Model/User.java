/*
 * Holds the signed-in account: identity, auth token, area, contact details, nickname, role_type
 * and status, each as a plain field with a getter and setter. Common.user keeps one shared
 * instance that the screens and their network calls read.
 */
package com.sj33333.yimentong.hotchat_app.Model;

/**
 * The signed-in user as hotapp/Login returns it; editUser and setUser keep it in the "config"
 * preferences.
 */
public class User {

    private int id;
    /**
     * Requests read this token from Common.user when they are made. BigEventTest swaps in
     * "expired" to make list calls fail, then restores backend.tokenOf(ACCOUNT) and the next call
     * succeeds.
     */
    private String token;
    private String account;
    /**
     * area_id is a String, while id and role_type are ints, so the two kinds of identifier are not
     * interchangeable without conversion.
     */
    private String area_id;
    private String area_name;
    private int create_time;
    private String remark;
    private String phone;
    private String nickname;
    private String email;
    /**
     * role_type and status are stored as the server sends them; this class gives no meaning to
     * their values.
     */
    private int role_type;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getRole_type() {
        return role_type;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
