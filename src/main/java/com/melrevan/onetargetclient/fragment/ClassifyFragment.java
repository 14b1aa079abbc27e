package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.adapter.ProductListAdapter;
import com.melrevan.onetargetclient.bean.ProductBean;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.Logger;

import java.util.ArrayList;
import java.util.Random;

/**
 * 项目分类的项目列表
 */
public class ClassifyFragment extends BaseFragment {

    private final String tag = "ClassifyFragment";
    private int classifyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing "classifyId" reads as 0.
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
        // Falls back to the activity when BaseFragment has not set the context.
        if (context == null) context = getActivity();
        setupList(v);
    }

    private void setupList(View v) {
        ListView listView = (ListView) v.findViewById(R.id.classify_list);
        // fake data
        ArrayList<ProductBean> items = new ArrayList<ProductBean>();
        for (int i = 0; i < 20; i++) {
            ProductBean item = new ProductBean(i, "科目" + i);
            // Only odd-numbered items get a sub-list, and even ones have none.
            if (i % 2 == 1) {
                ArrayList slist = new ArrayList();
                // A fresh bound in 0..5 is drawn on every pass, so the loop stops at 0 to 5 items,
                // and short lists are more likely.
                for (int j = 0; j < new Random().nextInt(6); j++) {
                    ProductBean sitem = new ProductBean(j, "小学数学能力测评" + j);
                    slist.add(sitem);
                }
                item.setItemList(slist);
            }
            items.add(item);
        }
        listView.setAdapter(new ProductListAdapter(context, items));
    }// ---END of setupList()---
}
