package com.melrevan.onetargetclient.bean;

/**
 * A filter tab: id is its index.
 */
public class RankBean {

    public int id;
    public String tagName;

    public RankBean(int id, String tagName) {
        this.id = id;
        this.tagName = tagName;
    }
}
