package com.sj33333.yimentong.hotchat_app.Model;

import java.util.ArrayList;

/**
 * A notice category of admin/NoticeCategory with the icons a notice of it may take; an icon's
 * selected is 1 for the one picked on the publish screen.
 */
public class NoticeCatType {

    private int id;
    private String name;
    private ArrayList<IconListBean> icon_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<IconListBean> getIcon_list() {
        return icon_list;
    }

    public void setIcon_list(ArrayList<IconListBean> icon_list) {
        this.icon_list = icon_list;
    }

    public static class IconListBean {

        private String name;
        private String url;
        private int selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
