/*
 * Listener with start, String success, exception, coded error and finish hooks; onException
 * carries the thrown Exception along with a message.
 */
package com.melrevan.onetargetclient.callback;

/**
 * @ClassName: ResultCallback
 */

public interface ResultCallback {

    void onStart();

    void onSuccess(String result);

    void onException(String message, Exception exception);

    void onError(String code, String msg);

    void onFinish();
}
