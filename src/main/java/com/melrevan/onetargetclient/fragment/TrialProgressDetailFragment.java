/*
 * Shows one trial's progress. A list header with a progress bar, tester and start time is filled
 * from the fragment arguments. Below it the trial's records, loaded from the network, are grouped
 * by name. fillData starts the request and fills the header. onListLoaded and onError post
 * TrialListUpdateRunnable or TrialErrorRunnable, and the former calls showTrials to build group
 * and item rows for ProgressAdapter. bindViews must run before fillData, because the header fields
 * are needed there.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.adapter.ProgressAdapter;
import com.melrevan.onetargetclient.bean.ProgressItemBean;
import com.melrevan.onetargetclient.bean.RecordBean;
import com.melrevan.onetargetclient.bean.TrialRecordBean;
import com.melrevan.onetargetclient.callback.ListCallback;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.view.ProgressBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 测评进度子Fragment2
 */
public class TrialProgressDetailFragment extends BaseFragment
        implements ListCallback<TrialRecordBean> {

    ListView listView;
    RelativeLayout emptyLayout;
    private ProgressBarView progressBar;
    private TextView testerView;
    private TextView startTimeView;

    private Handler handler = new Handler();
    private List<ProgressItemBean> items;

    private void fillData() {
        // Arguments must hold trialId, progress, stateDesc, testRole, tester and startTime. A
        // missing bundle throws on the next use, and a null or non-numeric progress makes
        // Float.valueOf throw.
        Bundle args = getArguments();

        DataFromNetUtil dataUtil = new DataFromNetUtil(getActivity(), this);
        dataUtil.getProgressListFromNet(args.getInt("trialId"));
        // Progress is shown on a 0 to 100 scale.
        progressBar.setMax(100);
        progressBar.setProgress(Float.valueOf(args.getString("progress")));
        progressBar.setTopText(args.getString("stateDesc"));
        String testRole = args.getString("testRole");
        String tr = "";
        if (testRole != null) {
            // merge consecutive roles into ranges, e.g. "G1~G3,G5"
            String[] roles = testRole.split(",");
            // Trace for "G1,G2,G3,G5": tr starts as "G1". At i=1 and i=2 the gap is 1, so nothing
            // is added. At i=3 the gap is 2, which closes the run as "G1~G3" and then appends
            // ",G5". A single role like "G4" stays "G4".
            tr += roles[0];
            for (int i = 1; i < roles.length; i++) {
                // Each role must be one character followed by an integer, or Integer.valueOf
                // throws NumberFormatException. Only the numbers are compared. A drop in number
                // counts as consecutive, since only gaps above 1 split runs.
                if ((Integer.valueOf(roles[i].substring(1))
                        - Integer.valueOf(roles[i - 1].substring(1))) > 1) {
                    // Skips closing when the previous role is the first one or was just written on
                    // its own. For example, "G1,G3,G5" gives "G1,G3,G5" with no "~".
                    if (!tr.endsWith(roles[i - 1]) && (i - 1 != 0))
                        tr += "~" + roles[i - 1];
                    if (!tr.endsWith(roles[i]))
                        tr += "," + roles[i];
                } else {
                    // Closes a run that is still open at the last role, so "G1,G2" gives "G1~G2".
                    if (i == roles.length - 1) {
                        tr += "~" + roles[roles.length - 1];
                    }
                }
            }
        }
        // A null testRole leaves the bottom text empty.
        progressBar.setBottomText(tr);
        String tester = args.getString("tester");
        // Any other tester value, including null, is shown unchanged.
        if ("student".equals(tester)) tester = "学生";
        else if ("teacher".equals(tester)) tester = "教师";

        testerView.setText(tester);
        startTimeView.setText(args.getString("startTime"));
    }

    private void initView(View v) {
        bindViews(v);
        fillData();

    }

    private void bindViews(View v) {
        listView = (ListView) v.findViewById(R.id.progress_list);
        emptyLayout = (RelativeLayout) v.findViewById(R.id.data_empty_layout);


        // Inflated without a parent and added as a header here, before showTrials sets any
        // adapter, so it scrolls with the records.
        View headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.progressing_trial_header, null);
        listView.addHeaderView(headerView);
        progressBar = (ProgressBarView) headerView.findViewById(R.id.progress_bar);
        testerView = (TextView) headerView.findViewById(R.id.tester_tv);
        startTimeView = (TextView) headerView.findViewById(R.id.starttime_tv);

    }// ---END of bindViews()---

    @Override
    public void onListLoaded(List<TrialRecordBean> list) {
        handler.post(new TrialListUpdateRunnable(this, list));
    }

    @Override
    public void onError(String errorCode, String trace) {
        handler.post(new TrialErrorRunnable(this, errorCode));
    }

    public void showTrials(List<TrialRecordBean> list) {
        // Rows are rebuilt on each call. Each group gets a type 0 row whose text is its name and
        // percentage, such as "Name(40%)", followed by a type 1 row for each of its records.
        items = new ArrayList<ProgressItemBean>();
        List<RecordBean> rbs = new ArrayList<RecordBean>();
        for (TrialRecordBean tbean : list) {
            // group item
            ProgressItemBean title = new ProgressItemBean(0,
                    tbean.getName() + "(" + tbean.getPercentage() + "%)");
            items.add(title);
            // Replaces the list for each group; a null records list throws in the loop below.
            rbs = tbean.getRecords();
            for (RecordBean record : rbs) {
                ProgressItemBean item = new ProgressItemBean(
                        1,
                        record.getName(),
                        record.getTrialId(),
                        record.getPercentage(),
                        null
                );
                item.setGroup(tbean.getName());
                items.add(item);
            }
        }
        // A new adapter is set on every call, replacing any earlier rows.
        listView.setAdapter(new ProgressAdapter(getActivity(), items));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trial_progress2, container, false);
        v.setOnClickListener(null);
        setupBars(v);
        initView(v);
        return v;
    }// -----END of onCreateView()-----

}// ---END of class TrialProgressDetailFragment---
