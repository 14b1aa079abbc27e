package com.melrevan.onetargetclient.utils;

/**
 * requestType is the value given to postNetData; dataStr is the raw response body.
 */
public interface NetDataUtil$PostNetDataCallback {
        void onPostNetDataBack(int requestType, String dataStr);
    }
