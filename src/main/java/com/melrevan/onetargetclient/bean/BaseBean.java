package com.melrevan.onetargetclient.bean;

import android.os.Bundle;

/**
 * A list row: type 0 is a group header, type 1 an item; id is the entity id, bundle the item's
 * extra data (null unless given).
 */
public class BaseBean {
    private Bundle bundle;
    protected String group;
    public int id;
    private String text;
    protected int type;

    public BaseBean(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public BaseBean(int type, String text, int id) {
        this(type, text);
        this.id = id;
    }

    public BaseBean(int type, String text, int id, Bundle bundle) {
        this(type, text, id);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setType(int type) {
        this.type = type;
    }
}
