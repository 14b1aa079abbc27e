/*
 * Shows the user's trial progress as a grouped list. loadData asks DataFromNetUtil for the data,
 * with this fragment as the ListCallback. onListLoaded and onError post their work to the handler,
 * which either shows the empty view or builds grouped rows and sets a new ProgressListAdapter.
 * buildProgressItems turns the flat list into header rows (type 0) and entry rows (type 1),
 * grouped by the start-time text before the first hyphen. onCreateView must have bound the views
 * before any result is posted.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.adapter.ProgressListAdapter;
import com.melrevan.onetargetclient.callback.ListCallback;
import com.melrevan.onetargetclient.bean.MeasurementBean;
import com.melrevan.onetargetclient.bean.ProgressItemBean;
import com.melrevan.onetargetclient.framework.DataFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.utils.PageSkipUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTrialProgressFragment extends DataFragment implements ListCallback<MeasurementBean> {
    RelativeLayout emptyView;
    ListView listView;

    /**
     * Captured in onCreateView and handed to the adapter.
     */
    FragmentActivity activity;

    /**
     * Holds the built header and entry rows, not the raw beans.
     */
    List trials;

    private Handler handler = new Handler();

    private void initViews(View contentView) {
        bindViews(contentView);
        onViewReady();
    }

    private List<ProgressItemBean> buildProgressItems(List<MeasurementBean> beans) {
        List<ProgressItemBean> items = new ArrayList<ProgressItemBean>();
        // A null list, an empty list, or a list whose first element is not a MeasurementBean
        // yields an empty row list.
        if (beans == null || beans.size() == 0 || !(beans.get(0) instanceof MeasurementBean))
            return items;

        for (MeasurementBean measurementBean : beans) {
            String startTime = measurementBean.getStartTime();
            // Each start time must be non-null; the group key is the text before the first hyphen,
            // or the whole text when there is no hyphen.
            String[] splitArray = startTime.split("-");
            boolean isContains = false;
            // The search covers all rows built so far, so a header is added only on a key's first
            // appearance. For start times 2019-03, 2020-01, 2019-07 the rows are header 2019,
            // entry, header 2020, entry, entry, so the last 2019 entry sits after the 2020 header.
            // Input should therefore arrive grouped by key.
            for (ProgressItemBean item : items) {
                if (splitArray[0].equals(item.getGroup())) {
                    isContains = true;
                    break;
                }
            }
            if (!isContains) {
                // type 0: group header for the year part of the start time
                items.add(new ProgressItemBean(0, splitArray[0]));
            }

            Bundle tmpBundle = new Bundle();
            tmpBundle.putInt("trialId", measurementBean.getId());
            tmpBundle.putString("title", measurementBean.getTitle());
            tmpBundle.putString("stateDesc", measurementBean.getStateDesc());

            // type 1: trial entry inside the group
            ProgressItemBean tmpItem = new ProgressItemBean(1, measurementBean.getTitle(),
                    measurementBean.getId(), measurementBean.getPercent(), tmpBundle);
            // The entry carries the group key too, so later beans with the same key find a match
            // even through entry rows.
            tmpItem.setGroup(splitArray[0]);
            items.add(tmpItem);
        }

        return items;
    }

    private void onViewReady() {
    }

    private void bindViews(View contentView) {
        listView = (ListView)contentView.findViewById(R.id.list);
        emptyView = (RelativeLayout)contentView.findViewById(R.id.empty_view);
    }

    @Override
    public void loadData() {
        DataFromNetUtil dataUtil = new DataFromNetUtil(getActivity(), this);
        dataUtil.getMyTrialProgressFromNet();
    }

    @Override
    public void onListLoaded(final List<MeasurementBean> trials) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (trials == null || trials.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                    return;
                }

                emptyView.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.VISIBLE);
                // The parameter shadows the field, hence the qualified name when storing the built
                // rows.
                MyTrialProgressFragment.this.trials = buildProgressItems(trials);
                ProgressListAdapter adapter = new ProgressListAdapter(activity, MyTrialProgressFragment.this.trials);
                listView.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onError(final String errorCode, String errorMessage) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any error shows the empty view; code "401" also calls goToDifPage with target 1.
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);

                if ("401".equals(errorCode))
                    PageSkipUtil.goToDifPage(getActivity(), 1, null);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_trial_progress, container, false);
        view.setOnClickListener(null);

        if (activity == null)
            activity = getActivity();

        initViews(view);

        return view;
    }

}
