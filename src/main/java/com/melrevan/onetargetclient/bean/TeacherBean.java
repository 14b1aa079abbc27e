/*
 * One teacher's profile: account, contact, identity, job and teaching details. It is Serializable,
 * so the whole object can go into a Bundle or Intent extra; with no serialVersionUID declared,
 * changing the field list changes its default serial id.
 */
package com.melrevan.onetargetclient.bean;

import java.io.Serializable;

/**
 * Every field but id is a String: teachingSubject is "|"-separated, grades comma-separated.
 */
public class TeacherBean implements Serializable {
    private String account;
    private String className;
    private String education;
    private String email;
    /**
     * grades is the only field here documented as comma-separated.
     */
    private String grades;
    /**
     * id is the only int and reads 0 when unset.
     */
    private int id;
    private String idCard;
    private String jobTitle;
    private String name;
    private String national;
    private String phone;
    private String position;
    private String schoolAge;
    private String sex;
    /**
     * When splitting on "|", escape it, since String.split takes a regex and a bare "|" splits
     * between every character.
     */
    private String teachingSubject;

    public String getAccount() {
        return account;
    }

    public String getClassName() {
        return className;
    }

    public String getEducation() {
        return education;
    }

    public String getEmail() {
        return email;
    }

    public String getGrades() {
        return grades;
    }

    public int getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getName() {
        return name;
    }

    public String getNational() {
        return national;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }

    public String getSchoolAge() {
        return schoolAge;
    }

    public String getSex() {
        return sex;
    }

    public String getTeachingSubject() {
        return teachingSubject;
    }
}
