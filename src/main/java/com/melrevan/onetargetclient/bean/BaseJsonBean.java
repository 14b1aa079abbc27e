/*
 * Common response envelope with an int code and a message; PaperTotalBean extends it and reuses
 * both fields.
 */
package com.melrevan.onetargetclient.bean;

public class BaseJsonBean {

    public int code;
    public String message;

    @Override
    public String toString() {
        return "BaseJsonBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
