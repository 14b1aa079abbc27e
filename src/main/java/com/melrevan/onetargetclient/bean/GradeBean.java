/*
 * A grade's name and its class list, read only; nothing here assigns them.
 */
package com.melrevan.onetargetclient.bean;

import java.util.List;

public class GradeBean {
    private List<ClassBean> classList;
    private String name;

    public List<ClassBean> getClassList() {
        return classList;
    }

    public String getName() {
        return name;
    }
}
