/*
 * A student's id, name and studentNumber; the number is text, so any leading zeros are kept.
 */
package com.melrevan.onetargetclient.bean;

public class StudentBean {
    private int id;
    private String name;
    private String studentNumber;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStudentNumber() {
        return studentNumber;
    }
}
