/*
 * A BaseBean row that adds a progress text; the fragments pass a percent string for entry rows and
 * use the two-argument form for headers.
 */
package com.melrevan.onetargetclient.bean;

import android.os.Bundle;

public class ProgressItemBean extends BaseBean {
    private String progress;

    /**
     * Leaves progress null.
     */
    public ProgressItemBean(int type, String text) {
        super(type, text);
    }

    /**
     * Passes id and bundle on to BaseBean; progress may be null.
     */
    public ProgressItemBean(int type, String text, int id, String progress, Bundle bundle) {
        super(type, text, id, bundle);
        this.progress = progress;
    }

    public String getProgress() {
        return progress;
    }
}
