/*
 * Shows the user center: a role row, account and phone rows filled from the application's current
 * user, and links to consulting, messages, settings and logout. bindItems reads userType and
 * currentUser from the shared application, so RoleSwitchListener reruns it after a role change.
 * showRoleDialog reads the stored role list and posts RoleDialogRunnable to start that change.
 * Logout deletes the saved user file. Only if the delete succeeds does it clear the in-memory
 * user, finish the app's activities and open the page with code 1.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.bean.UserBean;
import com.melrevan.onetargetclient.framework.ActivityStack;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.utils.PageSkipUtil;
import com.melrevan.onetargetclient.utils.SharedPreferencesUtils;
import com.melrevan.onetargetclient.utils.YtSeriaFileUtils;
import com.melrevan.onetargetclient.view.SettingItemView;

/**
 * 用户中心信息页面
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

    private final String tag = "UserCenterFragment";
    private SettingItemView roleItem;
    private SettingItemView accountItem;
    private SettingItemView phoneItem;
    private SettingItemView consultItem;
    private SettingItemView messageItem;
    private SettingItemView settingItem;
    /**
     * Bound to the thread that creates the fragment; the role dialog is shown through it.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_usercenter, container, false);
        v.setOnClickListener(null);
        setupBars(v);
        initView(v);
        return v;
    }// -----END of onCreateView()-----

    private void initView(View v) {
        bindViews(v);
        bindItems();
    }

    /**
     * Package-visible so RoleSwitchListener can redraw the rows after a role change; the views
     * must already be bound.
     */
    final void bindItems() {
        // initialize roleItem
        String role = "";
        // The fragment must be attached, because getActivity() is dereferenced here.
        String userType = ((YTApplication) getActivity().getApplication()).userType;
        // The user type must be non-null, because a switch on a null String throws
        // NullPointerException. Any other code leaves the role blank and the left drawable
        // unchanged.
        switch (userType) {
            case "0":
                role = "教师";
                roleItem.setLeftDrawable(R.drawable.shape_head_teacher);
                break;
            case "1":
                role = "班主任";
                roleItem.setLeftDrawable(R.drawable.shape_head_teacher);
                break;
            case "2":
                role = "校领导";
                roleItem.setLeftDrawable(R.drawable.shape_head_educationleader);
                break;
            case "4":
                role = "教育局领导";
                roleItem.setLeftDrawable(R.drawable.shape_head_educationbureau);
                break;
            // An empty user type is shown the same as "0".
            case "":
                role = "教师";
                roleItem.setLeftDrawable(R.drawable.shape_head_teacher);
                break;
        }
        roleItem.setTitle("角色: " + role);
        roleItem.setLeftDrawableScale(50, 50);
        // The role, account and phone rows hide their right view and get no click listener in
        // bindViews. The consult, message and setting rows keep their right view.
        roleItem.setRightViewState(false);
        roleItem.setSubtitleRightMargin();
        roleItem.setRootScale(80);

        // initialize accountItem
        accountItem.setTitle("账号");
        accountItem.setLeftDrawable(R.drawable.shape_account);
        accountItem.setRightViewState(false);
        accountItem.setSubtitleRightMargin();

        // initialize phoneItem
        phoneItem.setTitle("手机号");
        phoneItem.setLeftDrawable(R.drawable.shape_phone);
        phoneItem.setRightViewState(false);
        phoneItem.setSubtitleRightMargin();

        // initialize consultItem
        consultItem.setTitle("咨询");
        consultItem.setLeftDrawable(R.drawable.shape_consult);

        // initialize messageItem
        messageItem.setTitle("系统消息");
        messageItem.setLeftDrawable(R.drawable.shape_message);

        // initialize settingItem
        settingItem.setTitle("设置");
        settingItem.setLeftDrawable(R.drawable.shape_setting);


        // get user information
        UserBean userBean = ((YTApplication) getActivity().getApplication()).currentUser;
        // With no current user, the account and phone subtitles are left as they were.
        if (userBean != null) {
            accountItem.setSubtitle(((YTApplication) getActivity().getApplication()).currentUser.getName());
            phoneItem.setSubtitle(((YTApplication) getActivity().getApplication()).currentUser.getPhoneNumber());
        }
    }

    private void bindViews(View v) {
        roleItem = (SettingItemView) v.findViewById(R.id.role_item);

        accountItem = (SettingItemView) v.findViewById(R.id.account_item);

        phoneItem = (SettingItemView) v.findViewById(R.id.phone_item);

        consultItem = (SettingItemView) v.findViewById(R.id.consult_item);
        // Clicks on these rows, and on the logout button below, all go to onClick, which
        // dispatches by view id.
        consultItem.setOnClickListener(this);

        messageItem = (SettingItemView) v.findViewById(R.id.message_item);
        messageItem.setOnClickListener(this);

        settingItem = (SettingItemView) v.findViewById(R.id.setting_item);
        settingItem.setOnClickListener(this);

        Button btn = (Button) v.findViewById(R.id.logout_btn);
        btn.setOnClickListener(this);
    }// ---END of bindViews()---

    /**
     * 打开设置页面
     *
     * @param activity
     */
    private void openSettings(FragmentActivity activity) {
        PageSkipUtil.goToDifPage(activity, 7, null);
    }

    /**
     * 打开消息页面
     *
     * @param activity
     */
    private void openMessages(FragmentActivity activity) {
        PageSkipUtil.goToDifPage(activity, 6, null);
    }

    /**
     * 打开咨询页面
     *
     * @param activity
     */
    private void openConsult(FragmentActivity activity) {
        PageSkipUtil.goToDifPage(activity, 8, null);
    }

    /**
     * 退出登录
     */
    private void logout() {
        YtSeriaFileUtils<UserBean> seriaUtils = new YtSeriaFileUtils<UserBean>();
        // Nothing in memory is cleared if deleting the saved user fails, so the session stays as
        // it was.
        if (seriaUtils.deleteObject(getContext(), "user")) {
            ((YTApplication) getActivity().getApplication()).currentUser = null;
            ((YTApplication) getActivity().getApplication()).userType = null;
            // clear all activities of this app when log out
            ActivityStack.getInstance().finishAll();
            // Navigates with the context field from the base class rather than getActivity().
            PageSkipUtil.goToDifPage(context, 1, null);
        }
    }// ---END of logout()---

    public void showRoleDialog() {
        Logger.d(tag, "----------切换角色的回调方法------");
        // Roles are stored as one string separated by vertical bars, so "0|2" gives two choices.
        // An empty stored value gives a single empty choice.
        String roles = SharedPreferencesUtils.getSharedPreferences(getContext(), "onetarget", "roles", "");
        String[] roleArray = roles.split("\\|");
        // The dialog is built and shown from a posted task rather than directly.
        handler.post(new RoleDialogRunnable(this, roleArray));
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        // A detached fragment ignores clicks, since every action needs an activity.
        if (activity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.setting_item:
                openSettings(activity);
                break;
            case R.id.message_item:
                openMessages(activity);
                break;
            case R.id.consult_item:
                openConsult(activity);
                break;
            case R.id.logout_btn:
                // Logout reads getActivity() and the context field itself rather than using the
                // activity checked above.
                logout();
                break;
        }
    }


}
