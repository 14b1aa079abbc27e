package com.melrevan.onetargetclient.bean;

public class ShuffleBean {
    /**
     * Path of the banner image below the resource host.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
