/*
 * Holds one measurement record with an int id and string fields for title, serial, timing,
 * progress, state and tester. Every member is a plain getter or setter that does no checking.
 */
package com.melrevan.onetargetclient.bean;

public class MeasurementBean {
    private String description;
    /**
     * Start and finish times are kept as unparsed Strings, so nothing checks that one comes before
     * the other.
     */
    private String finishTime;
    /**
     * The only int field; every other field, percent and schoolNum included, is a String that
     * callers must parse themselves.
     */
    private int id;
    /**
     * Text, not a boolean; callers compare its value as a string.
     */
    private String isConfirm;
    private String percent;
    private String schoolNum;
    private String serial;
    private String serialTimes;
    private String startTime;
    /**
     * state and stateDesc are stored separately, so setting one does not update the other.
     */
    private String state;
    private String stateDesc;
    /**
     * testRole and tester are independent strings; nothing here links them.
     */
    private String testRole;
    private String tester;
    private String title;

    public String getDescription() {
        return description;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public int getId() {
        return id;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public String getPercent() {
        return percent;
    }

    public String getSchoolNum() {
        return schoolNum;
    }

    public String getSerial() {
        return serial;
    }

    public String getSerialTimes() {
        return serialTimes;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public String getTestRole() {
        return testRole;
    }

    public String getTester() {
        return tester;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setSchoolNum(String schoolNum) {
        this.schoolNum = schoolNum;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSerialTimes(String serialTimes) {
        this.serialTimes = serialTimes;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public void setTestRole(String testRole) {
        this.testRole = testRole;
    }

    public void setTester(String tester) {
        this.tester = tester;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
