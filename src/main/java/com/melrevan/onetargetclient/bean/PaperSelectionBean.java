/*
 * Serializable option of a PaperCaseBean with an id, display type and display text. caseId and
 * isChecked are not set by the constructor, so they start at 0 and false.
 */
package com.melrevan.onetargetclient.bean;

import java.io.Serializable;

public class PaperSelectionBean implements Serializable {

    /**
     * An explicit id keeps the serialized form stable across member changes.
     */
    private static final long serialVersionUID = 10002L;

    public int caseId;
    public int id;
    public String displayType;
    public String displayText;
    public boolean isChecked;

    public PaperSelectionBean(int id, String displayType, String displayText) {
        this.id = id;
        this.displayType = displayType;
        this.displayText = displayText;
    }

    @Override
    public String toString() {
        return "PaperSelectionBean{" +
                "caseId=" + caseId +
                ", id=" + id +
                ", displayType='" + displayType + '\'' +
                ", displayText='" + displayText + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
