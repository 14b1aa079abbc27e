/*
 * Two exam lists, finished and personal; both are null until assigned.
 */
package com.melrevan.onetargetclient.bean;

import java.util.ArrayList;

public class SingleTrialBean {

    public ArrayList<PaperExamBean> finishedExamList;
    public ArrayList<PaperExamBean> personalExamList;
}
