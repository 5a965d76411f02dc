/*
 * Holds one big-event entry (id, title, creation time and picture URLs) behind plain getters and
 * setters. getItemType picks the row layout from the picture count. Gson can fill it by field
 * name, as BigEventTest does with a viewer extra.
 */
package com.sj33333.yimentong.hotchat_app.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One big event of v2/api/News; cover_url holds its picture URLs.
 */
public class BigEvent implements MultiItemEntity {

    private int id;
    private String title;
    /**
     * In seconds: BigEventTest multiplies it by 1000 before formatting it as the row's "M.d" date.
     */
    private int create_time;
    private List<String> cover_url;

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

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public List<String> getCover_url() {
        return cover_url;
    }

    public void setCover_url(List<String> cover_url) {
        this.cover_url = cover_url;
    }

    /**
     * BigEventAdapter's layout 1 shows at most one picture, layout 2 up to three.
     */
    @Override
    public int getItemType() {
        // A null list or 0–1 URLs give type 1, two or more give type 2. For example, pictures 1,
        // 0, 3 and 2 map to 1, 1, 2 and 2.
        return cover_url == null || cover_url.size() <= 1 ? 1 : 2;
    }
}
