/*
 * The full record of one student: identity, class and school, and each parent's name and phone.
 * Nothing here assigns the fields, so any field not filled from outside is null, or 0 for id.
 */
package com.melrevan.onetargetclient.bean;

/**
 * Every field but id is a String.
 */
public class StudentDetailsBean {
    /**
     * birthday is a plain String, so no date check or parsing happens here.
     */
    private String birthday;
    private String className;
    private String fatherName;
    private String fatherPhone;
    private int id;
    private String idCard;
    private String motherName;
    private String motherPhone;
    private String name;
    private String nationality;
    private String schoolName;
    private String schoolYear;
    /**
     * sex is free text, not an enum, so comparisons must match its exact spelling.
     */
    private String sex;
    private String studentNumber;

    public String getBirthday() {
        return birthday;
    }

    public String getClassName() {
        return className;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getFatherPhone() {
        return fatherPhone;
    }

    /**
     * id is the only int, so it reads 0, not null, when unset.
     */
    public int getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getMotherPhone() {
        return motherPhone;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolYear() {
        return schoolYear;
    }

    public String getSex() {
        return sex;
    }

    public String getStudentNumber() {
        return studentNumber;
    }
}
