/*
 * Serializable branch of a paper: a private name and a public list of PaperCaseBean, which is
 * itself Serializable, so the whole branch can be serialized.
 */
package com.melrevan.onetargetclient.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PaperBranchBean implements Serializable {

    private static final long serialVersionUID = 10000L;

    /**
     * Has no getter, so it is exposed only through toString.
     */
    private String bName;

    public ArrayList<PaperCaseBean> liPaperCases;

    public PaperBranchBean(String bName,
                           ArrayList<PaperCaseBean> liPaperCases) {
        this.bName = bName;
        this.liPaperCases = liPaperCases;
    }

    @Override
    public String toString() {
        return "PaperBranchBean{" +
                "bName='" + bName + '\'' +
                ", liPaperCases=" + liPaperCases +
                '}';
    }

}
