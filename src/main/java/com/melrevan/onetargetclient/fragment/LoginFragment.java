/*
 * Runs the login screen: building the view starts an app-key request, and onSuccess stores the key
 * on the YTApplication object and in shared preferences. A click on the login button checks the
 * network and the two fields, then sends the login only once an app key is present; without one it
 * asks for the key again and shows a retry toast. Login results come back through onUserLoaded and
 * onError, which post Runnables to the fragment's Handler so the toasts, dialogs and navigation
 * run on that handler's thread. A user of type "teacher" with one role is saved and sent on at
 * once, while several roles open a selection dialog first.
 */
package com.melrevan.onetargetclient.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.bean.UserBean;
import com.melrevan.onetargetclient.callback.ResultCallback;
import com.melrevan.onetargetclient.callback.UserCallback;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.utils.PageSkipUtil;
import com.melrevan.onetargetclient.utils.SharedPreferencesUtils;
import com.melrevan.onetargetclient.utils.ToastUtil;
import com.melrevan.onetargetclient.utils.Utils;
import com.melrevan.onetargetclient.utils.YtSeriaFileUtils;
import com.melrevan.onetargetclient.view.EditView;
import com.melrevan.onetargetclient.view.RoleSelectDialog;
import com.melrevan.onetargetclient.view.RoleSelectListener;

import java.util.ArrayList;

