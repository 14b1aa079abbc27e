/*
 * Lets a user change their numeric password and then signs them out. Pressing OK checks for a
 * network connection and makes sure the new password and its confirmation match. It then sends the
 * old and new passwords through DataFromNetUtil, with this fragment as the MessageCallback. The
 * onSuccess and onFailure callbacks post PasswordUpdateSuccessTask or PasswordUpdateFailureTask to
 * a Handler. On success, logout deletes the saved "user" object, clears the application's user
 * fields, finishes every activity in ActivityStack and moves to another page.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.callback.MessageCallback;
import com.melrevan.onetargetclient.framework.ActivityStack;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.utils.PageSkipUtil;
import com.melrevan.onetargetclient.utils.ToastUtil;
import com.melrevan.onetargetclient.utils.Utils;
import com.melrevan.onetargetclient.utils.YtSeriaFileUtils;
import com.melrevan.onetargetclient.view.EditView;

import java.util.Timer;
import java.util.TimerTask;

public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener, MessageCallback {
    private EditView oldPwdView, newPwdView, confirmPwdView;
    /**
     * The Handler is created when the fragment is constructed, so it is bound to that thread's
     * Looper, and both result tasks run there.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_password, container, false);
        // Setting any click listener, even null, makes the view clickable, so touches on empty
        // parts of this screen stop here and do not reach views behind it.
        rootView.setOnClickListener(null);
        setupBars(rootView);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        findViews(rootView);
        setupEditViews();
    }

    private void setupEditViews() {
        // The inherited context field may not be set yet; onClick and logout both read it, so it
        // is filled from the host activity here.
        if (context == null) {
            context = getActivity();
        }
        oldPwdView.setHint("输入原密码");
        // All three fields get a numeric input type, so only digits can be typed.
        oldPwdView.setInputType(InputType.TYPE_CLASS_NUMBER);
        newPwdView.setHint("输入8~16位的新密码");
        newPwdView.setInputType(InputType.TYPE_CLASS_NUMBER);
        confirmPwdView.setHint("再次输入新密码");
        confirmPwdView.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void findViews(View rootView) {
        oldPwdView = (EditView) rootView.findViewById(R.id.password_change_old);
        newPwdView = (EditView) rootView.findViewById(R.id.password_change_new);
        confirmPwdView = (EditView) rootView.findViewById(R.id.password_change_confirm);
        rootView.findViewById(R.id.password_change_ok_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no context, a click is ignored. With no network, only a toast is shown and no
        // request is sent.
        if (context != null) {
            if (!Utils.isNetConnect(context)) {
                ToastUtil.showToast(context, context.getString(R.string.toast_noNet));
            } else {
                switch (v.getId()) {
                    case R.id.password_change_ok_btn:
                        submitNewPassword();
                        break;
                }
            }
        }
    }

    private void submitNewPassword() {
        // Only the new password and its confirmation are checked for null; the old password is
        // sent as entered.
        if (newPwdView.getText() != null && confirmPwdView.getText() != null) {
            if (!newPwdView.getText().equals(confirmPwdView.getText())) {
                ToastUtil.showToast(getContext(), "两次密码不一致请重新输入！");
                // On a mismatch, both new-password fields are cleared so the user types them
                // again, and the old password is kept.
                newPwdView.clearText();
                confirmPwdView.clearText();
            } else {
                // The outcome comes back through onSuccess or onFailure on this fragment; onError
                // does nothing.
                new DataFromNetUtil(getActivity(), this).updatePwdByPwd(oldPwdView.getText(), newPwdView.getText());
            }
        } else {
            ToastUtil.showToast(getContext(), "密码不能为空！");
        }
    }

    @Override
    public void onSuccess(String msg) {
        // Posting moves the toast and logout onto the Handler's thread instead of whatever thread
        // delivered the callback.
        handler.post(new PasswordUpdateSuccessTask(this));
    }

    @Override
    public void onFailure(String msg) {
        handler.post(new PasswordUpdateFailureTask(this));
    }

    /**
     * Called by PasswordUpdateSuccessTask. If the stored "user" object cannot be deleted, nothing
     * else happens and the session stays as it was.
     */
    final void logout() {
        if (new YtSeriaFileUtils<>().deleteObject(getContext(), "user")) {
            ((YTApplication) getActivity().getApplication()).currentUser = null;
            ((YTApplication) getActivity().getApplication()).userType = null;
            // The user fields are cleared before the activities are closed, so no screen that is
            // still being torn down sees the old user.
            ActivityStack.getInstance().finishAll();
            PageSkipUtil.goToDifPage(context, 1, null);
        }
    }

    @Override
    public void onError(String code, String message) {

    }

    /**
     * Closes the activity that hosts this fragment.
     */
    public void onFinish() {
        getActivity().finish();
    }


    private Timer timer;
    private TimerTask timerTask;

    /**
     * Cancels and drops any timer and timer task so neither keeps running after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
