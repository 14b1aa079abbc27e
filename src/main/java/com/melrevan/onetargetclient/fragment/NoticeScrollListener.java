package com.melrevan.onetargetclient.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.melrevan.onetargetclient.utils.DataFromNetUtil;

/**
 * 拖拽到底部的监听器
 */
class NoticeScrollListener implements AbsListView.OnScrollListener {

    final NoticeFragment fragment;

    NoticeScrollListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last item is visible at all. It is also true when every item fits on
        // screen, for example 0 + 0 == 0 on an empty list.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            //说明滚动到了底部
            View lastChildView = absListView.getChildAt(absListView.getChildCount() - 1);
            if (lastChildView != null) {
                int lastChildViewBottom = lastChildView.getBottom();
                int listViewBottom = absListView.getBottom();
                // The bottoms must be exactly equal, so a last row that is only partly shown does
                // not start a request. Only a list holding all pageSize items asked for may have
                // more; while the next request is out, pageSize is already one above the list.
                if (listViewBottom == lastChildViewBottom && totalItemCount == fragment.pageSize) {
                    //滚动到了底部,重新请求数据
                    fragment.pageSize++;
                    switch (fragment.type) {
                        case 6:
                            // Requests pageSize items. The result goes through onNoticesLoaded,
                            // which replaces the adapter with the new list.
                            new DataFromNetUtil(fragment.getActivity(), fragment).getSystemNotifications(fragment.pageSize, System.currentTimeMillis());
                            break;
                        case 19:
                            new DataFromNetUtil(fragment.getActivity(), fragment).getTaskNotifications(fragment.pageSize, System.currentTimeMillis());
                            break;
                    }
                }
            }

        }
    }
}
