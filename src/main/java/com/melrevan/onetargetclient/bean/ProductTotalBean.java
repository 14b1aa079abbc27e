/*
 * Adds a public product list, data, which stays null until set.
 */
package com.melrevan.onetargetclient.bean;

import java.util.ArrayList;

public class ProductTotalBean extends BaseJsonBean {

    public ArrayList<ProductBean> data;
}
