/*
 * Serializable exam entry with an id and a name taken from the paperName argument. isFinished
 * starts false and is not printed by toString.
 */
package com.melrevan.onetargetclient.bean;

import java.io.Serializable;

public class PaperExamBean implements Serializable {

    public int id;
    public String eName;

    public boolean isFinished;


    public PaperExamBean(int id, String paperName) {
        this.id = id;
        this.eName = paperName;
    }


    @Override
    public String toString() {
        return "PaperExamBean{" +
                "id=" + id +
                ", eName='" + eName + '\'' +
                '}';
    }

}
