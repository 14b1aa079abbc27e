/*
 * Applies a loaded result to ItemListFragment on the handler's thread. An empty result swaps the
 * list for the empty layout. Otherwise the fragment's type picks the builder that turns raw beans
 * into rows, the rows replace fragment.items, and a matching adapter is set. Types 13 and 23 share
 * the measurement builder, and 18 and 31 share the grade builder, but each type has its own
 * adapter.
 */
package com.melrevan.onetargetclient.fragment;

import android.view.View;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.adapter.ClassListAdapter;
import com.melrevan.onetargetclient.adapter.GradeListAdapter;
import com.melrevan.onetargetclient.adapter.ListItemAdapter;
import com.melrevan.onetargetclient.adapter.ModeBeanAdapter;
import com.melrevan.onetargetclient.adapter.OrgListAdapter;
import com.melrevan.onetargetclient.adapter.SimpleBeanAdapter;
import com.melrevan.onetargetclient.adapter.TypedBeanAdapter;

import java.util.List;

class ListUpdateRunnable implements Runnable {
    final ItemListFragment fragment;
    /**
     * Raw beans from the request; this must not be null, since run reads size() first.
     */
    final List items;

    ListUpdateRunnable(ItemListFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        // Only an empty server list reaches this branch; a non-empty list whose builder yields no
        // rows still sets an adapter over an empty list.
        if (items.size() == 0) {
            // INVISIBLE keeps the list's space in the layout while the empty layout shows.
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.INVISIBLE);
            // Type 14 replaces the empty layout's tip text with its own message.
            if (fragment.type == 14) {
                TextView tipView = (TextView) fragment.emptyLayout.findViewById(R.id.tv_evaluate_progress_empty_tips);
                tipView.setText("报告准备中,请您耐心等待");
            }
        } else {
            switch (fragment.type) {
                case 13:
                    // items is reassigned before the adapter is made, so later searches filter the
                    // built rows and not the raw beans.
                    fragment.items = fragment.buildMeasurementItems(items);
                    ListItemAdapter measurementListAdapter = new ListItemAdapter(fragment.getActivity(), fragment.items);
                    fragment.listView.setAdapter(measurementListAdapter);
                    break;
                case 14:
                    fragment.items = fragment.buildMeasurementGroups(items);
                    SimpleBeanAdapter simpleBeanAdapter = new SimpleBeanAdapter( fragment.items);
                    fragment.listView.setAdapter(simpleBeanAdapter);
                    break;
                case 18:
                    fragment.items = fragment.buildGradeItems(items);
                    ClassListAdapter classListAdapter = new ClassListAdapter(fragment.getActivity(), fragment.items);
                    fragment.listView.setAdapter(classListAdapter);
                    break;
                case 20:
                    fragment.items = fragment.buildAreaItems(items);
                    OrgListAdapter orgListAdapter = new OrgListAdapter(fragment.getActivity(),  fragment.items);
                    fragment.listView.setAdapter(orgListAdapter);
                    break;
                case 22:
                    fragment.items = fragment.buildStudentItems(items);
                    TypedBeanAdapter classmateListAdapter = new TypedBeanAdapter(fragment.getActivity(), fragment.items);
                    fragment.listView.setAdapter(classmateListAdapter);
                    break;
                case 23:
                    fragment.items = fragment.buildMeasurementItems(items);
                    ModeBeanAdapter modeBeanAdapter = new ModeBeanAdapter(fragment.getActivity(), fragment.items);
                    fragment.listView.setAdapter(modeBeanAdapter);
                    break;
                case 31:
                    fragment.items = fragment.buildGradeItems(items);
                    GradeListAdapter gradeListAdapter = new GradeListAdapter(fragment.getActivity(), fragment.items);
                    fragment.listView.setAdapter(gradeListAdapter);
                    break;
                default:
                    break;
            }
        }
    }
}
