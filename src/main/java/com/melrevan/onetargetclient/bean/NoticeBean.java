/*
 * A notice's title, content and time, all text; nothing here assigns them, so unfilled they are
 * null.
 */
package com.melrevan.onetargetclient.bean;

public class NoticeBean {
    private String content;
    private String time;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
