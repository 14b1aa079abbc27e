/*
 * Hosts two pages in a ViewPager, trial progress first and completed trials second, with two tab
 * labels and a back button. Tab clicks only move the pager. TabPageChangeListener keeps the tab
 * highlight in step and calls refreshCurrentTab, which asks the shown page to load its data. The
 * first load is posted to the pager so it runs after layout. Both pages must extend DataFragment,
 * because refreshCurrentTab casts the current page to it.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.activity.BaseActivity;
import com.melrevan.onetargetclient.adapter.FragmentListPagerAdapter;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.framework.DataFragment;

import java.util.ArrayList;

/**
 * 测评记录Tabs主页面
 */
public class RecordTabsFragment extends BaseFragment
        implements View.OnClickListener {

    private final int firstTabIndex = 0;
    private final int secondTabIndex = 1;
    private ViewPager pager;
    private RelativeLayout backLayout;
    private BaseActivity activity;
    /**
     * Starts at the first tab and is never changed in this class, so the pager always opens on the
     * trial-progress page.
     */
    private int currentTab = firstTabIndex;
    /**
     * Package-visible so TabPageChangeListener can toggle their selected state.
     */
    TextView tabTrials;
    TextView tabCompleted;

    /**
     * 初始化Fragment列表
     */
    private void setupPager() {
        ArrayList<Fragment> fs = new ArrayList<Fragment>();
        MyTrialProgressFragment trialProgressFragment = new MyTrialProgressFragment();
        CompletedListFragment completedListFragment = new CompletedListFragment();

        fs.add(trialProgressFragment);
        fs.add(completedListFragment);
        if (getChildFragmentManager() != null) {
            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fs);
            pager.setAdapter(adapter);
            // A limit equal to the page count keeps both pages alive once created, so switching
            // tabs does not rebuild them.
            pager.setOffscreenPageLimit(fs.size());
            // set on page change listener
            pager.setOnPageChangeListener(new TabPageChangeListener(this));
            // setup tabs status
            tabTrials.setSelected(true);
            // The first tab's highlight is set by hand just above, to match this starting page.
            pager.setCurrentItem(currentTab);
        }

        // load data after it's visible
        pager.post(new TabRefreshRunnable(this));
    }// ---END of setupPager()---

    private void initView(View v) {
        bindViews(v);
        setupPager();
    }

    public void refreshCurrentTab() {
        // Null before bindViews runs, in which case nothing is refreshed.
        if (pager != null) {
            int index = pager.getCurrentItem();
            // Gets the page through the adapter. Any page that is not a DataFragment makes this
            // cast throw ClassCastException.
            DataFragment fragment = (DataFragment) pager.getAdapter().instantiateItem(pager, index);
            // call fragment method
            if (fragment != null) fragment.loadData();
        }
    }// ---END of refreshCurrentTab()---

    private void bindViews(View v) {
        // The cast requires the host activity to be a BaseActivity.
        if (activity == null) activity = (BaseActivity) getActivity();
        backLayout = (RelativeLayout) v.findViewById(R.id.back_rl);
        backLayout.setOnClickListener(this);
        tabTrials = (TextView) v.findViewById(R.id.tv_title1);
        tabTrials.setOnClickListener(this);
        tabCompleted = (TextView) v.findViewById(R.id.tv_title2);
        tabCompleted.setOnClickListener(this);
        pager = (ViewPager) v.findViewById(R.id.fragment_pager);
    }// ---END of bindViews()---

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // back
            case R.id.back_rl:
                // Back is handed to the host activity's own back handling.
                if (activity != null) activity.onBackKeyPressed();
                break;
            // tab1
            case R.id.tv_title1:
                // Only the pager moves here; the tab highlight and the data load follow from the
                // page-change listener. Tapping the tab already shown changes nothing.
                if (pager != null) pager.setCurrentItem(firstTabIndex);
                break;
            // tab2
            case R.id.tv_title2:
                if (pager != null) pager.setCurrentItem(secondTabIndex);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trial_records, container, false);
        v.setOnClickListener(null);
        setupBars(v);
        initView(v);
        return v;
    }//---END of onCreateView()---
}
