package com.melrevan.onetargetclient.callback;

/**
 * Offers only start and error hooks; success is not reported through this interface.
 */
public interface RequestCallback {

    void onStart();

    void onError(String result, String msg);
}
