/*
 * Listener for an operation with no result: onDone when it succeeds, or onError with a code and
 * message.
 */
package com.melrevan.onetargetclient.callback;

public interface SimpleCallback {
    void onDone();

    void onError(String code, String msg);
}
