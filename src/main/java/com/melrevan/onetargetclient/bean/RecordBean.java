package com.melrevan.onetargetclient.bean;

/**
 * A progress row. pCount is an integer and grades a comma-separated list, both kept as text.
 */
public class RecordBean {
    private String grades;
    private int id;
    private String name;
    private String pCount;
    private String percentage;
    private int trialId;
    private String typeName;

    public String getGrades() {
        return grades;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getpCount() {
        return pCount;
    }

    public String getPercentage() {
        return percentage;
    }

    public int getTrialId() {
        return trialId;
    }

    public String getTypeName() {
        return typeName;
    }
}
