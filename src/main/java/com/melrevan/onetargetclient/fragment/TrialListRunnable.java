/*
 * Applies a loaded trial list on the handler's thread. An empty list shows only the empty view;
 * otherwise the list is shown, the trials are converted into fragment.items, and the items are
 * given to a new EvaluationListAdapter.
 */
package com.melrevan.onetargetclient.fragment;

import android.view.View;

import com.melrevan.onetargetclient.adapter.EvaluationListAdapter;

import java.util.List;

class TrialListRunnable implements Runnable {

    final TrialListFragment fragment;
    final List trials;

    TrialListRunnable(TrialListFragment fragment, List trials) {
        this.fragment = fragment;
        this.trials = trials;
    }

    @Override
    public void run() {

        if (trials.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.INVISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.INVISIBLE);
            fragment.listView.setVisibility(View.VISIBLE);

            //把列表转换为BaseBean
            fragment.items = fragment.convertToItems(trials);

            // The first row is then expanded through listView.post, so that step happens in a
            // later message, after the new adapter has had a chance to lay out rows;
            // ExpandFirstItemRunnable returns if there are still none.
            fragment.listView.setAdapter(new EvaluationListAdapter(fragment.getActivity(), fragment.items));

            //第一条数据默认展开
            fragment.listView.post(new ExpandFirstItemRunnable(this));
        }
    }
}
