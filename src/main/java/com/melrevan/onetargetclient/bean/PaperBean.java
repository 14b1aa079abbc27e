/*
 * Top of a paper's content: a guide text and a list of PaperBranchBean, each holding PaperCaseBean
 * items with their PaperSelectionBean options.
 */
package com.melrevan.onetargetclient.bean;

import java.util.ArrayList;

public class PaperBean {

    public String guide;
    public ArrayList<PaperBranchBean> lisBranchs;

    /**
     * Not set by the constructor: id stays 0 and pName null until assigned.
     */
    public int id;
    public String pName;


    public PaperBean(String guide, ArrayList<PaperBranchBean> branch) {
        this.guide = guide;
        this.lisBranchs = branch;
    }

    @Override
    public String toString() {
        return "PaperBean{" +
                "guide='" + guide + '\'' +
                ", id=" + id +
                ", pName='" + pName + '\'' +
                ", branchList=" + lisBranchs +
                '}';
    }

}
