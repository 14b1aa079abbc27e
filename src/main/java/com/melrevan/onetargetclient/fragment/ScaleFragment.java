/*
 * Runs one questionnaire of an assessment from the branch handed over in its arguments. It shows
 * one question at a time in a ListView, with the title as a header and, for type 3, a text input
 * as a footer, and it validates each answer before advancing. totalQuestionNum, leftQuestionNum
 * and currentQuestionNum track the position, and the submit button's text marks the last question.
 * There postAnswers sends every answer in one request, and onPostNetDataBack then moves to the
 * next unfinished exam, opens the end page or offers a retry through ScaleSubmitFailedTask. An
 * application-wide scaleInProgress flag is set in onCreate and cleared in onDestroy.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.activity.ScaleActivity;
import com.melrevan.onetargetclient.adapter.PaperSelectionAdapter;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.bean.BaseJsonBean;
import com.melrevan.onetargetclient.bean.PaperBranchBean;
import com.melrevan.onetargetclient.bean.PaperCaseBean;
import com.melrevan.onetargetclient.bean.PaperExamBean;
import com.melrevan.onetargetclient.bean.PaperSelectionBean;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.utils.NetDataUtil;
import com.melrevan.onetargetclient.utils.NetDataUtil.PostNetDataCallback;
import com.melrevan.onetargetclient.utils.PageSkipUtil;
import com.melrevan.onetargetclient.utils.ToastUtil;
import com.melrevan.onetargetclient.utils.Utils;
import com.melrevan.onetargetclient.view.ChoiceDialog;
import com.melrevan.onetargetclient.view.NoDataView;

import java.util.ArrayList;

/**
 * 量表Fragment
 */
public class ScaleFragment extends BaseFragment implements View.OnClickListener, PostNetDataCallback {

    /**
     * Created in the constructor, so it posts to the Looper of the thread that builds the
     * fragment. Network callbacks post their toast and dialog tasks through it.
     */
    private Handler handler;
    /**
     * trialId goes into the submitted JSON and into the next screen's bundle; examId is only
     * logged in this class.
     */
    private int trialId;
    private int examId;
    private RelativeLayout contentLayout;
    /**
     * progressBar and progressText are package-private so that ProgressTextPositioner can read the
     * bar's width and move the percentage label.
     */
    ProgressBar progressBar;
    TextView progressText;
    private Button submitButton;
    private ListView optionList;
    private NoDataView noDataView;
    private RelativeLayout progressContainer;
    private TextView questionNumText;
    private EditText answerInput;

    /**
     * Exams still to do after this one; its size at start decides, after a successful submit,
     * whether another exam follows.
     */
    private ArrayList<PaperExamBean> undoExamList;
    /**
     * Branch passed in under branchBeanData by ScaleIntroduceFragment; its case list is the
     * question set.
     */
    private PaperBranchBean branchBean;
    /**
     * Exam counts across the whole assessment, used for the progress bar. finishedExamSize is
     * passed on plus one after a successful submit.
     */
    private int totalExamSize;
    private int finishedExamSize;
    private TextView titleText;
    /**
     * 未作答的数目
     */
    private int undoExamCount;
    /**
     * 题目总数
     */
    private int totalQuestionNum;
    /**
     * 当前正在作答的题目序号
     */
    private int currentQuestionNum;
    /**
     * 剩余还未开始作答的题目数
     */
    private int leftQuestionNum;
    /**
     * 题目类型
     */
    private int questionType;
    /**
     * 问题列表
     */
    private ArrayList<PaperCaseBean> caseList;


    public ScaleFragment() {
        handler = new Handler();

    }

    /**
     * 显示题目
     */
    private void showQuestion(PaperCaseBean caseBean) {
        // A null case is ignored, which leaves the previous question on screen.
        if (caseBean != null) {
            String questionStr = caseBean.title;

            // leftQuestionNum at 0 means this is the last question, so the button text switches to
            // submit, which submitAnswer later checks through Utils.isSubmitState.
            if (leftQuestionNum <= 0) {
                submitButton.setText("提交");
            }
            updateQuestionNum();

            // The header and footer views of the previous question are removed first; otherwise
            // each question would stack another title and input onto the list.
            if (answerInput != null) {
                optionList.removeFooterView(answerInput);
                answerInput = null;
            }
            // Type 3 is a free-input question that gets an EditText footer; other types are
            // answered through the adapter's options alone.
            questionType = caseBean.type;
            switch (questionType) {
                case 3:
                    answerInput = Utils.createEditTextView(context);
                    break;
                default:
                    // for single-choice and multi-choice question.
                    break;
            }
            if (titleText != null) {
                optionList.removeHeaderView(titleText);
                titleText = null;
            }
            titleText = Utils.createTextView(context);
            titleText.setText(questionStr);
            optionList.addHeaderView(titleText);

            ArrayList<PaperSelectionBean> selectionList = caseBean.listSel;
            // Header and footer are added before setAdapter, the order that older ListView
            // versions require.
            if (answerInput != null) {
                optionList.addFooterView(answerInput);
            }
            PaperSelectionAdapter optionAdapter = new PaperSelectionAdapter(context, selectionList, questionType);
            optionList.setAdapter(optionAdapter);
        }
    }

