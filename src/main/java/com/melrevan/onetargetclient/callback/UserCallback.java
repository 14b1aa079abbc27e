/*
 * Listener that receives the loaded UserBean, or a string error code and message.
 */
package com.melrevan.onetargetclient.callback;

import com.melrevan.onetargetclient.bean.UserBean;

public interface UserCallback {

    void onUserLoaded(UserBean currentUser);

    void onError(String code, String msg);
}
