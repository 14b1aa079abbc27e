package com.melrevan.onetargetclient.bean;

public class SchoolBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
