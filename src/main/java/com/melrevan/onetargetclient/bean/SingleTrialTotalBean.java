/*
 * Adds to BaseJsonBean a data list of SingleTrialBean, null until set.
 */
package com.melrevan.onetargetclient.bean;

import java.util.ArrayList;

public class SingleTrialTotalBean extends BaseJsonBean {

    public ArrayList<SingleTrialBean> data;
}
