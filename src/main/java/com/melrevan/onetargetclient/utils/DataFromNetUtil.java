/*
 * Sends the client's requests to one backend host and turns each JSON reply into a call on a typed
 * listener. Each request method builds lists of headers and parameters and hands them, with an
 * anonymous okhttputils Callback, to dataFromNet for GET or postDataToNet for a POST form;
 * getAppKeyFromNet builds its own GET instead. Both senders add Appkey, accessToken and a
 * versioned accept header taken from the YTApplication behind the held Activity. They skip any
 * pair with a null key or value and set a 10-second connect timeout. Each parseNetworkResponse
 * reads the body, removes line breaks, maps it with Gson onto one of the nested holder classes,
 * and sends the result to the single listener the instance was built with. It treats code "200" as
 * success and reports transport failures with the code "-1".
 */
package com.melrevan.onetargetclient.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.callback.ListCallback;
import com.melrevan.onetargetclient.callback.MessageCallback;
import com.melrevan.onetargetclient.callback.NoticeCallback;
import com.melrevan.onetargetclient.callback.RequestCallback;
import com.melrevan.onetargetclient.callback.ResultCallback;
import com.melrevan.onetargetclient.callback.SchoolDetailCallback;
import com.melrevan.onetargetclient.callback.SimpleCallback;
import com.melrevan.onetargetclient.callback.StudentDetailCallback;
import com.melrevan.onetargetclient.callback.UserCallback;
import com.melrevan.onetargetclient.bean.AreaBean;
import com.melrevan.onetargetclient.bean.GradeBean;
import com.melrevan.onetargetclient.bean.MeasurementBean;
import com.melrevan.onetargetclient.bean.NoticeListBean;
import com.melrevan.onetargetclient.bean.SchoolDetailBean;
import com.melrevan.onetargetclient.bean.ShuffleBean;
import com.melrevan.onetargetclient.bean.StudentBean;
import com.melrevan.onetargetclient.bean.StudentDetailsBean;
import com.melrevan.onetargetclient.bean.TeacherBean;
import com.melrevan.onetargetclient.bean.TrialRecordBean;
import com.melrevan.onetargetclient.bean.UserBean;
import com.melrevan.onetargetclient.utils.base64.BackAES;
import com.melrevan.onetargetclient.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An instance keeps no per-request state apart from the dialog field, so it can issue several
 * requests, but every result goes to the one listener chosen by its constructor.
 */
public class DataFromNetUtil {
    /**
     * Only one of these nine listener fields is set, by whichever constructor ran, and the rest
     * stay null. Call a method only on an instance built with the listener type that method
     * reports to. Every onError handler, and the parse paths of userlogin and getNewestVersion,
     * use their field with no null check.
     */
    RequestCallback autPassCallback;    //需要返回结果的接口插口
    ResultCallback keyCallback;
    UserCallback  loginCallback;
    NoticeCallback  notificationCallback;
    ListCallback refreshCallback;
    SchoolDetailCallback  schoolDetailCallback;
    StudentDetailCallback studentDetailCallback;
    SimpleCallback submitCallback;
    MessageCallback updatePwdCallback;

    String TAG = "DataFromNetUtil";
    /**
     * One Gson instance maps every response body onto the nested holder classes by field name.
     * JSON fields that are missing, and holder fields absent from the JSON, stay null.
     */
    final Gson gson = new Gson();

    /**
     * The Activity is the route to the YTApplication singleton (appKey, accessToken, userType,
     * deviceToken, versionName) and to the PackageManager. It is also the context passed to
     * LoadingDialog.
     */
    Activity activity;
    /**
     * Shared by the two methods that show progress. It is assigned in their onBefore and dismissed
     * in their onAfter, so it holds the most recently created dialog.
     */
    LoadingDialog dialog;

    /**
     * Java picks the constructor from the static type of the listener argument. A bare null
     * literal would match several overloads, so it does not compile without a cast.
     * RequestCallback serves both getAutPassFromNet overloads.
     */
    public DataFromNetUtil(Activity activity,RequestCallback callback){
        this.activity = activity;
        this.autPassCallback = callback;
    }
    /**
     * ResultCallback serves validateKey and getAppKeyFromNet. Each passes the data string of a 200
     * response to onSuccess and a transport exception to onException.
     */
    public DataFromNetUtil(Activity activity,ResultCallback callback){
        this.activity = activity;
        this.keyCallback = callback;
    }
    /**
     * UserCallback is used only by userlogin, whose handlers call it without null checks, so it
     * must be non-null.
     */
    public DataFromNetUtil(Activity activity,UserCallback callback){
        this.activity = activity;
        this.loginCallback = callback;
    }
    /**
     * NoticeCallback receives the NoticeListBean from both notification methods.
     */
    public DataFromNetUtil(Activity activity,NoticeCallback callback){
        this.activity = activity;
        this.notificationCallback = callback;
    }
    /**
     * ListCallback serves every method that returns a list: classes, grades, students, teachers,
     * schools, carousel items, trials and progress records. Each passes its own bean type to
     * onListLoaded.
     */
    public DataFromNetUtil(Activity activity,ListCallback callback){
        this.activity = activity;
        this.refreshCallback = callback;
    }
    /**
     * SchoolDetailCallback is used only by getSchoolDetailFromNet.
     */
    public DataFromNetUtil(Activity activity,SchoolDetailCallback callback){
        this.activity = activity;
        this.schoolDetailCallback = callback;
    }
    /**
     * StudentDetailCallback is used only by getStudentDetailFromNet.
     */
    public DataFromNetUtil(Activity activity, StudentDetailCallback callback){
        this.activity = activity;
        this.studentDetailCallback = callback;
    }
    /**
     * SimpleCallback is used only by feedbackFromNet. onDone takes no arguments.
     */
    public DataFromNetUtil(Activity activity,SimpleCallback callback){
        this.activity = activity;
        this.submitCallback = callback;
    }

