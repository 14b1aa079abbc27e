/*
 * Generic listener that receives a loaded List of E, or a string error code and message.
 */
package com.melrevan.onetargetclient.callback;

import java.util.List;

public interface ListCallback<E> {

    void onListLoaded(List<E> list);

    void onError(String code, String msg);
}
