/*
 * Shows the items of one product category. onCreate reads the category id from the arguments, and
 * the view setup requests the product tree with this fragment as the callback. onNetDataBack then
 * picks the top-level node whose id matches and posts the result to the handler. There a
 * ClassifyListTask either shows a server-error toast or fills the list with that category's
 * children. The list view and context must be set before the callback arrives, because the task
 * uses both.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.adapter.ProductListAdapter;
import com.melrevan.onetargetclient.bean.ProductBean;
import com.melrevan.onetargetclient.bean.ProductTotalBean;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.utils.NetDataUtil;
import com.melrevan.onetargetclient.utils.ToastUtil;

/**
 * 项目分类的项目列表
 */
public class ClassifyFragment extends BaseFragment implements NetDataUtil.NetDataCallback {

    private final String tag = "ClassifyFragment";
    /**
     * Stays 0 when no arguments are given, so only a top-level node with id 0 would match.
     */
    private int classifyId;
    private ListView listView;
    /**
     * Bound to the looper of the thread that constructs the fragment, so posted tasks run there
     * rather than on the thread that delivers the network data.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            classifyId = args.getInt("classifyId");
            Logger.i(tag, "--classifyId:" + classifyId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_classify, container, false);
        v.setOnClickListener(null);
        setupBars(v);
        initView(v);
        return v;
    }// -----END of onCreateView()-----

    private void initView(View v) {
        // The inherited context may still be unset here; the activity is used instead so the
        // request and later toasts have a context.
        if (context == null) context = getActivity();
        setupList(v);
    }

    private void setupList(View v) {
        listView = (ListView) v.findViewById(R.id.classify_list);
        ProductFragment.requestProductTree(context, this, handler);
    }// ---END of setupList()---

    @Override
    public void onNetDataBack(int requestType, String json) {
        // The categories are the tree's top level, as the Product tab lists them.
        ProductTotalBean bean = new Gson().fromJson(json, ProductTotalBean.class);
        ProductBean category = null;
        if (bean != null && 200 == bean.code && bean.data != null) {
            for (ProductBean item : bean.data) {
                // The loop has no break, so if several nodes share the id, the last one wins.
                if (item.getId() == classifyId) {
                    category = item;
                }
            }
        }
        // A null category is still posted and becomes a toast. It comes from an unparsable body, a
        // code other than 200, missing data or no matching id.
        handler.post(new ClassifyListTask(category));
    }

    private class ClassifyListTask implements Runnable {

        final ProductBean category;

        ClassifyListTask(ProductBean category) {
            this.category = category;
        }

        @Override
        public void run() {
            if (category == null) {
                ToastUtil.showToast(context, context.getResources().getString(R.string.server_error));
                return;
            }
            // Each child is a header row, followed by one row per child of its own.
            listView.setAdapter(new ProductListAdapter(context, category.children));
        }
    }
}
