package com.melrevan.onetargetclient.bean;

import java.util.List;

/**
 * A progress group (district, grade or class) with its rows in records.
 */
public class TrialRecordBean {
    private String name;
    private String percentage;
    private String phone;
    private List<RecordBean> records;

    public String getName() {
        return name;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getPhone() {
        return phone;
    }

    public List<RecordBean> getRecords() {
        return records;
    }
}
