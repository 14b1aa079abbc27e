/*
 * Builds the settings page from five SettingItemView rows and sends their clicks to actions: a
 * push toggle stored in SpUtil under IS_MSG_OPEN, page jumps through PageSkipUtil, and a version
 * check. The version check asks DataFromNetUtil for the newest version and gets the answer through
 * the MessageCallback methods. Those methods post a VersionToastTask to the handler, so the toast
 * is shown on the fragment's creating thread. initData must run after bindViews because it sets
 * the icon on msgPushItem. initData also sets context and spUtil, which later clicks and callbacks
 * use.
 */
package com.melrevan.onetargetclient.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.callback.MessageCallback;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.utils.PageSkipUtil;
import com.melrevan.onetargetclient.utils.SpUtil;
import com.melrevan.onetargetclient.utils.ToastUtil;
import com.melrevan.onetargetclient.utils.Utils;
import com.melrevan.onetargetclient.view.SettingItemView;

/**
 * 设置页面
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener, MessageCallback {

    /**
     * Preference key for the push switch; a missing value reads as off.
     */
    private static final String IS_MSG_OPEN = "is_msg_open";
    private SettingItemView msgPushItem;
    private SettingItemView passwordItem;
    private SettingItemView feedbackItem;
    private SettingItemView versionItem;
    private SettingItemView aboutItem;
    private Context context;
    private SpUtil spUtil;
    /**
     * Bound to the Looper of the thread that creates the fragment; the version callbacks post
     * their toasts here.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        //防止穿透点击
        view.setOnClickListener(null);

        setupBars(view);
        setupView(view);
        return view;
    }

    /**
     * 绑定资源，设置相关属性
     */
    private void setupView(View view) {
        bindViews(view);
        initData();
    }

    private void initData() {
        context = getActivity();
        spUtil = SpUtil.getInstance(context);

        boolean isPushOpen = isMsgOpen();
        // The icon starts from the stored value, so the switch shows what was last saved.
        setMsgIcon(isPushOpen);
    }

    private void setMsgIcon(boolean isOpen) {
        if (isOpen) {
            msgPushItem.setRightDrawable(R.drawable.ic_open);
        } else {
            msgPushItem.setRightDrawable(R.drawable.ic_close);
        }
    }


    private boolean isMsgOpen() {

        return spUtil.getBoolean(IS_MSG_OPEN, false);
    }

    /**
     * 绑定资源
     */
    private void bindViews(View view) {
        msgPushItem = (SettingItemView) view.findViewById(R.id.setting_msg_push);
        msgPushItem.setTitle("\u6d88\u606f\u63a8\u9001");
        msgPushItem.setTitleLeftMargin();
        msgPushItem.setRightDrawableScale(40, 25);
        msgPushItem.setOnClickListener(this);
        msgPushItem.setVisibility(View.GONE);

        passwordItem = (SettingItemView) view.findViewById(R.id.setting_change_password);
        passwordItem.setTitle("\u4fee\u6539\u5bc6\u7801");
        passwordItem.setTitleLeftMargin();
        passwordItem.setOnClickListener(this);

        feedbackItem = (SettingItemView) view.findViewById(R.id.setting_feedback);
        feedbackItem.setTitle("\u610f\u89c1\u53cd\u9988");
        feedbackItem.setTitleLeftMargin();
        feedbackItem.setOnClickListener(this);

        versionItem = (SettingItemView) view.findViewById(R.id.setting_version);
        versionItem.setTitle("\u68c0\u67e5\u65b0\u7248\u672c");
        versionItem.setTitleLeftMargin();
        versionItem.setOnClickListener(this);

        aboutItem = (SettingItemView) view.findViewById(R.id.setting_about);
        aboutItem.setTitle("\u5173\u4e8e\u6211\u4eec");
        aboutItem.setTitleLeftMargin();
        aboutItem.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            //没有宿主Activity，一律返回
            return;
        }

        // Dispatches by view id. The ids match the five rows bound in bindViews, and any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.setting_msg_push:
                toggleMsgPush();
                break;
            case R.id.setting_change_password:
                goToChangePassword(activity);
                break;
            case R.id.setting_feedback:
                goToFeedback(activity);
                break;
            case R.id.setting_version:
                checkVersion();
                break;
            case R.id.setting_about:
                goToAbout(activity);
                break;
            default:
                break;
        }
    }


    private void toggleMsgPush() {
        boolean isMsgOpen = isMsgOpen();
        // Writes the inverse of the stored value, then reads it back so the icon shows what was
        // actually stored: off becomes on, on becomes off.
        spUtil.saveBoolean(IS_MSG_OPEN, !isMsgOpen);

        setMsgIcon(isMsgOpen());
    }

    private void goToChangePassword(FragmentActivity activity) {
        PageSkipUtil.goToDifPage(activity, 32, null);
    }

    private void goToFeedback(FragmentActivity activity) {
        PageSkipUtil.goToDifPage(activity, 8);
    }

    /**
     * Asks the server for the newest version; the answer comes to onSuccess, onError or onFailure.
     */
    private void checkVersion() {
        // Without a connection, the tip is shown at once and no request is made, so no callback
        // follows.
        if (!Utils.isNetConnect(context)) {
            ToastUtil.showToast(context, context.getString(R.string.network_error_tips));
        } else {
            new DataFromNetUtil(getActivity(), this).getNewestVersion();
        }
    }

    @Override
    public void onSuccess(String newest) {
        // The installed version is read as the about page reads it.
        String current = Utils.getVersionName(context);
        // An empty version name falls back to "1.0.0", so a server answer of "1.0.1" then counts
        // as newer.
        current = TextUtils.isEmpty(current) ? "1.0.0" : current;
        // A newer server version gives the first message with the version appended; an equal or
        // older one gives the second message.
        handler.post(new VersionToastTask(isNewer(newest, current) ? "发现新版本: " + newest : "当前已是最新版本"));
    }

    @Override
    public void onError(String code, String message) {
        // The server's error message is shown unchanged; the code is not used.
        handler.post(new VersionToastTask(message));
    }

    @Override
    public void onFailure(String message) {
        // A failed request shows the same network tip as the offline case in checkVersion.
        handler.post(new VersionToastTask(context.getString(R.string.network_error_tips)));
    }

    /**
     * Compares dotted versions part by part as numbers, so "1.10" is newer than "1.9"; a missing
     * part counts as 0.
     */
    private static boolean isNewer(String newest, String current) {
        String[] a = newest.split("\\.");
        String[] b = current.split("\\.");
        // Trace "1.2" against "1.2.0": parts 1 and 1, then 2 and 2, match, and the third is 0
        // against 0, so equal versions return false. For "1.10" against "1.9", 10 > 9 at the
        // second part returns true.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Each part must parse as an int; otherwise Integer.parseInt throws
            // NumberFormatException, for example on "0-beta".
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    /**
     * Shows one message as a toast. As an inner class it reads the outer context, which initData
     * sets.
     */
    private class VersionToastTask implements Runnable {

        final String message;

        VersionToastTask(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            ToastUtil.showToast(context, message);
        }
    }

    private void goToAbout(FragmentActivity activity) {
        PageSkipUtil.goToDifPage(activity, 9);
    }
}
