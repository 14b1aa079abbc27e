/*
 * Reacts to a choice in a SchoolListHeaderView filter menu by closing the menus and refiltering
 * the records that TrialProgressFragment stored in onListLoaded.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.view.RankSelectListener;
import com.melrevan.onetargetclient.view.RankView;
import com.melrevan.onetargetclient.view.SchoolListHeaderView;

/**
 * 筛选条件
 */
class RankFilterListener implements RankSelectListener {
    final TrialProgressFragment fragment;

    RankFilterListener(TrialProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRankSelected(RankView rankView, boolean isAera, String filterStr) {
        // Both shown-flags are static, so they are cleared for every header view, whichever menu
        // was used.
        SchoolListHeaderView.areaFilterShown = false;
        SchoolListHeaderView.typeFilterShown = false;
        rankView.setCheckedArrowUpOrDown(false);
        if (isAera) {
            fragment.schoolHeader.setAreaFilterVisible(false);
        } else {
            fragment.schoolHeader.setTypeFilterVisible(false);
        }
        Logger.d("m3", "isDistrict:" + isAera + "  filterStr:" + filterStr);
        // filterRecords needs a non-null list, and trialRecords is set only when onListLoaded
        // receives a non-empty one.
        fragment.filterRecords(fragment.trialRecords, isAera, filterStr);
    }
}
