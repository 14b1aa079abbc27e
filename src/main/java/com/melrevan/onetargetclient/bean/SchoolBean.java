/*
 * A school's id and name, with personalNum and testGrade kept as text; nothing here assigns them,
 * so unset fields stay null or 0.
 */
package com.melrevan.onetargetclient.bean;

public class SchoolBean {
    private int id;
    private String name;
    private String personalNum;
    private String testGrade;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPersonalNum() {
        return personalNum;
    }

    public String getTestGrade() {
        return testGrade;
    }
}
