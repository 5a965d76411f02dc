/*
 * Holds three string fields: order_no, payment_channel and payment_param. Each has a plain getter
 * and setter with no checks, so an unset field reads back as null.
 */
package com.sj33333.yimentong.hotchat_app.Model;

public class OrderInfo {

    private String order_no;
    private String payment_channel;
    private String payment_param;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPayment_channel() {
        return payment_channel;
    }

    public void setPayment_channel(String payment_channel) {
        this.payment_channel = payment_channel;
    }

    public String getPayment_param() {
        return payment_param;
    }

    public void setPayment_param(String payment_param) {
        this.payment_param = payment_param;
    }
}
