package com.melrevan.onetargetclient.callback;

/**
 * Start, success, failure and error hooks; success carries no payload.
 */
public interface RequestCallback {

    void onStart();

    void onSuccess();

    void onError(String code, String msg);

    void onFailure(String code, String msg);
}
