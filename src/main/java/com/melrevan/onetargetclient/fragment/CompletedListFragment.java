/*
 * Lists the user's completed measurements grouped by year. loadData asks the server with this
 * fragment as the ListCallback, and results and errors are posted to a handler so views change on
 * its thread. CompletedListUpdateRunnable toggles the empty layout and uses buildItems to turn
 * measurements into year header rows and title rows. Errors are passed to LoginRedirectTask.
 * onCreateView must run before data arrives, because the runnables use listView and emptyLayout.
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
import com.melrevan.onetargetclient.bean.BaseBean;
import com.melrevan.onetargetclient.bean.MeasurementBean;
import com.melrevan.onetargetclient.callback.ListCallback;
import com.melrevan.onetargetclient.framework.DataFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成测试列表Fragment
 */
public class CompletedListFragment extends DataFragment
        implements ListCallback<MeasurementBean> {

    private FragmentActivity activity;
    ListView listView;
    /**
     * Raw list type; holds the rows last built from a non-empty result.
     */
    List items;
    RelativeLayout emptyLayout;
    private Handler handler = new Handler();


    private void initView(View v) {
        bindViews(v);
        initEmptyState();
    }
    //---END of initView()---

    /**
     * 按开始时间的年份分组生成列表数据
     *
     * @param entities
     */
    List<BaseBean> buildItems(List<MeasurementBean> entities) {
        List<BaseBean> rows = new ArrayList<BaseBean>();
        if (entities == null || entities.size() == 0) return rows;
        for (MeasurementBean m : entities) {
            String sTime = m.getStartTime();
            // The year is the text before the first hyphen, so a value like "Y-M-D" gives group
            // "Y". A value without a hyphen uses the whole string, and a null start time throws.
            String[] dates = sTime.split("-");
            boolean grouped = false;
            // Scans every row built so far; item rows carry their group too, so they can also
            // satisfy the match.
            for (BaseBean bean : rows) {
                if (dates[0].equals(bean.getGroup())) {
                    grouped = true;
                    break;
                }
            }
            if (!grouped) {
                // Type 0 marks a header row whose text is the year; type 1 below marks an item row
                // holding the title and id.
                BaseBean bean = new BaseBean(0, dates[0]);
                rows.add(bean);
            }
            // Rows keep input order, so if years are interleaved in the input, later items of a
            // year land after other years' rows instead of under their header.
            BaseBean item = new BaseBean(
                    1,
                    m.getTitle(),
                    m.getId()
            );
            // describe group
            item.setGroup(dates[0]);
            rows.add(item);
        }
        return rows;
    }//---END of buildItems()---

    private void initEmptyState() {
    }

    private void bindViews(View v) {
        listView = (ListView) v.findViewById(R.id.list);
        emptyLayout = (RelativeLayout) v.findViewById(R.id.data_empty_layout);
    }

    /**
     * 获取已完成测评列表
     */
    @Override
    public void loadData() {
        DataFromNetUtil util = new DataFromNetUtil(getActivity(), this);
        util.getMyTrialCompletedFromNet();
    }

    @Override
    public void onListLoaded(List<MeasurementBean> data) {
        handler.post(new CompletedListUpdateRunnable(this, data));
    }

    @Override
    public void onError(String err, String trace) {
        // Errors are posted like results, so the redirect task runs on the handler's thread.
        handler.post(new LoginRedirectTask(this, err));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.completed_trial_list, container, false);
        v.setOnClickListener(null);
        if (activity == null) activity = getActivity();
        initView(v);
        return v;
    }//---END of onCreateView()---
}//---END of class CompletedListFragment---
