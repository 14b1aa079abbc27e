/*
 * Holds a PaperBean with an id; toString nests PaperBean.toString. It is the data payload of
 * PaperTotalBean.
 */
package com.melrevan.onetargetclient.bean;

public class PaperDataBean {

    public PaperBean paper;
    public int id;


    @Override
    public String toString() {
        return "PaperTotalBen{" +
                "id=" + id +
                ", paper=" + paper +
                '}';
    }

}
