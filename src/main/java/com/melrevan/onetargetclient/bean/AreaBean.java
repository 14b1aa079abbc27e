/*
 * Groups a list of SchoolBean under an area name; the setter stores the list reference as given
 * and the getter returns that same reference.
 */
package com.melrevan.onetargetclient.bean;

import java.util.List;

public class AreaBean {
    private String areaName;

    private List<SchoolBean> schoolBase;

    public String getAreaName() {
        return areaName;
    }

    public List<SchoolBean> getSchoolBase() {
        return schoolBase;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setSchoolBase(List<SchoolBean> schoolBase) {
        this.schoolBase = schoolBase;
    }
}