    /**
     * MessageCallback serves the two password updates, sendSms and getNewestVersion, and uses
     * onSuccess, onFailure and onError in different combinations.
     */
    public DataFromNetUtil(Activity activity,MessageCallback callback){
        this.activity = activity;
        this.updatePwdCallback = callback;
    }

    /**
     * 从网络请求数据
     * @param headers 请求头
     * @param params 请求参数
     * @param url 请求地址
     * @param callback 请求回调
     */
    public void dataFromNet(List<Header> headers, List<Param>params,String url,Callback callback){
        // The log records only whether appKey and accessToken are set, not their values. userType
        // and the url are logged as they are.
        Log.d(TAG," Appkey set = "+(((YTApplication)activity.getApplication()).appKey != null));
        Log.d(TAG," token set = "+(((YTApplication)activity.getApplication()).accessToken != null));
        Log.d(TAG," type = "+((YTApplication)activity.getApplication()).userType);
        Log.d(TAG," url = "+url);
        // headers must be a non-null, mutable list. Three standard entries are appended to the
        // caller's own list before any check, so the caller's list holds them afterwards. The
        // caller's own headers come before these three.
        headers.add(new Header("Appkey",((YTApplication)activity.getApplication()).appKey));
        headers.add(new Header("accessToken",((YTApplication)activity.getApplication()).accessToken));
        // The installed package's versionName is looked up on each request. A
        // NameNotFoundException is only printed and leaves versionName null.
        PackageManager pm = activity.getApplication().getPackageManager();
        String versionName = null;
        try {
            versionName = pm.getPackageInfo(activity.getApplication().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For a versionName v the value is application/vnd.app.resource-v+json. Concatenation
        // renders a null versionName as the text null, so this header is never null and is always
        // sent.
        headers.add(new Header("accept","application/vnd.app.resource-"+versionName+"+json"));
        GetBuilder builder = OkHttpUtils
                .get()
                .url(url);
        if(headers != null) {
            for (Header header : headers) {
                // Pairs with a null key or value are skipped. For example, a null accessToken
                // leaves that header out instead of sending an empty one.
                if (header.key == null) continue;
                if (header.val == null) continue;
                builder = builder.addHeader(header.key, header.val);
            }
        }
        // params may be null. A null or empty list adds no query parameters, though the url can
        // already carry its own query string, as userlogin's does.
        if(params != null) {
            for (Param param: params) {
                if (param.key == null) continue;
                if (param.val == null) continue;
                builder = builder.addParams(param.key, param.val);
            }
        }
        // connTimeOut takes milliseconds, so 10000 gives the connection 10 seconds. The outcome
        // reaches the given callback's hooks.
        builder .build()
                .connTimeOut(10000)
                .execute(
                callback
        );
    }
    /**
     * 向网络提交表单，参数放在请求体中
     * @param headers 请求头
     * @param params 表单参数
     * @param url 请求地址
     * @param callback 请求回调
     */
    public void postDataToNet(List<Header> headers, List<Param> params, String url, Callback callback){
        // Unlike dataFromNet, the accept version comes from the YTApplication.versionName field
        // rather than a PackageManager lookup, so it is whatever that field holds when the request
        // is built.
        headers.add(new Header("Appkey",((YTApplication)activity.getApplication()).appKey));
        headers.add(new Header("accessToken",((YTApplication)activity.getApplication()).accessToken));
        headers.add(new Header("accept","application/vnd.app.resource-"+((YTApplication)activity.getApplication()).versionName+"+json"));
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(url);
        // Neither list is null-checked here, so headers and params must both be non-null. Pairs
        // with a null key or value are skipped, and the params go into the form body instead of
        // the URL.
        for (Header header : headers) {
            if (header.key == null || header.val == null) continue;
            builder.addHeader(header.key, header.val);
        }
        for (Param param: params) {
            if (param.key == null || param.val == null) continue;
            builder.addParams(param.key, param.val);
        }
        // Same 10-second connect timeout as dataFromNet.
        builder .build()
                .connTimeOut(10000)
                .execute(
                callback
        );
    }
    /**
     * Asks confirm/app/getClassList for the classes of one trial, with type fixed at 1. It sends
     * GradeBean items to refreshCallback and, like getClassListFromNet, shows a loading dialog
     * while the request runs.
     */
    public void getAutClassListFromNet(int trialId){
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        params.add(new Param("trialId",""+trialId));
        params.add(new Param("type","1"));
        dataFromNet(headers, params, "http://www.api.example/appfront/confirm/app/getClassList", new com.zhy.http.okhttp.callback.Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                // Transport failures use the code "-1" and the exception message, so a listener
                // can tell them apart from codes the server returns.
                refreshCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                // onResponse only logs the holder that parseNetworkResponse returned. All listener
                // calls happen during parsing, so nothing here is needed for the result to arrive.
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

                // A new dialog is stored in the shared field and shown before the request goes
                // out. onAfter later dismisses whatever that field holds.
                dialog = new LoadingDialog(activity);
                dialog.show();

                Headers headers = request.headers();
                Logger.d(TAG,"-----请求Url:" + request.url().toString() + " headers:"+headers.toString());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Checking for null and isShowing avoids dismissing a dialog that was never
                // created or is already hidden.
                if(dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // A ResponseBody can be read with string() only once. Line breaks are removed in
                // three passes, CRLF first, then a lone CR, then a lone LF, so a\r\nb\nc becomes
                // abc and the logged body fits on one line.
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                // GradeJson expects data to be a JSON array of GradeBean objects; any other shape
                // of data fails in Gson.
                GradeJson datajson = gson.fromJson(body,GradeJson.class);
                if(refreshCallback!=null) {
                    // The constant comes first in equals, so a missing code (null) takes the error
                    // branch instead of throwing. A 200 with null data is also reported as an
                    // error, with the server's code and message.
                    if ("200".equals(datajson.code)) {
                        if(datajson.data !=null ) {
                            List<GradeBean> listClasss = datajson.data;
                            refreshCallback.onListLoaded(listClasss);
                        }else {
                            refreshCallback.onError(datajson.code,datajson.message);
                        }
                    } else {
                        refreshCallback.onError(datajson.code,datajson.message);
                    }
                }
                // The returned holder is what onResponse receives and logs.
                return datajson;
            }
        });
    }


    /**
     * Passes -1 as classId, the value the three-argument form treats as "leave classId out".
     */
    public void getAutPassFromNet(String type,int trialId){


        getAutPassFromNet(type,trialId,-1);
    }
    /**
     * Example: type "2", trialId 7, classId 3 sends trialId=7, type=2 and classId=3; with classId
     * -1 only trialId and type are sent. Success carries no data, because onSuccess takes no
     * arguments.
     */
    public void getAutPassFromNet(String type,int trialId,int classId){
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        params.add(new Param("trialId",""+trialId));
        params.add(new Param("type",type));
        if(-1 != classId) {
            params.add(new Param("classId", "" + classId));
        }

        dataFromNet(headers, params, "http://www.api.example/appfront/confirm/app/confirmUserInfo", new com.zhy.http.okhttp.callback.Callback(){

            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                autPassCallback.onFailure("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                // Only code and message drive the outcome. Any other code goes to onFailure with
                // the server's code and message.
                DataJson datajson = gson.fromJson(body,DataJson.class);
                if("200".equals(datajson.code)){
                    if(autPassCallback!=null) {
                        autPassCallback.onSuccess();
                    }
                }else {
                    if(autPassCallback!=null) {
                        autPassCallback.onFailure(datajson.code, datajson.message);
                    }
                }
                return datajson;
            }
        });
    }

    /**
     * 从网络获取首页轮播
     */
    public void getShuffleFromNet(){
        // Sends no parameters of its own, only the standard headers added by dataFromNet. The
        // result goes to refreshCallback as ShuffleBean items.
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        dataFromNet(headers, params, "http://www.api.example/appfront/product/app/indexShuffling", new com.zhy.http.okhttp.callback.Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                refreshCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                // ShuffleJson expects data to be an array. A 200 with no data array is reported
                // through onError.
                ShuffleJson datajson = gson.fromJson(body,ShuffleJson.class);
                if(refreshCallback!=null) {
                    if ("200".equals(datajson.code)) {
                        if(datajson.data !=null ) {
                            List<ShuffleBean> listplans = datajson.data;
                            refreshCallback.onListLoaded(listplans);
                        }else {
                            refreshCallback.onError(datajson.code,datajson.message);
                        }
                    } else {
                        refreshCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        });
    }

    /**
     * Uses listAccountForAPP with type 1 and always sends trialId, even -1. getAutTeacherFromNet
     * shares the endpoint with type 2 and leaves trialId out when it is -1.
     */
    public void getAutStudentFromNet(int trialId){
        Log.d(TAG,"getAutFromNet type = 1");
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        params.add(new Param("type","1"));
        params.add(new Param("trialId",""+trialId));
        dataFromNet(headers, params, "http://www.api.example/appfront/confirm/app/listAccountForAPP", new Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                refreshCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                // Results are parsed as StudentBean items, the same holder used by the two class
                // student list methods.
                StudentsJson datajson = gson.fromJson(body,StudentsJson.class);
                if(refreshCallback!=null) {
                    if ("200".equals(datajson.code)) {
                        if(datajson.data !=null ) {
                            List<StudentBean> listplans = datajson.data;
                            refreshCallback.onListLoaded(listplans);
                        }else {
                            refreshCallback.onError(datajson.code,datajson.message);
                        }
                    } else {
                        refreshCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        });
    }
    /**
     * trialId -1 is a sentinel that omits the parameter. Example: trialId 5 sends
     * type=2&trialId=5, while -1 sends only type=2.
     */
    public void getAutTeacherFromNet(int trialId){
        Log.d(TAG,"getAutFromNet type = 2");
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        params.add(new Param("type","2"));
        if(-1 != trialId) {
            params.add(new Param("trialId", "" + trialId));
        }

        dataFromNet(headers, params, "http://www.api.example/appfront/confirm/app/listAccountForAPP", new Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                refreshCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                // AutTeacherJson reads data as TeacherBean items. Apart from that the branching
                // matches the student variant.
                AutTeacherJson datajson = gson.fromJson(body,AutTeacherJson.class);
                if(refreshCallback!=null) {
                    if ("200".equals(datajson.code)) {
                        if(datajson.data !=null ) {
                            List<TeacherBean> listplans = datajson.data;
                            refreshCallback.onListLoaded(listplans);
                        }else {
                            refreshCallback.onError(datajson.code,datajson.message);
                        }
                    } else {
                        refreshCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        });
    }


    /**
     * 获取班级的学生列表
     */
    public void getAutStudentListFromNet(int classId){
        // classId is always sent, including negative values. The StudentBean list comes from
        // confirm/app/getStudentList.
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        params.add(new Param("classId",""+classId));
        dataFromNet(headers, params, "http://www.api.example/appfront/confirm/app/getStudentList", new com.zhy.http.okhttp.callback.Callback(){

            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                refreshCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                StudentsJson datajson = gson.fromJson(body,StudentsJson.class);
                if(refreshCallback!=null) {
                    if ("200".equals(datajson.code)) {
                        if(datajson.data !=null ) {
                            List<StudentBean> listplans = datajson.data;
                            refreshCallback.onListLoaded(listplans);
                        }else {
                            refreshCallback.onError(datajson.code,datajson.message);
                        }
                    } else {
                        refreshCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        });
    }
    /**
     * 从网络获取用户登录
     */
    public void userlogin(String account,String passwordStr){
        // The appKey held by YTApplication is the key BackAES encrypts with. The same value is
        // also sent as the Appkey header by dataFromNet.
        String appkey = ((YTApplication)activity.getApplication()).appKey;
        // Example: account a1 and password p1 give loginName=a1&passWord=p1 before encryption.
        // Neither part is URL-encoded, so an & or = inside either value shows up as an extra
        // separator in this string.
        String credentials = "loginName="+account+"&passWord="+passwordStr;
        // Starting from an empty array means that if encryption throws, query becomes an empty
        // string and the URL ends in a bare ?. The request is still sent.
        byte[] encrypted = new byte[0];
        try {
            encrypted = BackAES.encrypt(credentials, appkey, 0);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG,"userlogin  加密异常！");
        }
        // new String(byte[]) decodes the encrypted bytes with the platform default charset, and
        // the result is used as the query string as it is.
        String query = new String(encrypted);

        List<Header> headers = new ArrayList<Header>();
        ArrayList<Param> params = new ArrayList<>();

        // The credentials travel only in the encrypted query. params stays empty, so dataFromNet
        // adds nothing to the URL.
        String url =  "http://www.api.example/appfront/user/app/login"+"?"+query;
        // The account also goes out as a loginName header, along with the device token from
        // YTApplication and device_type 1. All three come before the standard headers appended by
        // dataFromNet, and a null device token is skipped.
        headers.add(new Header("loginName",account));

        headers.add(new Header("device_token", ((YTApplication)activity.getApplication()).deviceToken));
        headers.add(new Header("device_type", ""+1));

        dataFromNet(headers, params, url, new com.zhy.http.okhttp.callback.Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                loginCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                UserJson datajson = gson.fromJson(body,UserJson.class);
                // A 200 with no user object is reported with the server's code and a fixed local
                // message instead of the server's message. Other codes pass the server's message
                // through.
                if("200".equals(datajson.code)){
                    if(datajson.data!=null) {
                        loginCallback.onUserLoaded(datajson.data);
                    }else{
                        loginCallback.onError(datajson.code,"用户不存在！");
                    }
                }else {
                    loginCallback.onError(datajson.code,datajson.message);
                }
                return datajson;
            }
        });
    }

    /**
     * 反馈信息
     * @param content 反馈内容
     */
    public void feedbackFromNet(String content){
        List<Header> headers = new ArrayList<Header>();
        List<Param> params = new ArrayList<>();
        // Concatenating with an empty string turns a null content into the text null, so this
        // parameter is never skipped by the null filter.
        params.add(new Param("content",""+content));

        dataFromNet(headers, params, "http://www.api.example/appfront/message/app/feedback", new com.zhy.http.okhttp.callback.Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                submitCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                // DataJson is used only for code and message here. A 200 calls onDone with no
                // data; other codes call onError with the server's code and message.
                DataJson datajson = gson.fromJson(body,DataJson.class);
                if("200".equals(datajson.code)){
                    if(submitCallback!=null) {
                        submitCallback.onDone();
                    }
                }else {
                    if(submitCallback!=null) {
                        submitCallback.onError(datajson.code, datajson.message);
                    }
                }
                return datajson;
            }
        });
    }

    /**
     * 根据验证码更新密码
     * @param code 验证码
     * @param pwd 新密码
     */
    public void updatePwdBySms(String code,String pwd){
        // Sent as a POST form through postDataToNet, so smsCode and passWord go in the request
        // body. A null code or pwd is dropped from the form.
        List<Header> headers = new ArrayList<Header>();
        List<Param> params = new ArrayList<>();
        params.add(new Param("smsCode",code));
        params.add(new Param("passWord",pwd));
        postDataToNet(headers, params, "http://www.api.example/appfront/user/app/updatePwdBySmsCode", new Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                // A transport failure passes the exception message to onFailure, the same method
                // used for a server rejection, with no code.
                updatePwdCallback.onFailure(e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                // BaseJson is enough because only code and message are read. onSuccess and
                // onFailure both get the message alone, and the code is not passed on.
                BaseJson datajson = gson.fromJson(body,BaseJson.class);
                if("200".equals(datajson.code)){
                    if(updatePwdCallback!=null) {
                        updatePwdCallback.onSuccess(datajson.message);
                    }
                }else {
                    if(updatePwdCallback!=null) {
                        updatePwdCallback.onFailure(datajson.message);
                    }
                }
                return datajson;
            }
        });
    }

