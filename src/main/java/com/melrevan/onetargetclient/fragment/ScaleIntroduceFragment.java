/*
 * Shows the guide text of one exam before its questions start. initViews requests the exam by
 * examId, and onNetDataBack parses the reply and posts a task to handler. IntroPaperTask then
 * hands the paper to showGuide, which keeps the paper's first branch and makes the start button
 * visible. Start closes this activity and opens the question screen with that branch and the
 * remaining exams. The exit link goes back, and it is shown only when totalExamSize and the size
 * of undoExamList differ.
 */
package com.melrevan.onetargetclient.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.activity.BaseActivity;
import com.melrevan.onetargetclient.activity.ScaleIntroduceActivity;
import com.melrevan.onetargetclient.bean.PaperBean;
import com.melrevan.onetargetclient.bean.PaperBranchBean;
import com.melrevan.onetargetclient.bean.PaperExamBean;
import com.melrevan.onetargetclient.bean.PaperTotalBean;
import com.melrevan.onetargetclient.config.ApiUrls;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.utils.NetDataUtil;
import com.melrevan.onetargetclient.utils.NetDataUtil.NetDataCallback;
import com.melrevan.onetargetclient.utils.PageSkipUtil;
import com.melrevan.onetargetclient.utils.ToastUtil;
import com.melrevan.onetargetclient.utils.Utils;

import java.util.ArrayList;

/**
 * 量表介绍Fragment
 */
public class ScaleIntroduceFragment extends BaseFragment implements View.OnClickListener, NetDataCallback {

	/**
	 * Every network result reaches the views through a task posted to this handler, which is bound
	 * to the constructing thread's Looper.
	 */
	private Handler handler;
	private int trialId;
	private int examId;
	private TextView guideText;
	private TextView exitText;
	private Button startButton;

	private ArrayList<PaperExamBean> undoExamList;
	private PaperBranchBean branchBean;
	private int totalExamSize;
	private int finishedExamSize;
	private final String logTag = "ScaleIntroduceFragment";

	public ScaleIntroduceFragment() {
		handler = new Handler();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (context == null) {
			context = getActivity();
		}
		Bundle data = getArguments();
		if (data != null) {
			trialId = data.getInt("trialId");
			examId = data.getInt("testExamId");
			totalExamSize = data.getInt("totalExamSize");
			finishedExamSize = data.getInt("finishedExamSize");
			undoExamList = (ArrayList<PaperExamBean>) data.getSerializable("undoExamList");
		}
		Logger.e(logTag, "mTrialId:" + trialId + "   mExamId:" + examId + " mUndoExamList:" + undoExamList + " mTotalExamSize:" + totalExamSize);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_scale_introduce_layout, container, false);
		view.setOnClickListener(null);
		setupBars(view);
		initViews(view);
		return view;
	}

	/**
	 * 从服务器中获取这套量表的详细数据
	 */
	private void loadPaper() {
		// Nothing is requested for an examId of 0 or below, so showGuide is never reached and
		// branchBean stays null.
		if (examId > 0) {
			if (Utils.isNetConnect(context)) {
				String url = ApiUrls.examUrl(examId);
				NetDataUtil netDataUtil = new NetDataUtil(this);
				netDataUtil.getNetData(true, url, context, handler);
			} else {
				ToastUtil.showToast(context, context.getResources().getString(R.string.no_net_prompt));
			}
		}
	}

	private void openScalePage(int examId, int trialId) {
		// The exam about to start is removed from undoExamList: ids [4, 7, 9] with examId 7 leave
		// [4, 9], so ScaleFragment counts only the other exams.
		int examPosition = -1;
		if (examId > 0) {
			examPosition = Utils.getTargetExamIdPos(undoExamList, examId);
		}
		if (examPosition != -1) {
			undoExamList.remove(examPosition);
		}
		Bundle data = new Bundle();
		data.putSerializable("branchBeanData", branchBean);
		data.putInt("testExamId", examId);
		data.putInt("trialId", trialId);
		data.putInt("totalExamSize", totalExamSize);
		data.putInt("finishedExamSize", finishedExamSize);
		data.putSerializable("undoExamList", undoExamList);
		// The keys match those ScaleFragment reads in onCreate, including branchBeanData set by
		// showGuide.
		PageSkipUtil.goToDifPage(context, 27, data);
	}

	/**
	 * 展示量表指导语
	 */
	void showGuide(PaperBean paper) {
		String guide = paper.guide;
		// Only the first branch is used; its case list becomes the question set of the next
		// screen.
		branchBean = paper.lisBranchs.get(0);

		// Eight leading spaces indent the first line of the guide.
		int indent = 8;
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < indent; i++) {
			builder.append(" ");
		}
		builder.append(guide);
		guideText.setText(builder.toString());
		startButton.setVisibility(View.VISIBLE);
	}

	private void initViews(View rootView) {
		// The request starts before the views are looked up. This works because results reach
		// showGuide only through handler.post, in a later message on the handler's thread, after
		// initViews returns.
		loadPaper();
		guideText = (TextView) rootView.findViewById(R.id.tv_introduce_paper_name);
		exitText = (TextView) rootView.findViewById(R.id.tv_introduce_paper_exit);
		int undoSize = 0;
		if (undoExamList != null) {
			undoSize = undoExamList.size();
		}
		// With 3 exams in total and 3 still undone, the exit link is hidden but keeps its space;
		// with 1 undone, it is underlined and shown.
		if ((totalExamSize - undoSize) == 0) {
			exitText.setVisibility(View.INVISIBLE);
		} else {
			exitText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			exitText.setVisibility(View.VISIBLE);
		}

		startButton = (Button) rootView.findViewById(R.id.btn_introduce_paper_start);
		startButton.setOnClickListener(this);
		exitText.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// The intro activity is finished before the question page opens.
			case R.id.btn_introduce_paper_start:
				((ScaleIntroduceActivity) context).finish();
				openScalePage(examId, trialId);
				break;
			// Exit goes back through the host activity's onBackKeyPressed.
			case R.id.tv_introduce_paper_exit:
				((BaseActivity)context).onBackKeyPressed();
				break;
			default:
				break;
		}
	}

	@Override
	public void onNetDataBack(int type, String json) {
		// An empty body and a null parse show the same network-error text. Code 200 passes the
		// paper to showGuide; any other code shows the server's message.
		if (TextUtils.isEmpty(json)) {
			handler.post(new IntroNetErrorToastTask(this));
		} else {
			Gson gson = new Gson();
			PaperTotalBean response = gson.fromJson(json, PaperTotalBean.class);
			if (response == null) {
				handler.post(new IntroNullResponseToastTask(this));
			} else {
				if (200 == response.code) {
					PaperBean paper = response.data.paper;
					handler.post(new IntroPaperTask(this, paper));
				} else {
					String message = response.message;
					handler.post(new IntroMessageTask(this, message));
				}
			}
		}
	}

}
