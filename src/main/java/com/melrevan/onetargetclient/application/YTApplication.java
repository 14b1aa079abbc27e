/*
 * Holds process-wide state that other classes reach by casting getApplication(), as
 * ExitConfirmResetTask does. That state is an activity list, a fragment list whose last entry
 * counts as current, login and device fields, and the exit flag. onCreate fills versionName from
 * the package manager before any activity runs.
 */
package com.melrevan.onetargetclient.application;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melrevan.onetargetclient.bean.UserBean;
import com.melrevan.onetargetclient.framework.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedList;

public class YTApplication extends Application {

    /**
     * 活动栈
     */
    private LinkedList<Activity> activityStack = new LinkedList<Activity>();

    /**
     * Reset to false by ExitConfirmResetTask from a Timer thread.
     */
    public boolean exitPending = false;

    public String accessToken = "";

    /**
     * 从活动栈中移除指定活动
     */
    public void removeActivity(Activity activity) {
        // An empty list has nothing to remove. remove drops only the first equal entry, and an
        // activity that is not held leaves the list unchanged.
        if (activityStack == null || activityStack.size() <= 0) return;

        activityStack.remove(activity);
    }


    /**
     * fragment 由 application 统一管理
     */
    public ArrayList<BaseFragment> tasks = new ArrayList<BaseFragment>();

    public BaseFragment getCurrentTask() {
        // Returns null when no fragment is held; otherwise returns the newest one, e.g. [A, B]
        // gives B.
        if (tasks == null || tasks.size() <= 0) return null;

        return tasks.get(tasks.size() - 1);
    }


    /**
     * 当前用户信息
     */
    public UserBean currentUser;

    public String userType = "";

    public String appKey;
    public String deviceToken;

    /**
     * 客户端版本号
     */
    public String versionName;

    public boolean scaleInProgress = false;

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // If the lookup throws NameNotFoundException, the stack trace is printed and
            // versionName stays null.
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

}
