/*
 * Holds one released message: its title and body, three counters, a status and a creation time,
 * each as a plain field with a getter and setter. The snake_case names stay as they stand because
 * each accessor mirrors its field one-to-one.
 */
package com.sj33333.yimentong.hotchat_app.Model;

/**
 * One released message of hotapp/MemberNotice; status -1 marks a withdrawn one.
 */
public class Message {

    private int id;
    private String title;
    private String content;
    /**
     * send_sum, read and unread are counters stored as given. Nothing here derives one from
     * another or checks that read and unread add up to send_sum.
     */
    private int send_sum;
    private int read;
    private int unread;
    private int status;
    private int create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSend_sum() {
        return send_sum;
    }

    public void setSend_sum(int send_sum) {
        this.send_sum = send_sum;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }
}
