/*
 * Shows the splash layout while it restores the saved user and checks the stored login key, then
 * lets SplashTimeoutTask pick the next page after 2000 ms. loadUser starts a DataFromNetUtil
 * request whose ResultCallback answers (onSuccess, onError, onFinish) update keyValid and the key
 * held in YTApplication. The timer task reads keyValid when it fires on the Timer thread.
 * initUmeng enables push registration and sets analytics options. onDestroy cancels the timer so
 * the task cannot fire after the activity is gone.
 */
package com.melrevan.onetargetclient;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.callback.ResultCallback;
import com.melrevan.onetargetclient.bean.UserBean;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.utils.SharedPreferencesUtils;
import com.melrevan.onetargetclient.utils.YtSeriaFileUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity implements ResultCallback {


    /**
     * Runs the one timeout task on its own background thread; cancelTasks sets it to null.
     */
    private Timer timer = new Timer();
    private TimerTask timeoutTask;
    // true while the stored login key is considered valid
    boolean keyValid = true;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so posts from onException run there.
     */
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loadUser();
        // The task fires once, 2000 ms after onCreate. If no key answer has arrived by then,
        // keyValid keeps its value at that moment, which is true unless loadUser found no user.
        timeoutTask = new SplashTimeoutTask(this);
        timer.schedule(timeoutTask, 2000);

        initUmeng();
    }

    /**
     * 根据Key,调用接口验证key是否超时
     */
    private void loadUser(){

        // Prefers the user already held by YTApplication and only falls back to the object
        // serialized under "user".
        UserBean bean=null;
        if(((YTApplication)getApplication()).currentUser==null) {
            YtSeriaFileUtils<UserBean> utils = new YtSeriaFileUtils<>();
            bean= utils.readObject(this,"user");
        }else{

            bean=((YTApplication)getApplication()).currentUser;
        }
        // With no saved user there is no key to validate, so a new app key is requested and
        // keyValid is cleared, sending the timeout down its invalid-key branch.
        if(bean==null){
            new DataFromNetUtil(this, this).getAppKeyFromNet();
            keyValid = false;
        }else{
            // The last key that onSuccess saved under "onetarget"/"login_key" is put back into
            // YTApplication, together with the user and roles, before validateKey checks it.
            String oldkey = SharedPreferencesUtils.getSharedPreferences(this,"onetarget","login_key","");
            ((YTApplication)getApplication()).appKey=oldkey;
            ((YTApplication)getApplication()).currentUser=bean;
            ((YTApplication)getApplication()).userType=bean.getRoles();
            new DataFromNetUtil(this, this)
                    .validateKey(oldkey);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending timeout so it cannot open a page or finish this activity after
        // destruction.
        cancelTasks();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // all keys are swallowed while the splash screen is shown
        return false;
    }
    private void cancelTasks() {
        // The null checks make a second call harmless, for example when the timeout task's own
        // finish leads back here.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    public void onKeyOutDate() {

        Logger.d("SplashActivity", "onKeyOutDate  oldkey = " + ((YTApplication)getApplication()).appKey);
        keyValid = false;
    }

    @Override
    public void onSuccess(String key) {
        ((YTApplication)getApplication()).appKey=key;
        // Keeps the new key in YTApplication and in the same preference slot that loadUser reads
        // on the next launch; keyValid is left unchanged.
        SharedPreferencesUtils.setSharedPreferences(this, "onetarget",
                "login_key", key);
        Logger.d("SplashActivity","onKeySuccess key = "+key);
    }

    @Override
    public void onError(String errorCode, String message) {
        Logger.d("SplashActivity", "onKeyFailure: code = " + errorCode
                + "----message = " + message);
        // A key the backend rejects has run out: the timeout then opens the login page.
        onKeyOutDate();
    }

    @Override
    public void onFinish() {
        Logger.d("SplashActivity","onKeyNotOutDate");
        // Marks the key valid, so the timeout takes its valid-key branch unless onError arrives
        // later.
        keyValid = true;
    }

    @Override
    public void onException(String key,Exception e) {
        // Posts a do-nothing runnable to the main thread; keyValid is not touched, so the timeout
        // keeps its current choice.
        handler.post(new EmptyRunnable(this));

    }

    /**
     * The device token is first read from the registrar; DeviceTokenCallback overwrites it when
     * registration reports a token.
     */
    private void initUmeng(){
        // IUmengRegisterCallback 为deviceToken获取监听事件
        PushAgent.getInstance(this).enable(new DeviceTokenCallback(this));
        ((YTApplication)getApplication()).deviceToken =  UmengRegistrar
                .getRegistrationId(this);

        MobclickAgent.setDebugMode(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        Logger.d("SplashActivity","device_token:" + ((YTApplication)getApplication()).deviceToken);
    }
}
