package com.melrevan.onetargetclient.utils;

/**
 * requestType is the value given to getNetData (0 from the short overload); dataStr is the raw
 * response body.
 */
public interface NetDataUtil$NetDataCallback {
        void onNetDataBack(int requestType, String dataStr);
    }
