/*
 * Serializable item of a paper: title, int type, answer, owning paperId and its PaperSelectionBean
 * options, plus a separate myAnswer field.
 */
package com.melrevan.onetargetclient.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PaperCaseBean implements Serializable {


    /**
     * Declared explicitly, so the serialized form keeps this id when members change.
     */
    private static final long serialVersionUID = 10001L;

    public String answer;

    public String title;
    public int type;
    public int id;
    public int paperId;
    /**
     * Not set by the constructor and left out of toString; it stays null until assigned.
     */
    public String myAnswer;


    public ArrayList<PaperSelectionBean> listSel;

    public PaperCaseBean(String answer, String title, int type, int id, int paperId, ArrayList<PaperSelectionBean> listSels) {
        this.answer = answer;
        this.title = title;
        this.type = type;
        this.id = id;
        this.paperId = paperId;
        this.listSel = listSels;
    }

    @Override
    public String toString() {
        return "PaperCaseBean{" +
                "answer='" + answer + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", id=" + id +
                ", paperId=" + paperId +
                ", listSel=" + listSel +
                '}';
    }

}