    /**
     * 发送验证码
     * @param phone 手机号
     */
    public void sendSms(String phone){
        // A GET, unlike the two password updates, so phone goes into the query string. Both
        // transport and server failures use onError with a code rather than onFailure.
        List<Header> headers = new ArrayList<Header>();
        List<Param> params = new ArrayList<>();
        params.add(new Param("phone",phone));
        dataFromNet(headers, params, "http://www.api.example/appfront/user/app/updatePwdSendSms", new Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                updatePwdCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                BaseJson datajson = gson.fromJson(body,BaseJson.class);
                // The page counts down from the tap; only a failure is reported (onSuccess means the reset).
                if(!"200".equals(datajson.code)){
                    if(updatePwdCallback!=null) {
                        updatePwdCallback.onError(datajson.code, datajson.message);
                    }
                }
                return datajson;
            }
        });
    }
    /**
     * 根据当前密码修改密码
     * @param oldPwd 当前密码
     * @param newPwd 新密码
     */
    public void updatePwdByPwd(String oldPwd,String newPwd){
        // Same flow as updatePwdBySms, but it posts oldPassWord and passWord to
        // app/appUpdatePassWord. A null value makes postDataToNet leave that field out of the
        // form.
        List<Header> headers = new ArrayList<Header>();
        List<Param> params = new ArrayList<>();
        params.add(new Param("oldPassWord",oldPwd));
        params.add(new Param("passWord",newPwd));
        postDataToNet(headers, params, "http://www.api.example/appfront/app/appUpdatePassWord", new Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                // As in updatePwdBySms, a transport error reaches onFailure with only the
                // exception message.
                updatePwdCallback.onFailure(e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                BaseJson datajson = gson.fromJson(body,BaseJson.class);
                if("200".equals(datajson.code)){
                    if(updatePwdCallback!=null) {
                        updatePwdCallback.onSuccess(datajson.message);
                    }
                }else {
                    if(updatePwdCallback!=null) {
                        updatePwdCallback.onFailure(datajson.message);
                    }
                }
                return datajson;
            }
        });
    }
    /**
     * 获取最新版本号
     */
    public void getNewestVersion(){
        // Reports all three outcomes through MessageCallback. The data string of a 200 goes to
        // onSuccess, other codes go to onError with code and message, and transport failures go to
        // onFailure.
        List<Header> headers = new ArrayList<Header>();
        List<Param> params = new ArrayList<>();
        dataFromNet(headers, params, "http://www.api.example/appfront/app/appVersion", new Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                updatePwdCallback.onFailure(e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // The only handler that does not remove line breaks before logging and parsing.
                // Gson ignores whitespace between JSON tokens, so parsing does not depend on the
                // removal.
                String body  = response.body().string();
                Log.d(TAG, "body = " + body);
                DataJson datajson = gson.fromJson(body,DataJson.class);
                if("200".equals(datajson.code)){
                    updatePwdCallback.onSuccess(datajson.data);
                }else {
                    updatePwdCallback.onError(datajson.code, datajson.message);
                }
                return datajson;
            }
        });
    }
    /**
     * 获取系统通知
     */
    public void getSystemNotifications(int count,long startTime){
        // count and startTime are sent as decimal strings named count and timeline. For example,
        // 20 and 1500 give count=20&timeline=1500.
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        params.add(new Param("count",Integer.toString(count)));
        params.add(new Param("timeline", Long.toString(startTime)));
        dataFromNet(headers, params, "http://www.api.example/appfront/message/app/systemNotifications", new Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                notificationCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                NotificationJson datajson = gson.fromJson(body,NotificationJson.class);
                // A 200 passes the NoticeListBean to onNoticesLoaded even when data is null. The
                // list methods instead report a null data as an error.
                if("200".equals(datajson.code)){
                    if(notificationCallback!=null) {
                        notificationCallback.onNoticesLoaded(datajson.data);
                    }
                }else {
                    if(notificationCallback!=null) {
                        notificationCallback.onError(datajson.code, datajson.message);
                    }
                }
                return datajson;
            }
        });
    }
    /**
     * 获取任务通知
     */
    public void getTaskNotifications(int count,long startTime){
        // Same as getSystemNotifications except for the taskNotifications path. Both report to the
        // same NoticeCallback methods.
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        params.add(new Param("count",Integer.toString(count)));
        params.add(new Param("timeline",Long.toString(startTime)));
        dataFromNet(headers, params, "http://www.api.example/appfront/message/app/taskNotifications", new Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                notificationCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                NotificationJson datajson = gson.fromJson(body,NotificationJson.class);
                if("200".equals(datajson.code)){
                    if(notificationCallback!=null) {
                        notificationCallback.onNoticesLoaded(datajson.data);
                    }
                }else {
                    if(notificationCallback!=null) {
                        notificationCallback.onError(datajson.code, datajson.message);
                    }
                }
                return datajson;
            }
        });
    }
    /**
     * 获取班级列表
     */
    public void getClassListFromNet(){
        // Sends no parameters and reads GradeBean items from user/app/AppLookClass. It shares the
        // loading dialog field with getAutClassListFromNet.
        List<Header> headers = new ArrayList<Header>();
        List<Param> params = new ArrayList<>();
        dataFromNet(headers, params, "http://www.api.example/appfront/user/app/AppLookClass", new com.zhy.http.okhttp.callback.Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                refreshCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }

            // Runs before the request is sent: it replaces the dialog field with a new
            // LoadingDialog, shows it, then logs the final URL, which includes the query
            // parameters, and the headers.
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

                dialog = new LoadingDialog(activity);
                dialog.show();

                Headers headers = request.headers();
                Logger.d(TAG,"-----请求Url:" + request.url().toString() + " headers:"+headers.toString());
            }

            @Override
            public void onAfter() {
                // The library calls onAfter once the request has finished, and it dismisses the
                // dialog that onBefore stored.
                super.onAfter();
                if(dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                // Parsed with GradeJson, so each item is a GradeBean, exactly as in
                // getAutClassListFromNet.
                GradeJson datajson = gson.fromJson(body,GradeJson.class);
                if(refreshCallback!=null) {
                    if ("200".equals(datajson.code)) {
                        if(datajson.data !=null ) {
                            List<GradeBean> listClasss = datajson.data;
                            refreshCallback.onListLoaded(listClasss);
                        }else {
                            refreshCallback.onError(datajson.code,datajson.message);
                        }
                    } else {
                        refreshCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        });
    }
    /**
     * Loads user/app/LookGrade with no parameters. It also reads GradeBean items through GradeJson
     * but shows no loading dialog.
     */
    public void getGradeListFromNet(){
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        dataFromNet(headers, params, "http://www.api.example/appfront/user/app/LookGrade", new com.zhy.http.okhttp.callback.Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                refreshCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                GradeJson datajson = gson.fromJson(body,GradeJson.class);
                if(refreshCallback!=null) {
                    if ("200".equals(datajson.code)) {
                        if(datajson.data !=null ) {
                            List<GradeBean> listplans = datajson.data;
                            refreshCallback.onListLoaded(listplans);
                        }else {
                            refreshCallback.onError(datajson.code,datajson.message);
                        }
                    } else {
                        refreshCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        });
    }
    /**
     * 获取学生列表
     */
    public void getStudentListFromNet(int classId){
        // Sends classId to user/app/AppLookStudent. The parsing and reporting match
        // getAutStudentListFromNet, which uses the confirm/app endpoint instead.
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        params.add(new Param("classId",""+classId));
        dataFromNet(headers, params, "http://www.api.example/appfront/user/app/AppLookStudent", new com.zhy.http.okhttp.callback.Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                refreshCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                StudentsJson datajson = gson.fromJson(body,StudentsJson.class);
                if(refreshCallback!=null) {
                    if ("200".equals(datajson.code)) {
                        if(datajson.data !=null ) {
                            List<StudentBean> listplans = datajson.data;
                            refreshCallback.onListLoaded(listplans);
                        }else {
                            refreshCallback.onError(datajson.code,datajson.message);
                        }
                    } else {
                        refreshCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        });
    }
    /**
     * 获取学生详情
     */
    public void getStudentDetailFromNet(int studentId){
        // studentId is always sent. The response carries a single StudentDetailsBean object rather
        // than a list.
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        params.add(new Param("studentId",""+studentId));
        dataFromNet(headers, params, "http://www.api.example/appfront/user/app/LookStudentDetail", new com.zhy.http.okhttp.callback.Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                studentDetailCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                StudentDetailJson datajson = gson.fromJson(body,StudentDetailJson.class);
                if(studentDetailCallback!=null){
                    if("200".equals(datajson.code)){
                        // A 200 without a data object is reported through onError with the
                        // server's code and message, as is any other code.
                        if(datajson.data!=null) studentDetailCallback.onDetailLoaded(datajson.data); else studentDetailCallback.onError(datajson.code,datajson.message);
                    }else{
                        studentDetailCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        });
    }

    /**
     * 获取学校列表
     */
    public void getSchoolListFromNet(int trialId){
        // trialId is always sent. The reply is read through SchoolJson, so data must be an array
        // of AreaBean objects.
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        params.add(new Param("trialId",""+trialId));
        dataFromNet(headers, params, "http://www.api.example/appfront/school/app/appList", new Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                refreshCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                SchoolJson datajson = gson.fromJson(body,SchoolJson.class);
                if(refreshCallback!=null) {
                    if ("200".equals(datajson.code)) {
                        if(datajson.data !=null ) {
                            List<AreaBean> listplans = datajson.data;
                            refreshCallback.onListLoaded(listplans);
                        }else {
                            refreshCallback.onError(datajson.code,datajson.message);
                        }
                    } else {
                        refreshCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        });
    }
    /**
     * 获取学校详情
     */
   public void getSchoolDetailFromNet(int schoolId){
       // Sends schoolId to school/app/detial and expects a single SchoolDetailBean in data.
       List<Header> headers = new ArrayList<>();
       List<Param> params = new ArrayList<>();
       params.add(new Param("schoolId",""+schoolId));
       dataFromNet(headers, params, "http://www.api.example/appfront/school/app/detial", new com.zhy.http.okhttp.callback.Callback(){
           @Override
           public void onError(Call call, Exception e) {
               Log.d(TAG, "onError = " + e);
               schoolDetailCallback.onError("-1",e.getMessage());
           }
           @Override
           public void onResponse(Object response) {
               Log.d(TAG, "onResponse = " + response);
           }
           @Override
           public Object parseNetworkResponse(Response response) throws IOException {
               String body  = response.body().string();
               body = body.replace("\r\n","").replace("\r","").replace("\n","");
               Log.d(TAG, "body = " + body);
               SchoolDetailJson datajson = gson.fromJson(body,SchoolDetailJson.class);
               if(schoolDetailCallback!=null){
                   if("200".equals(datajson.code)){
                       // A missing data object on a 200 becomes an onError call, so onDetailLoaded
                       // never receives null from this path.
                       if(datajson.data!=null) schoolDetailCallback.onDetailLoaded(datajson.data); else schoolDetailCallback.onError(datajson.code,datajson.message);
                   }else{
                       schoolDetailCallback.onError(datajson.code,datajson.message);
                   }
               }

               return datajson;
            }
        });
    }

    /**
     * 验证用户key
     */
    public void validateKey(String key){
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        Log.d(TAG,"key set = "+(key != null));
        dataFromNet(headers, params, "http://www.api.example/appfront/user/validateKey", new com.zhy.http.okhttp.callback.Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                // Transport failures hand the Exception itself to onException, with code "-1",
                // rather than only its message.
                keyCallback.onException("-1",e);
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                // On 200 the data string goes to onSuccess; otherwise the server's code and
                // message go to onError.
                DataJson datajson = gson.fromJson(body,DataJson.class);
                if(keyCallback!=null) {
                    if ("200".equals(datajson.code)) {
                        keyCallback.onSuccess(datajson.data);
                    } else {
                        keyCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        });
    }

    /**
     * 从网络请求Appkey
     */
    public void getAppKeyFromNet(){
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        // The callback is built first and passed to execute at the end. Its onBefore overrides the
        // library default without calling super and only logs the request headers.
        com.zhy.http.okhttp.callback.Callback callback = new com.zhy.http.okhttp.callback.Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                keyCallback.onException("-1",e);
            }
            @Override
            public void onBefore(Request request) {
                Log.d(TAG, "" + request.headers());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);

                // Same reporting as validateKey: the data string of a 200 goes to onSuccess, and
                // other codes go to onError.
                DataJson datajson = gson.fromJson(body,DataJson.class);
                if(keyCallback!=null) {
                    if ("200".equals(datajson.code)) {
                        keyCallback.onSuccess(datajson.data);
                    } else {
                        keyCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        };
        PackageManager pm = activity.getApplication().getPackageManager();
        String versionName = null;
        try {
            versionName = pm.getPackageInfo(activity.getApplication().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // This is the only header sent. There is no Appkey or accessToken, and the accept value
        // carries the fixed segment 1.0 rather than the installed package version.
        Header header = new Header("accept","application/vnd.app.resource-1.0+json");
        GetBuilder builder = OkHttpUtils
                .get()
                .url("http://www.api.example/appfront/user/app/getAPPKey");
                builder.addHeader(header.key, header.val);
                // Same 10-second connect timeout as the shared senders. No parameters are added.
                builder .build()
                .connTimeOut(10000)
                .execute(
                        callback
               );
    }


    /**
     * 从网络请求试题
     */
    public void getTrialInprogressFromNet(){
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        // userType from YTApplication is sent as type. If it is null, dataFromNet's filter drops
        // it and only state is sent.
        params.add(new Param("type",((YTApplication)activity.getApplication()).userType));
        // This method and getTrialCompletedFromNet both call trial/app/teacherTrials and differ
        // only in state, 1 here versus 2 there.
        params.add(new Param("state","1"));
        dataFromNet(headers, params, "http://www.api.example/appfront/trial/app/teacherTrials", new com.zhy.http.okhttp.callback.Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                refreshCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                // TrialJson reads data as MeasurementBean items. It declares its own code and
                // message fields, and they are checked the same way as elsewhere.
                TrialJson datajson = gson.fromJson(body,TrialJson.class);
                if(refreshCallback!=null) {
                    if ("200".equals(datajson.code)) {
                        if(datajson.data !=null ) {
                            List<MeasurementBean> listplans = datajson.data;
                            refreshCallback.onListLoaded(listplans);
                        }else {
                            refreshCallback.onError(datajson.code,datajson.message);
                        }
                    } else {
                        refreshCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        });
    }

    /**
     * 从网络请求试题
     */
    public void getTrialCompletedFromNet(){
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        params.add(new Param("type",((YTApplication)activity.getApplication()).userType));
        // state 2; apart from this the request and the reporting match getTrialInprogressFromNet.
        params.add(new Param("state","2"));
        dataFromNet(headers, params, "http://www.api.example/appfront/trial/app/teacherTrials", new com.zhy.http.okhttp.callback.Callback(){

            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                refreshCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                TrialJson datajson = gson.fromJson(body,TrialJson.class);
                if(refreshCallback!=null) {
                    if ("200".equals(datajson.code)) {
                        if(datajson.data !=null ) {
                            List<MeasurementBean> listplans = datajson.data;
                            refreshCallback.onListLoaded(listplans);
                        }else {
                            refreshCallback.onError(datajson.code,datajson.message);
                        }
                    } else {
                        refreshCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        });
    }

    /**
     * 从网络获取我的检测
     */
    public void getMyTrialProgressFromNet(){
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        // Uses the same pair of state values as the teacherTrials methods, here 1, but calls the
        // trial/app/trials endpoint.
        params.add(new Param("type",((YTApplication)activity.getApplication()).userType));
        params.add(new Param("state","1"));
        dataFromNet(headers, params, "http://www.api.example/appfront/trial/app/trials", new com.zhy.http.okhttp.callback.Callback(){

            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                refreshCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                TrialJson datajson = gson.fromJson(body,TrialJson.class);
                if(refreshCallback!=null) {
                    if ("200".equals(datajson.code)) {
                        if(datajson.data !=null ) {
                            List<MeasurementBean> listplans = datajson.data;
                            refreshCallback.onListLoaded(listplans);
                        }else {
                            refreshCallback.onError(datajson.code,datajson.message);
                        }
                    } else {
                        refreshCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        });
    }

    /**
     * 从网络获取我的检测
     */
    public void getMyTrialCompletedFromNet(){
        List<Header> headers = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        // state 2 against trial/app/trials; otherwise identical to getMyTrialProgressFromNet.
        params.add(new Param("type",((YTApplication)activity.getApplication()).userType));
        params.add(new Param("state","2"));
        dataFromNet(headers, params, "http://www.api.example/appfront/trial/app/trials", new com.zhy.http.okhttp.callback.Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                refreshCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                TrialJson datajson = gson.fromJson(body,TrialJson.class);
                if(refreshCallback!=null) {
                    if ("200".equals(datajson.code)) {
                        if(datajson.data !=null ) {
                            List<MeasurementBean> listplans = datajson.data;
                            refreshCallback.onListLoaded(listplans);
                        }else {
                            refreshCallback.onError(datajson.code,datajson.message);
                        }
                    } else {
                        refreshCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        });
    }
    /**
     * 从网络获取检测进度
     */
    public void getProgressListFromNet(int trialId){
        List<Header> headers = new ArrayList<>();
        String url ;
        List<Param> params = new ArrayList<>();
        // userType must be non-null here, because a switch on a null String throws
        // NullPointerException. Only 2 and 4 change the endpoint; 0, 1 and every other value use
        // studentStates.
        switch (((YTApplication)activity.getApplication()).userType){
            case "0":
                url = "http://www.api.example/appfront/trial/app/studentStates";
                break;
            case "1":
                url = "http://www.api.example/appfront/trial/app/studentStates";
                break;
            case "2":
                url = "http://www.api.example/appfront/trial/app/classStates";
                break;
            case "4":
                url = "http://www.api.example/appfront/trial/app/schoolStates";
                // Only userType 4 adds fGroupByArea=1, and it goes into the list ahead of trialId.
                params.add(new Param("fGroupByArea","1"));
                break;
            default:
                url = "http://www.api.example/appfront/trial/app/studentStates";
        }
         // trialId is added in every branch. Example: userType 2 and trialId 9 request classStates
         // with trialId=9, while userType 4 requests schoolStates with fGroupByArea=1 and
         // trialId=9.
         params.add(new Param("trialId",""+trialId));
        dataFromNet(headers, params, url, new com.zhy.http.okhttp.callback.Callback(){
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "onError = " + e);
                refreshCallback.onError("-1",e.getMessage());
            }
            @Override
            public void onResponse(Object response) {
                Log.d(TAG, "onResponse = " + response);
            }
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String body  = response.body().string();
                body = body.replace("\r\n","").replace("\r","").replace("\n","");
                Log.d(TAG, "body = " + body);
                // Every branch is parsed into TrialRecordBean items, whichever endpoint was
                // chosen.
                ProgressJson datajson = gson.fromJson(body,ProgressJson.class);
                if(refreshCallback!=null) {
                    if ("200".equals(datajson.code)) {
                        if(datajson.data !=null ) {
                            List<TrialRecordBean> listplans = datajson.data;
                            refreshCallback.onListLoaded(listplans);
                        }else {
                            refreshCallback.onError(datajson.code,datajson.message);
                        }
                    } else {
                        refreshCallback.onError(datajson.code,datajson.message);
                    }
                }
                return datajson;
            }
        });
    }

    /**
     * Key/value pair of a request header.
     */
    static class Header {
        /**
         * Either field may be null. The senders skip any pair with a null key or value instead of
         * sending it.
         */
        public String key;
        public String val;

        Header(String k , String v) {
            key = k;
            val = v;
        }
    }

    /**
     * Key/value pair shaped like Header.
     */
    static class Param {
        /**
         * dataFromNet adds these as query parameters and postDataToNet as form fields, and both
         * skip pairs with a null key or value.
         */
        public String key;
        public String val;

        Param(String k , String v) {
            key = k;
            val = v;
        }
    }

    /**
     * Common response fields; subclasses add a typed data field for parsing.
     */
    static class BaseJson {
        /**
         * code is kept as a String and compared with the literal 200. A reply that omits it leaves
         * null, which every handler treats as failure.
         */
        String code;
        String message;
    }

    /**
     * Response whose data field is read as a plain String.
     */
    static class DataJson extends BaseJson {
        /**
         * data is read as a single String and is passed on as it is: the key for keyCallback, the
         * version for getNewestVersion. The pass and feedback paths ignore it.
         */
        String data;
    }

    /**
     * Response with a GradeBean list in data.
     */
    static class GradeJson extends BaseJson {
        List<GradeBean> data;
    }

    /**
     * Response with a TeacherBean list in data.
     */
    static class AutTeacherJson extends BaseJson {
        List<TeacherBean> data;
    }

    /**
     * Response with one NoticeListBean in data.
     */
    static class NotificationJson extends BaseJson {
        NoticeListBean data;
    }

    /**
     * Response with a TrialRecordBean list in data.
     */
    static class ProgressJson extends BaseJson {
        List<TrialRecordBean> data;
    }

    /**
     * Response with one SchoolDetailBean in data.
     */
    static class SchoolDetailJson extends BaseJson {
        SchoolDetailBean data;
    }

    /**
     * Response with an AreaBean list in data.
     */
    static class SchoolJson extends BaseJson {
        List<AreaBean> data;
    }

    /**
     * Response with a ShuffleBean list in data.
     */
    static class ShuffleJson extends BaseJson {
        List<ShuffleBean> data;
    }

    /**
     * Response with one StudentDetailsBean in data.
     */
    static class StudentDetailJson extends BaseJson {
        StudentDetailsBean data;
    }

    /**
     * Response with a StudentBean list in data.
     */
    static class StudentsJson extends BaseJson {
        List<StudentBean> data;
    }

    /**
     * Response with one UserBean in data.
     */
    static class UserJson extends BaseJson {
        UserBean data;
    }

    /**
     * Has the same code and message fields as BaseJson but does not extend it, with a MeasurementBean
     * list in data.
     */
    static class TrialJson {
        /**
         * Read the same way as BaseJson's fields: a null or non-200 code takes the error branch,
         * and the message goes to onError.
         */
        String code;
        List<MeasurementBean> data;
        String message;
    }
}
