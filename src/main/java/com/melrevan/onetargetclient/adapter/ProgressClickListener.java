/*
 * Forwards a click to the adapter's openTrialDetail with the trial id captured at bind time, not
 * the row position.
 */
package com.melrevan.onetargetclient.adapter;

import android.view.View;

/**
 * ProgressClickListener
 * @type class
 * @describe 科举进度列表item click
 */
class ProgressClickListener implements View.OnClickListener{

    final int trialId;
    final ProgressListAdapter adapter;
    ProgressClickListener(ProgressListAdapter adapter,int trialId){
        super();
        this.adapter = adapter;
        this.trialId = trialId;
    }
    @Override
    public void onClick(View v) {
        adapter.openTrialDetail(this.trialId);
    }
}
