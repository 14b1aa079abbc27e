package com.melrevan.onetargetclient.bean;

/**
 * Holds one class record: an int id plus strings for year, confirmation, name, principal contact
 * and student count, each with a plain getter and setter and no checks.
 */
public class ClassBean {
    private String createYear;
    private int id;
    /**
     * Kept as a String rather than a boolean, so callers compare its text.
     */
    private String isConfirm;
    private String name;
    private String principalName;
    private String principalPhone;
    /**
     * Stored as a String, so callers must parse it before any arithmetic.
     */
    private String studentAmount;

    public String getCreateYear() {
        return createYear;
    }

    public int getId() {
        return id;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public String getName() {
        return name;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public String getPrincipalPhone() {
        return principalPhone;
    }

    public String getStudentAmount() {
        return studentAmount;
    }

    public void setCreateYear(String createYear) {
        this.createYear = createYear;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    public void setPrincipalPhone(String principalPhone) {
        this.principalPhone = principalPhone;
    }

    public void setStudentAmount(String studentAmount) {
        this.studentAmount = studentAmount;
    }
}
