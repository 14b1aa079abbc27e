/*
 * Shows the product list: onCreateView sets up the bars and title, then initViews requests the
 * product tree through requestProductTree, which WebFragment calls as well. onNetDataBack parses
 * the JSON with Gson into a ProductTotalBean and posts one Runnable to the handler for each
 * outcome. An empty body or a null bean shows a server-error toast, code 200 hands the data list
 * to showProducts, and any other code shows the server message. showProducts switches between the
 * list and the no-data view.
 */
package com.melrevan.onetargetclient.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.adapter.ProductAdapter;
import com.melrevan.onetargetclient.bean.ProductBean;
import com.melrevan.onetargetclient.bean.ProductTotalBean;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.NetDataUtil;
import com.melrevan.onetargetclient.utils.ToastUtil;
import com.melrevan.onetargetclient.utils.Utils;
import com.melrevan.onetargetclient.view.NoDataView;

import java.util.ArrayList;

public class ProductFragment extends BaseFragment implements NetDataUtil.NetDataCallback {

    private ListView listView;
    private NoDataView noDataView;

    /**
     * Bound to the constructing thread's looper; UI updates from onNetDataBack are posted here.
     */
    private Handler handler = new Handler();


    private void requestProducts() {
        requestProductTree(context, this, handler);
    }

    /**
     * Loads the product tree for the callback; the category and product pages read the same tree.
     */
    static void requestProductTree(Context context, NetDataUtil.NetDataCallback callback, Handler handler) {
        // When offline, only a toast is shown: no request is made and the callback is never
        // called.
        boolean isConnect = Utils.isNetConnect(context);
        if (isConnect) {
            String url = "http://www.vendor.example/front/product/app/getProductTree";
            // The reply reaches callback.onNetDataBack, and the handler is passed along to
            // NetDataUtil.
            new NetDataUtil(callback).getNetData(true, url, context, handler);
        } else {
            ToastUtil.showToast(context, context.getResources().getString(R.string.network_error_tips));
        }
    }

    /**
     * The response code is not used; only the JSON body and the bean's own code decide the
     * outcome.
     */
    @Override
    public void onNetDataBack(int responseCode, String json) {
        // A null or empty body is rejected before Gson sees it.
        if (TextUtils.isEmpty(json)) {
            handler.post(new ProductEmptyToastTask());
            return;
        }
        Gson gson = new Gson();
        ProductTotalBean bean = gson.fromJson(json, ProductTotalBean.class);
        // Gson returns null for input such as the JSON literal null.
        if (bean == null) {
            handler.post(new ProductNullToastTask());
            return;
        }
        if (200 == bean.code) {
            // The list may still be null or empty; showProducts handles that case.
            final ArrayList<ProductBean> products = bean.data;
            handler.post(new ProductListUpdateTask(products));
        } else {
            final String message = bean.message;
            handler.post(new ProductErrorToastTask(message));
        }
    }

    private class ProductErrorToastTask implements Runnable {

        final String message;

        ProductErrorToastTask(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            // A null or empty server message falls back to the generic failure string.
            if (TextUtils.isEmpty(message)) {
                ToastUtil.showToast(context, context.getResources().getString(R.string.error_failure));
            } else {
                ToastUtil.showToast(context, message);
            }
        }
    }

    private class ProductListUpdateTask implements Runnable {

        final ArrayList<ProductBean> products;

        ProductListUpdateTask(ArrayList<ProductBean> products) {
            this.products = products;
        }

        @Override
        public void run() {
            showProducts(products);
        }
    }

    private class ProductNullToastTask implements Runnable {

        @Override
        public void run() {
            ToastUtil.showToast(context, context.getResources().getString(R.string.server_error));
        }
    }

    private class ProductEmptyToastTask implements Runnable {

        @Override
        public void run() {
            ToastUtil.showToast(context, context.getResources().getString(R.string.server_error));
        }
    }

    private void showProducts(ArrayList<ProductBean> products) {
        // Example: a 200 reply whose data is an empty list hides the list and shows the no-data
        // view.
        if (products == null || products.size() == 0) {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, so a second reply replaces the whole list.
            ProductAdapter adapter = new ProductAdapter(context, products);
            listView.setAdapter(adapter);
        }
    }

    private void initViews(View view) {
        // context must be set here because requestProducts, called just below, uses it.
        if (context == null) {
            context = getActivity();
        }
        noDataView = (NoDataView) view.findViewById(R.id.no_data_view);
        listView = (ListView) view.findViewById(R.id.lv);
        requestProducts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载Fragment布局
        View view = inflater.inflate(R.layout.f_productlist, container, false);
        // Makes the root clickable so touches do not reach views beneath it.
        view.setOnClickListener(null);
        // 初始化导航栏
        setupBars(view);
        setNavigationSelected(false);
        setMiddleText("产品");
        initViews(view);
        return view;
    }
}
