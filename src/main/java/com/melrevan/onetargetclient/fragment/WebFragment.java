/*
 * Shows one product's details: onCreate reads productId from the arguments, and onCreateView binds
 * the views and loads the whole product tree through ProductFragment.requestProductTree.
 * onNetDataBack parses the reply, searches the tree for that id and posts a ProductShowTask. The
 * task fills the title, email, time and success-rate views and renders the description HTML in the
 * WebView, or shows a server-error toast when no product was found.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.ProductBean;
import com.melrevan.onetargetclient.bean.ProductTotalBean;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.NetDataUtil;
import com.melrevan.onetargetclient.utils.ToastUtil;

import java.util.ArrayList;

public class WebFragment extends BaseFragment implements NetDataUtil.NetDataCallback {
    private int productId;
    private Handler handler = new Handler();
    private WebView mWebView;
    private TextView title;
    private TextView email;
    private TextView time;
    private TextView success;

    private void initWebView(View view) {
        mWebView = (WebView) view.findViewById(R.id.wv_content);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");

        title = (TextView) view.findViewById(R.id.title);
        email = (TextView) view.findViewById(R.id.email);
        time = (TextView) view.findViewById(R.id.time);
        success = (TextView) view.findViewById(R.id.success_rate);

        // context has already been filled in by onCreate, so it is ready for the request.
        ProductFragment.requestProductTree(context, this, handler);
    }

    @Override
    public void onNetDataBack(int requestType, String json) {
        ProductTotalBean bean = new Gson().fromJson(json, ProductTotalBean.class);
        // A null bean, a code other than 200, or no matching id all end in a null product.
        ProductBean product = (bean != null && 200 == bean.code) ? findProduct(bean.data) : null;
        handler.post(new ProductShowTask(product));
    }

    /**
     * Products sit at any depth of the tree, so the children are searched too.
     */
    private ProductBean findProduct(ArrayList<ProductBean> products) {
        if (products != null) {
            for (ProductBean product : products) {
                ProductBean found = product.getId() == productId ? product : findProduct(product.children);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private class ProductShowTask implements Runnable {

        final ProductBean product;

        ProductShowTask(ProductBean product) {
            this.product = product;
        }

        @Override
        public void run() {
            if (product == null) {
                ToastUtil.showToast(context, context.getResources().getString(R.string.server_error));
                return;
            }
            title.setText(product.getName());
            email.setText(product.email);
            time.setText(product.time);
            success.setText(product.successRate);
            // The description is loaded as HTML text with no base URL, decoded as UTF-8.
            mWebView.loadDataWithBaseURL(null, product.description, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled in here so that initWebView and ProductShowTask have a context.
        if (context == null) {
            context = getActivity();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments or a missing key leave productId at 0.
            productId = bundle.getInt("productId");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载Fragment布局
        View view = inflater.inflate(R.layout.product_detail, container, false);

        // Makes the root clickable so touches do not fall through to views underneath.
        view.setOnClickListener(null);
        // 初始化导航栏
        setupBars(view);
        initWebView(view);
        return view;
    }
}