/**
 * 登录页面的Fragment
 *
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener, ResultCallback, UserCallback {

    private final String logTag = "LoginFragment";

    private EditView usernameView;
    private EditView passwordView;

    /**
     * Created on the thread that builds the fragment, so Runnables posted here run on that
     * thread's looper.
     */
    private Handler handler = new Handler();

    public LoginFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载Fragment布局
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);

        // Setting even a null listener makes the root view clickable, so touches on it are
        // consumed instead of reaching views underneath.
        view.setOnClickListener(null);
        // 初始化导航栏
        setupBars(view);
        // initViews also fires the first app-key request, so the key may already be present before
        // the user presses login.
        initViews(view);
        return view;
    }

    /**
     * Reached from the forgot-password link; passes the destination number 3 and no extra data to
     * PageSkipUtil.
     */
    private void skipPage(FragmentActivity activity) {
        PageSkipUtil.goToDifPage(activity, 3, null);
    }

    /**
     * An empty role is stored as "0". The user then becomes the application's currentUser and
     * userType and is saved through YtSeriaFileUtils under the name "user".
     */
    private void saveUser(UserBean user, String role) {
        if ("".equals(role)) {
            role = "0";
        }
        user.setRoles(role);
        ((YTApplication) getActivity().getApplication()).currentUser = user;
        ((YTApplication) getActivity().getApplication()).userType = user.getRoles();
        YtSeriaFileUtils<UserBean> ytSeriaFileUtils = new YtSeriaFileUtils<>();
        ytSeriaFileUtils.saveObject(getContext(), "user", user);
    }

    /**
     * Posted by onUserLoaded and holds the user together with the roles string already split on
     * '|'.
     */
    private class LoginSuccessTask implements Runnable {

        final UserBean user;
        final String[] roles;

        LoginSuccessTask(UserBean user, String[] roles) {
            this.user = user;
            this.roles = roles;
        }

        @Override
        public void run() {
            // Any other type, including a null type, gets the wrong-credentials toast and stays on
            // this page.
            if (!"teacher".equals(user.getType())) {
                ToastUtil.showToast(getContext(), "账号或密码错误！");
                return;
            }
            ArrayList<String> roleList = new ArrayList<>();
            for (String role : roles) {
                roleList.add(role);
            }
            // Example: a roles string of "" splits to [""], so it takes this branch and saveUser
            // stores role "0". The activity is kept in a local before finish() so it can still be
            // passed to the navigation call.
            if (roleList.size() == 1) {
                saveUser(user, roles[0]);
                FragmentActivity activity = getActivity();
                getActivity().finish();
                PageSkipUtil.goToDifPage(activity, 24, null);
            } else if (roleList.size() > 1) {
                RoleSelectDialog dialog = new RoleSelectDialog(getContext(), roleList);
                dialog.setOnRoleSelectedListener(new RoleSelectHandler(this));
                dialog.show();
            }
        }
    }

    /**
     * Handles the dialog choice and then takes the same save, finish and open-page-24 steps as the
     * single-role branch.
     */
    private class RoleSelectHandler implements RoleSelectListener {
        final LoginSuccessTask task;

        RoleSelectHandler(LoginSuccessTask task) {
            this.task = task;
        }

        @Override
        public void onRoleSelected(String role) {
            saveUser(task.user, role);
            FragmentActivity activity = getActivity();
            getActivity().finish();
            PageSkipUtil.goToDifPage(activity, 24, null);
        }
    }

    private class LoginFailureTask implements Runnable {

        final String code;
        final String message;

        public LoginFailureTask(String code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public void run() {
            // A code of "-1" replaces the server message with the generic system-error text; any
            // other code shows the server's message after the failure prefix.
            String errorMsg = "-1".equals(code) ? "系统错误" : message;
            ToastUtil.showToast(getContext(), "登录失败！" + errorMsg);
        }
    }

    private class NetworkErrorToastTask implements Runnable {

        @Override
        public void run() {
            ToastUtil.showToast(getContext(), "请连接网络或稍后5秒重试");
        }
    }

    private void initViews(View view) {
        usernameView = (EditView) view.findViewById(R.id.ev_username);
        usernameView.setHint("账号");
        usernameView.setLeftDrawableState(true);
        usernameView.setLeftDrawable(R.drawable.ic_loginusername);
        passwordView = (EditView) view.findViewById(R.id.ev_password);
        passwordView.setLeftDrawableState(true);
        passwordView.setLeftDrawable(R.drawable.ic_password);
        passwordView.setHint("密码");
        // The password field accepts number input only.
        passwordView.setInputType(InputType.TYPE_CLASS_NUMBER);
        TextView forgetPassword = (TextView) view.findViewById(R.id.forget_password_tv);
        forgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgetPassword.setOnClickListener(this);
        Button login = (Button) view.findViewById(R.id.login_button);
        login.setOnClickListener(this);
        // Passes the fragment as its ResultCallback, so the fetched key comes back through
        // onSuccess.
        new DataFromNetUtil(getActivity(), (ResultCallback) this).getAppKeyFromNet();
    }

    private void login() {
        boolean cancel = false;
        String userName = usernameView.getText();
        String password = passwordView.getText();
        Logger.d(logTag, "userName:" + userName);
        View focusView = null;
        // The password is checked before the username, so when both are empty the username check
        // runs last and focus goes to the username field.
        if (TextUtils.isEmpty(password)) {
            cancel = true;
            focusView = passwordView;
        }
        if (TextUtils.isEmpty(userName)) {
            focusView = usernameView;
            cancel = true;
        }
        if (cancel) {
            focusView(focusView.getId());
        } else if (((YTApplication) getActivity().getApplication()).appKey != null) {
            new DataFromNetUtil(getActivity(), (UserCallback) this).userlogin(userName, password);
        } else {
            if (((YTApplication) getActivity().getApplication()).appKey == null) {
                // Asks for the key again so that a later press can go through; this press ends
                // with the retry toast instead of a login.
                new DataFromNetUtil(getActivity(), (ResultCallback) this).getAppKeyFromNet();
            }

            Logger.d(logTag, "key:" + ((YTApplication) getActivity().getApplication()).appKey);
            NetworkErrorToastTask task = new NetworkErrorToastTask();
            handler.post(task);
        }
    }

    public void onRequestStart() {

    }

    public void focusView(int viewId) {
        // Looks the id up in the whole activity view tree, not only in this fragment's view.
        getActivity().findViewById(viewId).requestFocus();
    }

    @Override
    public void onUserLoaded(UserBean user) {
        Logger.d(logTag, "onLoginSuccess:" + user);
        // The raw roles string is saved under "roles" in the "onetarget" preferences before it is
        // split.
        SharedPreferencesUtils.setSharedPreferences(getContext(), "onetarget", "roles", user.getRoles());
        // split takes a regex, so the pipe is escaped; for example "1|2" gives ["1","2"] and leads
        // to the role dialog.
        String[] roles = user.getRoles().split("\\|");
        ((YTApplication) getActivity().getApplication()).accessToken = user.getAccessToken();
        handler.post(new LoginSuccessTask(user, roles));
    }

    @Override
    public void onSuccess(String key) {
        ((YTApplication) getActivity().getApplication()).appKey = key;
        // The key is kept in memory on the application object and also saved under "login_key".
        SharedPreferencesUtils.setSharedPreferences(getContext(), "onetarget", "login_key", key);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(String code, String message) {

        Logger.d(logTag, "onLoginFailure: code = " + code + "----message = " + message);
        // Only posts the failure toast; the fragment state is left unchanged, so the user can
        // simply press login again.
        handler.post(new LoginFailureTask(code, message));
    }

    public void onError2(String code, String message) {

    }

    @Override
    public void onException(String er, Exception e) {

    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity, so the click is dropped.
        if (activity != null) {
            // Without a network connection neither the link nor the login button does anything
            // beyond the toast.
            if (!Utils.isNetConnect(activity)) {
                ToastUtil.showToast(activity, context.getString(R.string.network_error_tips));
                return;
            }
            switch (v.getId()) {
                case R.id.forget_password_tv:
                    skipPage(activity);
                    break;
                case R.id.login_button:
                    login();
                    break;
            }
        }
    }
}
