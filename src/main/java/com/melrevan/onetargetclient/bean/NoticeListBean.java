/*
 * Wraps a public list of NoticeBean; timeline is package-private and has no accessor.
 */
package com.melrevan.onetargetclient.bean;

import java.util.List;

public class NoticeListBean {
    public List<NoticeBean> messageList;

    String timeline;
}