    private void initQuestions() {
        // undoExamCount is read once here and later decides in onSubmitSuccess whether another
        // exam follows.
        if (undoExamList != null) {
            undoExamCount = undoExamList.size();
        }
        submitButton.setOnClickListener(this);
        // Without a branch only a toast appears; without a case list the content is swapped for
        // the no-data view; an empty list shows no question.
        if (branchBean == null) {
            ToastUtil.showToast(context, context.getResources().getString(R.string.get_paper_detail_failed_prompt));
        } else {
            caseList = branchBean.liPaperCases;
            if (caseList != null) {
                totalQuestionNum = caseList.size();
                if (totalQuestionNum > 0) {
                    // The first question is shown at once, so it counts as started: with 5 cases
                    // leftQuestionNum becomes 4 and updateQuestionNum shows 1 of 5.
                    leftQuestionNum = totalQuestionNum;
                    leftQuestionNum -= 1;
                    PaperCaseBean caseBean = caseList.get(0);
                    showQuestion(caseBean);
                }
            } else {
                contentLayout.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViews(View rootView) {
        // Views must be found before initQuestions and updateProgress use them.
        findViews(rootView);
        initQuestions();
        updateProgress();
    }

    /**
     * 找到所需要控件
     */
    private void findViews(View rootView) {
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_scale_content_container);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_testing_progress_view);
        submitButton = (Button) rootView.findViewById(R.id.btn_scale_fragment_lower_next);

        progressContainer = (RelativeLayout) rootView.findViewById(R.id.rl_testing_progress_container);
        progressText = (TextView) rootView.findViewById(R.id.tv_progress_num);
        questionNumText = (TextView) rootView.findViewById(R.id.tv_question_num);
        optionList = (ListView) rootView.findViewById(R.id.lv_paper_question_options);
        noDataView = (NoDataView) rootView.findViewById(R.id.view_paper_no_data);
    }

    private void updateQuestionNum() {
        // The number is derived from the counters: 5 in total with 3 left gives question 2.
        currentQuestionNum = totalQuestionNum - leftQuestionNum;
        int color = context.getResources().getColor(R.color.testing_question_type_color);
        String questionPrompt = "第" + currentQuestionNum + "题";
        String totalNumPrompt = "/共" + totalQuestionNum + "题";
        SpannableStringBuilder stylePrompt = Utils.addScaleTextStyle(questionPrompt, totalNumPrompt, color);
        questionNumText.setText(stylePrompt);
    }

    private void updateProgress() {
        // Fraction of exams already finished, for example 2 of 5 gives 0.4. It is capped at 0.99,
        // and any converted percentage of 99 or more is shown as 100.
        float progressFloatNum = (float) (finishedExamSize) / totalExamSize;
        if (progressFloatNum >= 0.99){
            progressFloatNum =  0.99f;
        }
        int progressInt = Utils.parseNum2NeedInt(progressFloatNum);
        if (progressInt >= 99) {
            progressInt = 100;
        }
        progressBar.setProgress(progressInt);
        String progress = progressInt + "%";
        progressText.setText(progress);

        /**
         :动态设置进度数字的原理是其父布局的宽(返回 tv_progressText 的View的宽度: leftMargin 为0时),
         然后 (宽/100) * progress(进度百分比)作为距离 leftMargin 的离,
         */
        if (progressInt > 0) {
            // 进度数字所在父布局的宽
            // 测量progress宽度
            //获取view完全展开的测试大小
            int widthSpec= View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            // Unspecified specs measure the container and the label at the size they want,
            // independent of their current layout.
            int heightSpec= View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);

            //获取父布局宽
            progressContainer.measure(widthSpec, heightSpec);
            int rlProgressWidth = progressContainer.getMeasuredWidth();

            //获取数字宽度
            progressText.measure(widthSpec, heightSpec);
            // Half the label's width is used so the label can be centred on the progress point.
            int tvProgressNumWidth = progressText.getMeasuredWidth() / 2;//取数字宽度的一半

            // 移动的单位。
            float progressUnit = (rlProgressWidth / 100.0f);
            // The margin sits at the percentage point of the container, rounded: a 300-px
            // container gives a unit of 3.0, so 40% gives 120.
            int textMargin = (int) (progressInt * progressUnit + 0.5);

            Logger.e("m3", "--进度条部分------rlProgressWidth:" + rlProgressWidth + " progressUnit:" + progressUnit + " textMargin:" + textMargin + " tvProgressNumWidth:" + tvProgressNumWidth);
            RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) progressText.getLayoutParams();
            // ProgressTextPositioner, posted next, later replaces this margin with one computed
            // from the bar's laid-out width.
            params.leftMargin = Utils.dp2px(context, textMargin) + tvProgressNumWidth;

            // Posted to the bar so the width is read later on the UI thread, after the bar has
            // been laid out, not during onCreateView.
            progressBar.post(new ProgressTextPositioner(this, progressFloatNum, tvProgressNumWidth));
        }
        Logger.d("ScaleFragment", "设置数字部分>>>>>progressText------>" + progress + " progressFloatNum:" + progressFloatNum);
    }

    /**
     * 提交答案
     */
    private void submitAnswer() {
        PaperCaseBean nextCase = null;

        if (caseList != null) {

            // After the last question has been shown leftQuestionNum is 0. Clamping it to 1 keeps
            // the index below in range and points nextCase at the last case.
            if (leftQuestionNum <= 1) {
                leftQuestionNum = 1;
            }
            if (leftQuestionNum == 1){
                nextCase = caseList.get(totalQuestionNum - 1);
            } else {
                // nextCase follows the current one: with 5 cases and 3 left it is index 2, which
                // is question 3.
                nextCase = caseList.get(totalQuestionNum - leftQuestionNum);
            }
            // currentQuestionNum is one-based, hence the minus one.
            PaperCaseBean currentQuestion = caseList.get(currentQuestionNum - 1);

            Logger.d("ScaleFragment", "mLeftQuestion:" + leftQuestionNum + " mTotalQuestionNum:" + totalQuestionNum);

            Utils.hideSoftKeyboard(context,titleText);
            boolean noneChecked;
            switch (questionType) {
                case 1:
                case 2:
                    // When Utils.hasNoCheckedOption returns true, the no-selection prompt is shown and
                    // the question is not left.
                    noneChecked = Utils.hasNoCheckedOption(currentQuestion);
                    if (noneChecked) {
                        ToastUtil.showToast(context, context.getResources().getString(R.string.no_selection_answer_prompt));
                        return;
                    }
                    break;
                // A type 3 answer must parse as an integer from 0 to 100 inclusive. Input such as
                // "abc" or "150" clears the field and keeps the question; only a valid value is
                // stored in myAnswer, as the entered text.
                case 3:
                    String input = Utils.getInputContent(answerInput);
                    if (TextUtils.isEmpty(input)) {
                        ToastUtil.showToast(context, context.getResources().getString(R.string.no_input_answer_prompt));
                        return;
                    }

                    try {
                        int value = Integer.parseInt(input);
                        if (value > 100 || value < 0) {
                            ToastUtil.showToast(context, "分数要求0到100");
                            answerInput.setText("");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast(context, "请输入数字");
                        answerInput.setText("");
                        return;
                    }
                    currentQuestion.myAnswer = input;
                    break;
                default:
                    // for other question temporarily.
                    break;
            }
            // On the last question the button reads submit and all answers are posted. Otherwise
            // the counter drops, for example from 3 left to 2, and the next case is shown.
            boolean isSubmitState = Utils.isSubmitState(submitButton);
            if (isSubmitState) {
                postAnswers();
            } else {
                leftQuestionNum -= 1;
                showQuestion(nextCase);
            }
        }
    }

    /**
     * 提交答案
     */
    final void postAnswers() {
        // Called by submitAnswer and, for a resend, by RetryDialogListener. The whole case list is
        // serialized each time, and an empty result skips the request.
        String answer = Utils.combineJsonData(context, trialId, caseList);
        Logger.i("ScaleFragment", "拼装数据---->" + answer);
        if (TextUtils.isEmpty(answer)){
            Logger.e("ScaleFragment" , "--------没有数据就不提交了------------>");
        }else{
            // This fragment is the callback, so the reply comes back through onPostNetDataBack.
            NetDataUtil netDataUtil = new NetDataUtil(this);
            netDataUtil.postNetData(true, 0, "http://www.assessment-service.example/front/normalcase/app/saveAnswerRecords", answer, context, handler);
        }
    }

    /**
     * The activity is finished before the next page opens. That page is page 29 when undoExamCount
     * was 0; otherwise it is the next unfinished exam.
     */
    private void onSubmitSuccess() {
        Logger.i("m3", "1--mUndoExamSize------>" + undoExamCount);
        ((ScaleActivity) context).finish();
        if (undoExamCount <= 0) {
            PageSkipUtil.goToDifPage(context, 29, null);
        } else {
            goToUndoExams();
        }
    }

    private void goToUndoExams() {
        // Picks the first exam not marked finished and removes it from the list handed on. If none
        // is unfinished, nextExamId stays 0 and nothing is removed.
        int nextExamId = 0;
        for (PaperExamBean examBean : undoExamList) {
            if (!examBean.isFinished) {
                nextExamId = examBean.id;
                break;
            }
        }
        int targetExamIdPos = -1;
        if (nextExamId > 0) {
            targetExamIdPos = Utils.getTargetExamIdPos(undoExamList, nextExamId);
        }
        if (targetExamIdPos != -1) {
            undoExamList.remove(targetExamIdPos);
        }
        // The keys match those ScaleIntroduceFragment reads in onCreate. finishedExamSize + 1
        // counts the exam just submitted, so 2 becomes 3.
        Bundle data = new Bundle();
        data.putInt("trialId", trialId);
        data.putInt("testExamId", nextExamId);
        data.putInt("totalExamSize", totalExamSize);
        data.putInt("finishedExamSize", finishedExamSize + 1);
        data.putSerializable("undoExamList", undoExamList);
        PageSkipUtil.goToDifPage(context, 26, data);
    }

    /**
     * 弹出退出确认窗口
     */
    public void showExitConfirm() {
        ChoiceDialog choiceDialog =
                new ChoiceDialog(context, "若现在退出测评, 再次开始测评将重新对本套量表进行作答");
        choiceDialog.show();
        choiceDialog.setOptionTexts("去意已决", "继续答题");
        // The listener is attached after show. Its first option ends the test and its second keeps
        // the user answering.
        choiceDialog.setListener(new ExitDialogListener(this, choiceDialog));
    }

    @Override
    public void onClick(View view) {
        // Any exception raised by submitAnswer is caught and printed, so the click handler itself
        // does not throw.
        try {
            switch (view.getId()) {
                case R.id.btn_scale_fragment_lower_next:
                    submitAnswer();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the host activity when context is still null.
        if (context == null) {
            context = getActivity();
        }
        ((YTApplication)context.getApplicationContext()).scaleInProgress = true;
        Bundle data = getArguments();
        // Without arguments, all ids and counts stay 0 and the lists stay null, which
        // initQuestions treats as a missing branch.
        if (data != null) {
            trialId = data.getInt("trialId");
            examId = data.getInt("testExamId");
            totalExamSize = data.getInt("totalExamSize");
            finishedExamSize = data.getInt("finishedExamSize");
            undoExamList = (ArrayList<PaperExamBean>) data.getSerializable("undoExamList");
            branchBean = (PaperBranchBean) data.getSerializable("branchBeanData");
        }
        Logger.i("m3", "---scale-------mTrialId:" + trialId + "   mExamId:" + examId + " mUndoExamList:" + undoExamList + " mTotalExamSize:" + totalExamSize + " mFinishedExamSize:" + finishedExamSize);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scale_layout, container, false);
        // setOnClickListener makes the root clickable even with a null listener, so taps on empty
        // space are consumed here and do not reach views behind it.
        view.setOnClickListener(null);
        setupBars(view);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Clears the scaleInProgress flag set in onCreate. ExitDialogListener also clears it when the
        // user quits.
        super.onDestroy();
        ((YTApplication)getActivity().getApplication()).scaleInProgress = false;
    }

    @Override
    public void onPostNetDataBack(int type, String json) {
        // An empty body and a null parse both show the network-error text, and any code other than
        // 200 or 201 opens the retry dialog. Failures are posted to handler, while the success
        // path calls onSubmitSuccess directly.
        if (TextUtils.isEmpty(json)) {
            handler.post(new ScaleNetErrorToastTask(this));
        } else {
            Gson gson = new Gson();
            BaseJsonBean response = gson.fromJson(json, BaseJsonBean.class);
            if (response == null) {
                handler.post(new ScaleNullResponseToastTask(this));
            } else {
                int responseCode = response.code;
                if (200 == responseCode || 201 == responseCode) {
                    onSubmitSuccess();
                } else {
                    handler.post(new ScaleSubmitFailedTask(this));
                }
            }
        }
    }
}
