/*
 * Holds one measurement entry as thirteen String fields, id included. It can be built empty, from
 * an id alone, or with every field at once, and plain getters and setters follow.
 */
package com.melrevan.onetargetclient.bean;

public class MyMeasurementBean {
    /**
     * Leaves every field null.
     */
    public MyMeasurementBean() {
    }

    /**
     * Sets only id; the other twelve fields stay null until their setters run.
     */
    public MyMeasurementBean(String id) {
        this.id = id;
    }

    /**
     * Unlike MeasurementBean, id is a String here.
     */
    private String id;
    private String serial;
    private String title;
    private String serialTimes;
    /**
     * customerId and customerName are separate fields, and nothing here keeps them consistent.
     */
    private String customerId;
    private String state;
    private String startTime;
    private String finishTime;
    private String description;
    /**
     * Stored as text, so callers parse it before any arithmetic.
     */
    private String percent;
    /**
     * Held as one String, not a list, so any splitting is up to the caller.
     */
    private String examList;
    private String customerName;
    /**
     * Set independently of state; neither value is derived from the other.
     */
    private String stateDesc;

    /**
     * All thirteen parameters are Strings, so the compiler cannot catch swapped arguments. Callers
     * must follow this exact order, which matches the field declarations.
     */
    public MyMeasurementBean(String id, String serial, String title, String serialTimes, String customerId, String state, String startTime, String finishTime, String description, String percent, String examList, String customerName, String stateDesc) {
        this.id = id;
        this.serial = serial;
        this.title = title;
        this.serialTimes = serialTimes;
        this.customerId = customerId;
        this.state = state;
        this.startTime = startTime;
        this.finishTime = finishTime;
        this.description = description;
        this.percent = percent;
        this.examList = examList;
        this.customerName = customerName;
        this.stateDesc = stateDesc;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }

    public String getExamList() {
        return examList;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getId() {
        return id;
    }

    public String getPercent() {
        return percent;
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

    public String getTitle() {
        return title;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExamList(String examList) {
        this.examList = examList;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPercent(String percent) {
        this.percent = percent;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
