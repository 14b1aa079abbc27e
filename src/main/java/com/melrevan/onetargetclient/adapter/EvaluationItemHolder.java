/*
 * Caches the title, the four SubsidiaryItemView detail lines (cycle, tester, range, description)
 * and the detail button of one EvaluationListAdapter row.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.melrevan.onetargetclient.view.SubsidiaryItemView;

class EvaluationItemHolder {
    final EvaluationListAdapter adapter;
    TextView titleView;
    SubsidiaryItemView cycleView;
    SubsidiaryItemView testerView;
    SubsidiaryItemView rangeView;
    SubsidiaryItemView descView;
    Button detailButton;

    EvaluationItemHolder(EvaluationListAdapter adapter){
        this.adapter = adapter;
    }
}
