package com.melrevan.onetargetclient.adapter;

import android.view.View;

/**
 * ProgressClickListener
 * @type class
 * @describe 科举进度列表item click
 */
class ProgressClickListener implements View.OnClickListener{

    /**
     * Holds the id passed by ProgressListAdapter and forwards it unchanged to openTrialDetail.
     */
    final int position;
    final ProgressListAdapter adapter;
    ProgressClickListener(ProgressListAdapter adapter,int position){
        super();
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.openTrialDetail(this.position);
    }
}
