/*
 * Shows the trial plans in progress as an expandable list. When the view is created, it binds the
 * list and the empty view, then requests the list. onListLoaded and onError post TrialListRunnable
 * or TrialListErrorRunnable to the handler, and these switch between the list and the empty view.
 * TrialListRunnable calls convertToItems to turn each MeasurementBean into a BaseBean whose Bundle
 * carries the fields the adapter shows, and it stores the result in items.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.BaseBean;
import com.melrevan.onetargetclient.bean.MeasurementBean;
import com.melrevan.onetargetclient.callback.ListCallback;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.utils.Utils;
import com.melrevan.onetargetclient.view.expandablelayout.ExpandableLayoutListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评估计划页面
 */
public class TrialListFragment extends BaseFragment implements ListCallback<MeasurementBean> {

    ExpandableLayoutListView listView;
    /**
     * Rows built by convertToItems; TrialListRunnable sets them and hands them to the adapter.
     */
    List<BaseBean> items;

    RelativeLayout emptyView;

    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trial_list, container, false);

        setupBars(view);
        setupView(view);

        return view;
    }

    private void setupView(View view) {
        bindViews(view);
        loadTrialList();
    }

    /**
     * 绑定页面资源
     */
    private void bindViews(View view) {
        //获取可展开的ListView
        listView = (ExpandableLayoutListView) view.findViewById(R.id.trial_list_view);


        emptyView = (RelativeLayout) view.findViewById(R.id.empty_view);

    }

    /**
     * 加载评估计划列表
     */
    private void loadTrialList() {
        DataFromNetUtil dataFromNetUtil = new DataFromNetUtil(getActivity(), this);

        dataFromNetUtil.getTrialInprogressFromNet();

    }


    @Override
    public void onListLoaded(List<MeasurementBean> trials) {
        handler.post(new TrialListRunnable(this, trials));
    }

    @Override
    public void onError(String errorCode, String errorDetail) {
        handler.post(new TrialListErrorRunnable(this, errorCode));
    }

    List<BaseBean> convertToItems(List<MeasurementBean> tempTrials) {
        List<BaseBean> tempItems = new ArrayList<>();
        // A null or empty input returns an empty list rather than null.
        if (tempTrials != null && tempTrials.size() != 0) {

            for (MeasurementBean trial : tempTrials) {
                Utils.null2Empty(trial);

                Bundle bundle = new Bundle();
                bundle.putString("progress", trial.getPercent());
                bundle.putInt("trialId",trial.getId());
                bundle.putString("title", trial.getTitle());
                bundle.putString("stateDesc", trial.getStateDesc());
                bundle.putString("startTime", trial.getStartTime());
                bundle.putString("finishTime", trial.getFinishTime());
                bundle.putString("isConfirm", trial.getIsConfirm());
                bundle.putString("schoolNum", trial.getSchoolNum());

                // "student" and "teacher" are replaced by fixed labels; any other value, such as
                // an empty one, is stored unchanged.
                String tester = trial.getTester();
                if ("student".equals(tester)) {
                    tester = "\u5b66\u751f";
                } else if ("teacher".equals(tester)) {
                    tester = "\u6559\u5e08";
                }
                bundle.putString("tester", tester);


                String testRoleString = "";
                String testRole = trial.getTestRole();
                // Compresses the comma-separated roles into ranges. Each role is one character
                // followed by a number, and a run of consecutive numbers becomes first~last. Trace
                // "K1,K2,K3,K5": at K5 the gap after K3 closes the run as "K1~K3" and adds ",K5",
                // giving "K1~K3,K5". A single role is kept as it is.
                if (testRole != null) {
                    String[] roles = testRole.split(",");
                    testRoleString = testRoleString + roles[0];
                    for (int i = 1; i < roles.length; i++) {
                        if (Integer.valueOf(roles[i].substring(1)) - Integer.valueOf(roles[i - 1].substring(1)) > 1) {
                            // A gap right after the first role adds no range, so "K1,K3" stays
                            // "K1,K3". Otherwise the run is closed with ~ unless the text already
                            // ends with that role.
                            if (!testRoleString.endsWith(roles[i - 1]) && (i - 1) != 0) {
                                testRoleString = testRoleString + "~" + roles[i - 1];
                            }

                            if (!testRoleString.endsWith(roles[i])) {
                                testRoleString = testRoleString + "," + roles[i];
                            }

                        } else {
                            // A run that reaches the last role is closed here, so "K1,K2" becomes
                            // "K1~K2".
                            if (i == roles.length -1) {
                                testRoleString = testRoleString + "~" + roles[roles.length -1];
                            }
                        }
                    }

                }

                // Removes every K, so "K1~K3,K5" is stored as "1~3,5".
                testRoleString = testRoleString.replace("K", "");

                bundle.putString("testRole", testRoleString);
                bundle.putString("description", trial.getDescription());

                // The trial title and id are also passed to BaseBean directly, in addition to
                // their copies in the Bundle.
                BaseBean item = new BaseBean(1, trial.getTitle(), trial.getId(), bundle);
                tempItems.add(item);
            }

        }
        return tempItems;
    }
}
