/*
 * Listener that receives a loaded SchoolDetailBean, or a string error code and message.
 */
package com.melrevan.onetargetclient.callback;

import com.melrevan.onetargetclient.bean.SchoolDetailBean;

public interface SchoolDetailCallback {

    void onDetailLoaded(SchoolDetailBean schoolDetailBean);

    void onError(String code, String msg);
}
