package com.melrevan.onetargetclient.bean;

import java.util.ArrayList;

/**
 * Node of a filter category tree: each item has an id, level, name and checked state, and catsList
 * holds its child items.
 */
public class FilterItemBean {

    public int id;
    public int level;
    public String catName;

    public ArrayList<FilterItemBean> catsList;

    public boolean isChecked = false;

    public FilterItemBean() {
    }

    public FilterItemBean(int id, String name, ArrayList<FilterItemBean> catsList) {
        this.id = id;
        this.catName = name;
        this.catsList = catsList;
    }

    /**
     * Chains to the empty constructor, so id and level stay 0 and catName null; only the children
     * are set.
     */
    public FilterItemBean(ArrayList<FilterItemBean> catsList) {
        this();
        this.catsList = catsList;
    }

    @Override
    public String toString() {
        // catsList prints through ArrayList.toString, which calls this method on every child, so
        // the whole subtree appears in the output.
        return "FilterItemBean [id=" + id + ", level=" + level + ", catName="
                + catName + ", catsList=" + catsList + ", isChecked="
                + isChecked + "]";
    }
}
