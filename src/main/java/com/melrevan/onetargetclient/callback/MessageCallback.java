/*
 * Listener for a request with hooks for start, a String result, a coded error and a failure.
 */
package com.melrevan.onetargetclient.callback;

public interface MessageCallback {

    void onStart();

    void onSuccess(String result);

    void onError(String code, String msg);

    void onFailure(String result);
}
