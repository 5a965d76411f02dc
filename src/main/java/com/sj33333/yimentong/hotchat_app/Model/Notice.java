/*
 * Holds one notice list entry: id, title, description, a single cover URL, the is_top value and
 * its creation time, each with a getter and setter.
 */
package com.sj33333.yimentong.hotchat_app.Model;

/**
 * One notice of the v2/api/News list; create_time is in seconds.
 */
public class Notice {

    private int id;
    private String title;
    private String description;
    /**
     * A notice carries one cover URL string, whereas BigEvent carries a list of them.
     */
    private String cover_url;
    private int is_top;
    /**
     * A long, unlike the int create_time of BigEvent, Message and User. Multiply it by 1000 to get
     * the milliseconds java.util.Date takes.
     */
    private long create_time;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
