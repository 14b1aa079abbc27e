/*
 * Response envelope for a paper: code and message from BaseJsonBean plus a PaperDataBean payload,
 * all of them printed by toString.
 */
package com.melrevan.onetargetclient.bean;

/**
 * @ClassName: PaperTotalBean
 */


public class PaperTotalBean extends BaseJsonBean {

    public PaperDataBean data;

    @Override
    public String toString() {
        return "PaperTotalBen{" +
                "data=" + data +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
