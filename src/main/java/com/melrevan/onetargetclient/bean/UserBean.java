package com.melrevan.onetargetclient.bean;

import java.io.Serializable;

/**
 * The signed-in user; roles is the "|"-separated role list until one role is chosen.
 */
public class UserBean implements Serializable {
    private String accessToken;
    private String name;
    private String phoneNumber;
    private String roles;
    private String type;
    public int userId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRoles() {
        return roles;
    }

    public String getType() {
        return type;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }
}
