/*
 * Shows one kind of notice list, chosen by the "type_dif_home_item" argument, and requests it when
 * the view is created. Results come back through onNoticesLoaded or onError, which post runnables
 * to the handler so the list or empty view changes on the thread that created the fragment.
 * NoticeScrollListener shares pageSize and type with this fragment: it raises pageSize and
 * requests again when the list is scrolled fully to the bottom. Every answer replaces the adapter
 * with a new one.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.adapter.NoticeListAdapter;
import com.melrevan.onetargetclient.bean.NoticeBean;
import com.melrevan.onetargetclient.bean.NoticeListBean;
import com.melrevan.onetargetclient.callback.NoticeCallback;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示通知的页面
 */
public class NoticeFragment extends BaseFragment implements NoticeCallback {

    ListView listView;
    RelativeLayout emptyView;

    int type;
    /**
     * Size of the last request, 10 at first. A scroll to the bottom of a list that holds that many
     * asks for one more, so 11, then 12.
     */
    int pageSize = 10;

    /**
     * Handler() binds to the Looper of the thread that creates the fragment, so runnables posted
     * from callbacks run on that thread.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        //防止穿透点击
        view.setOnClickListener(null);

        setupBars(view);
        setupView(view);

        return view;
    }

    /**
     * 绑定页面资源
     */
    private void setupView(View view) {
        bindViews(view);
        // Views are bound before the request is sent so the callbacks find listView and emptyView
        // already set.
        loadNotices();
    }

    private void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.notice_list_view);
        listView.setOnScrollListener(new NoticeScrollListener(this));

        emptyView = (RelativeLayout) view.findViewById(R.id.empty_view);
    }


    private void loadNotices() {
        //获取通知的类型，6为系统通知，19为待办通知
        Bundle args = getArguments();
        // Bundle.getInt returns 0 when the key is missing, which matches neither case, so no
        // request is sent and onNoticesLoaded ignores any answer.
        type = args.getInt("type_dif_home_item");
        switch (type) {
            case 6:
                // Each request passes pageSize, which is 10 on the first load, together with the
                // current time.
                new DataFromNetUtil(getActivity(), this).getSystemNotifications(pageSize, System.currentTimeMillis());
                break;
            case 19:
                new DataFromNetUtil(getActivity(), this).getTaskNotifications(pageSize, System.currentTimeMillis());
                break;
        }
    }


    @Override
    public void onNoticesLoaded(NoticeListBean list) {
        switch (type) {
            case 6:
            case 19:
                List<NoticeBean> notices = extractNotices(list);
                NoticeListAdapter adapter = new NoticeListAdapter(notices);
                handler.post(new NoticeListRunnable(this, notices, adapter));
                break;
        }
    }

    private List<NoticeBean> extractNotices(NoticeListBean list) {
        List<NoticeBean> noticeBeans = new ArrayList<NoticeBean>();
        // A null messageList gives an empty list, which NoticeListRunnable shows as the empty
        // view; otherwise the bean's own list is returned.
        if (list.messageList != null) {
            noticeBeans = list.messageList;
        }
        return noticeBeans;
    }

    @Override
    public void onError(String errorCode, String errorDetail) {
        handler.post(new NoticeEmptyRunnable(this));
    }
}
