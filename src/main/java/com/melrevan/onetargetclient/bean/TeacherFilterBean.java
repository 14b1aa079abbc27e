/*
 * A filter option with id and name; isChecked starts false, and every field is public.
 */
package com.melrevan.onetargetclient.bean;

public class TeacherFilterBean {

    public int id;
    public String name;
    public boolean isChecked = false;

    public TeacherFilterBean(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
