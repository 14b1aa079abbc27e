/*
 * BaseBean subclass that adds the string fields personalNum and testGrade.
 */
package com.melrevan.onetargetclient.bean;

import android.os.Bundle;

public class OrgListBean extends BaseBean {
    private String personalNum;
    private String testGrade;

    public OrgListBean(int type, String text) {
        super(type, text);
    }

    /**
     * Forwards type, text, id and the Bundle to BaseBean, then stores its own two fields; the
     * two-argument form leaves both null.
     */
    public OrgListBean(int type, String text, int id, String personalNum, String testGrade, Bundle extra) {
        super(type, text, id, extra);
        this.personalNum = personalNum;
        this.testGrade = testGrade;
    }

    public String getPersonalNum() {
        return personalNum;
    }

    public String getTestGrade() {
        return testGrade;
    }

    public void setPersonalNum(String personalNum) {
        this.personalNum = personalNum;
    }

    public void setTestGrade(String testGrade) {
        this.testGrade = testGrade;
    }
}
