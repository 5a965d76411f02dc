/*
 * Holds one int count, un_read, which is 0 until the setter is called.
 */
package com.sj33333.yimentong.hotchat_app.Model;

public class NoReadInfo {

    private int un_read;

    public int getUn_read() {
        return un_read;
    }

    public void setUn_read(int un_read) {
        this.un_read = un_read;
    }
}
