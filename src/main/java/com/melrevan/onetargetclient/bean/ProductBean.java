package com.melrevan.onetargetclient.bean;

import java.util.ArrayList;

/**
 * A product and its sub-products. In a list it takes one header row for itself and one row per
 * child.
 */
public class ProductBean {
    public ArrayList<ProductBean> children;
    public String email;
    public String time;
    public String successRate;
    /**
     * HTML, shown as is in the product page's WebView.
     */
    public String description;
    private int id;
    private String name;

    public ProductBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /**
     * Row 0 is this product, row i the (i-1)-th child.
     */
    public Object getItem(int i) {
        return i == 0 ? this : children.get(i - 1);
    }

    public int getItemCount() {
        return children == null ? 1 : children.size() + 1;
    }

    public String getName() {
        return name;
    }

    public void setItemList(ArrayList<ProductBean> itemList) {
        this.children = itemList;
    }
}
