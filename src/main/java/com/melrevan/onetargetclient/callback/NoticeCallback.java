/*
 * Listener that receives a loaded NoticeListBean, or a string error code and message.
 */
package com.melrevan.onetargetclient.callback;

import com.melrevan.onetargetclient.bean.NoticeListBean;

public interface NoticeCallback {

    void onNoticesLoaded(NoticeListBean noticeListBean);

    void onError(String code, String msg);
}
