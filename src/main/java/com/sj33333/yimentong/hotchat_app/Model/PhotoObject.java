/*
 * Wraps a list of PhotoListBean entries, each holding one image string. The list stays null until
 * setPhoto_list is called.
 */
package com.sj33333.yimentong.hotchat_app.Model;

import java.util.List;

/**
 * The pictures PictureShowActivity pages through in showmode "1".
 */
public class PhotoObject {

    private List<PhotoListBean> photo_list;

    public List<PhotoListBean> getPhoto_list() {
        return photo_list;
    }

    public void setPhoto_list(List<PhotoListBean> photo_list) {
        this.photo_list = photo_list;
    }

    /**
     * Static nested, so a bean can be created without an enclosing PhotoObject.
     */
    public static class PhotoListBean {

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
