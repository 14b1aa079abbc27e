/*
 * Listener that receives a loaded StudentDetailsBean, or a string error code and message.
 */
package com.melrevan.onetargetclient.callback;

import com.melrevan.onetargetclient.bean.StudentDetailsBean;

public interface StudentDetailCallback {
    void onDetailLoaded(StudentDetailsBean studentDetailsBean);

    void onError(String code, String msg);
}
