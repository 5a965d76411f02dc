package com.sj33333.yimentong.hotchat_app.Model;

/**
 * A member role of admin/MemberRole; selected is the client's tick in the role grid.
 */
public class MemberRole {

    private int id;
    private String name;
    private boolean selected;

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

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
