/*
 * Opens page 35 for the evaluation at a fixed position, taking the item's Bundle and adding the
 * item's id under "orgId" before passing it on.
 */
package com.melrevan.onetargetclient.adapter;

import android.os.Bundle;
import android.view.View;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class EvaluationDetailClickListener implements View.OnClickListener{

    final int position;
    final EvaluationListAdapter adapter;
    EvaluationDetailClickListener(EvaluationListAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Bundle orgBundle = adapter.items.get(position).getBundle();
        orgBundle.putInt("orgId",adapter.items.get(position).id);
        PageSkipUtil.goToDifPage(adapter.activity, 35, orgBundle);
    }
}
