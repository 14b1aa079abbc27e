/*
 * Loads one trial's exams and lists them with finished ones first, plus a start button for the
 * pending ones. onCreate reads trialId, and initViews calls loadTrialData, which sends the request
 * through NetDataUtil with this fragment as the callback. onNetDataBack parses the JSON with Gson
 * and posts exactly one runnable through handler: an error toast, a server message toast, or
 * ExamListRunnable. showExamList stores personalExams, finishedCount and examCount, which
 * openScaleIntroduce reads when the start button is clicked.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.adapter.PaperExamAdapter;
import com.melrevan.onetargetclient.config.ApiUrls;
import com.melrevan.onetargetclient.bean.PaperExamBean;
import com.melrevan.onetargetclient.bean.SingleTrialBean;
import com.melrevan.onetargetclient.bean.SingleTrialTotalBean;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.utils.NetDataUtil;
import com.melrevan.onetargetclient.utils.NetDataUtil.NetDataCallback;
import com.melrevan.onetargetclient.utils.ToastUtil;
import com.melrevan.onetargetclient.utils.Utils;
import com.melrevan.onetargetclient.view.NoDataView;

import java.util.ArrayList;

public class TrialExamFragment extends BaseFragment implements NetDataCallback {

    private ListView examListView;
    private Button startButton;
    private NoDataView noDataView;

    private ArrayList<PaperExamBean> personalExams;
    /**
     * Count of finished plus pending exams in the list; e.g. 2 finished and 3 pending give 5.
     */
    private int examCount;
    /**
     * Number of finished exams. It keeps its previous value, 0 at first, when a response has none.
     */
    private int finishedCount;

    /**
     * Read from the "trialId" argument. It is 0 when there is no bundle or no such key, and
     * loadTrialData sends a request only when it is positive.
     */
    private int trialId;
    /**
     * Navigates only when there is a non-null first pending exam and examCount is positive and at
     * least the pending count. With 2 finished and 3 pending, count is 3 and examCount is 5, so
     * Utils.goToScaleIntroduce receives 5, 2, the list and the first exam's id.
     */
    final void openScaleIntroduce() {
        if(personalExams!=null){
            int count = personalExams.size();
            if(count>0){
                PaperExamBean bean = personalExams.get(0);
                if(bean!=null){
                    int examId = bean.id;
                    bean.isFinished = true;
                    if(examCount>0&&examCount>=count){
                        Utils.goToScaleIntroduce(context,examCount,finishedCount,personalExams,examId,trialId);
                    }
                }
            }
        }
    }
    /**
     * Passed to NetDataUtil, and every parse result in onNetDataBack is posted back through it.
     */
    private Handler handler = new Handler();
    void showExamList(ArrayList<SingleTrialBean> data) {
        if(null==data||data.size()==0){
            ToastUtil.showToast(context,context.getResources().getString(R.string.str_data_error));
            return;
        }
        SingleTrialBean trialBean = data.get(0);
        if (null == trialBean) {
            ToastUtil.showToast(context,context.getResources().getString(R.string.str_data_error));
            return;
        }
        ArrayList<PaperExamBean> totalExams = new ArrayList<>();
        personalExams = trialBean.personalExamList;
        ArrayList<PaperExamBean> finishedExams = trialBean.finishedExamList;
        // Finished exams are added before pending ones, so they appear at the top of the list.
        if (null != finishedExams&&finishedExams.size()>0) {
            finishedCount = finishedExams.size();
            for (PaperExamBean bean : finishedExams){
                bean.isFinished = true;
            }
            totalExams.addAll(finishedExams);
        }
        // The start button shows only when there are pending exams; INVISIBLE hides it but keeps
        // its layout space.
        if(null!=personalExams && personalExams.size()>0){
            totalExams.addAll(personalExams);
            //显示底部按钮
            startButton.setVisibility(View.VISIBLE);
        }else {
            //隐藏底部按钮
            startButton.setVisibility(View.INVISIBLE);
        }
        // examCount and the adapter change only for a non-empty combined list. Otherwise examCount
        // keeps its old value and the no-data view is shown.
        if (totalExams.size() > 0) {
            examListView.setVisibility(View.VISIBLE);
            examCount = totalExams.size();
            PaperExamAdapter adapter = new PaperExamAdapter(context, totalExams);
            examListView.setAdapter(adapter);
        } else {
            examListView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    public void loadTrialData(boolean showDialog) {
        // Without a network only a toast appears. With a network but a trialId that is not
        // positive, nothing happens.
        if (Utils.isNetConnect(context)) {
            Logger.e("m3","----1----------mTrialId--->"+trialId);
            if(trialId>0){
                String trialUrl = ApiUrls.trialUrl(trialId);
                new NetDataUtil(this).getNetData(showDialog, trialUrl, context, handler);
            }
        } else {
            ToastUtil.showToast(context, context.getResources().getString(R.string.net_error));
        }
    }



    private void initViews(View view) {

        if(context==null){
            context = getActivity();
        }

        examListView = (ListView) view.findViewById(R.id.exam_listview);
        startButton = (Button) view.findViewById(R.id.start_btn);
        noDataView = (NoDataView) view.findViewById(R.id.no_data_view);

        // The listener is set before loading starts. A click before the response arrives finds
        // personalExams null and does nothing.
        startButton.setOnClickListener(new ExamClickListener(this));
        loadTrialData(true);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            trialId = bundle.getInt("trialId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_trial_exam, container, false);
        view.setOnClickListener(null);
        setupBars(view);
        initViews(view);
        return view;
    }



    @Override
    public void onNetDataBack(int what, String data) {
        Logger.e("m3","mTrialId--->"+trialId+"--result:"+data);
        if(TextUtils.isEmpty(data)){
            handler.post(new ToastEmptyRunnable(this));
            return;
        }
        Gson gson = new Gson();
        SingleTrialTotalBean response = gson.fromJson(data, SingleTrialTotalBean.class);
        if (null == response) {
            handler.post(new ToastNullBeanRunnable(this));
            return;
        }
        int code = response.code;
        // Only code 200 builds the list. Any other code shows the server message, or str_no_exam
        // when that message is empty.
        if(200==code) {
            ArrayList<SingleTrialBean> trials = response.data;
            handler.post(new ExamListRunnable(this,trials));
        }else {
            String message  = response.message;
            handler.post(new ToastMessageRunnable(this,message));
        }
    }
}
