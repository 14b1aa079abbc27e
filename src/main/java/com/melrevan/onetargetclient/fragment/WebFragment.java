package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.framework.BaseFragment;

public class WebFragment extends BaseFragment {
    private int productId;

    private void initWebView(View view) {
        WebView mWebView = (WebView) view.findViewById(R.id.wv_content);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        String data = "<html>" +
                "  <body >" +
                "  <h2 style=\"background-color:red\"> I'm Header </h2>" +
                "  <p>Chinese garbled but English shows good pit is so what do you have to study hard 中文不能显示问题得到解决了吗 </p>" +
                "  \n</body> </html> ";
        // The HTML is inline, so there is no base URL. The encoding is given here and in the
        // settings so that the Chinese text shows correctly.
        mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

        TextView title = (TextView) view.findViewById(R.id.title);
        TextView email = (TextView) view.findViewById(R.id.email);
        TextView time = (TextView) view.findViewById(R.id.time);
        TextView success = (TextView) view.findViewById(R.id.success_rate);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This falls back to the host activity when the base class left context unset.
        if (context == null) {
            context = getActivity();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // productId stays 0 when there are no arguments or no "productId" key.
            productId = bundle.getInt("productId");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载Fragment布局
        View view = inflater.inflate(R.layout.product_detail, container, false);

        view.setOnClickListener(null);
        // 初始化导航栏
        setupBars(view);
        initWebView(view);
        return view;
    }
}
