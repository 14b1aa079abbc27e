/*
 * Runs the reset-password page: a phone field, an SMS code field and the new password entered
 * twice. Each click first needs a non-null context and a network connection; get-code sends the
 * SMS request and starts a one-second countdown, while confirm checks the two passwords and sends
 * the code with the new password. Countdown ticks run on a Timer thread and reach the button
 * through handler, a CountdownHandler that reads countdown and getCodeButton. Network callbacks
 * post toast runnables through the same handler; the success toast then calls onComplete to finish
 * the activity.
 */
package com.melrevan.onetargetclient.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.callback.MessageCallback;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.utils.ToastUtil;
import com.melrevan.onetargetclient.utils.Utils;
import com.melrevan.onetargetclient.view.EditView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName:ResetPasswordFragment
 * @Description: 重置密码
 *
 */
public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener,
		MessageCallback {

	private TextView tipView;
	private EditView phoneInput;
	private RelativeLayout codeLayout;
	private EditView codeInput;
	/**
	 * Package-visible so CountdownHandler can restyle it.
	 */
	TextView getCodeButton;
	private EditView passwordInput;
	private EditView confirmInput;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Seconds left; written by the timer task and read by CountdownHandler for the label.
	 */
	int countdown;
	/**
	 * One handler carries both the countdown messages and the toast runnables posted from network
	 * callbacks.
	 */
	@SuppressLint ("HandlerLeak") private Handler handler = new CountdownHandler(this);

	private void initInputs() {
		// Sets context from the activity when unset; onClick returns silently while it stays null.
		if(context == null){
			context = getActivity();
		}
		phoneInput.setHint("输入手机号码");
		phoneInput.setInputType(1);
		
		codeInput.setHint("输入验证码");
		codeInput.setBottomLineVisibility(false);
		
		passwordInput.setHint("输入8~16位的新密码");
		passwordInput.setInputType(2);
		confirmInput.setHint("再次输入新密码");
		confirmInput.setInputType(2);
	}
	
	private void initViews(View view) {
		bindViews(view);
		initInputs();
	}

	private void bindViews(View view) {
		tipView = (TextView) view.findViewById(R.id.reset_tip);
		phoneInput = (EditView) view.findViewById(R.id.reset_phone);
		codeLayout = (RelativeLayout) view.findViewById(R.id.reset_code);
		codeInput = (EditView) view.findViewById(R.id.reset_code_edit);
		getCodeButton = (TextView) view.findViewById(R.id.reset_get_code);
		getCodeButton.setOnClickListener(this);
		passwordInput = (EditView) view.findViewById(R.id.reset_password);
		confirmInput = (EditView) view.findViewById(R.id.rest_confirm);
		view.findViewById(R.id.reset_confirm).setOnClickListener(this);;
	}
	
	/**
	 * 重置密码
	 */
	private void resetPassword(){
		if (this.passwordInput.getText() == null || this.confirmInput.getText() == null) {
			ToastUtil.showToast(getContext(), "密码不能为空！");
		} else if (!this.passwordInput.getText().equals(this.confirmInput.getText())) {
			ToastUtil.showToast(getContext(), "两次密码不一致请重新输入！");
			// Both fields are cleared after a mismatch, so both passwords have to be typed again.
			this.passwordInput.clearText();
			this.confirmInput.clearText();
		} else {
			DataFromNetUtil dataFromNetUtil = new DataFromNetUtil(getActivity(),this);
			// The request carries the SMS code and the new password; its result comes back through
			// this fragment's callbacks.
			dataFromNetUtil.updatePwdBySms(codeInput.getText(), passwordInput.getText());
		}
	}
	
	/**
	 * 发送短信验证码
	 */
	private void sendSmsCode(){
		DataFromNetUtil dataFromNetUtil = new DataFromNetUtil(getActivity(),this);
		// The countdown starts right after the request is sent, without waiting for its result,
		// and the button is disabled at once.
		dataFromNetUtil.sendSms(phoneInput.getText());
		// The button counts down once a second from 60; CountdownHandler restores it at 0.
		getCodeButton.setEnabled(false);
		countdown = 60;
		// One Timer is kept across clicks; each click schedules a new task on it.
		if (timer == null) {
			timer = new Timer();
		}
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// Decrementing before sending gives messages 59, 58 down to 0; the 0 message
				// restores the button in CountdownHandler, and the task cancels itself after
				// sending it.
				handler.sendEmptyMessage(--countdown);
				if (countdown == 0) {
					cancel();
				}
			}
		};
		// The first tick runs at once, then every 1000 ms, so 0 is sent about 59 seconds after the
		// click.
		timer.schedule(timerTask, 0, 1000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.reset_password, container, false);
		view.setOnClickListener(null);
		setupBars(view);
		initViews(view);
		return view;
	}

	
	/**
	 * Called by ResetSuccessToast after the success message; finishing the activity closes the
	 * page.
	 */
	public void onComplete() {
		getActivity().finish();
	}

	@Override
	public void onSuccess(String data) {
		handler.post(new ResetSuccessToast(this));
	}

	@Override
	public void onError(String code, String message) {
		handler.post(new SmsFailedToast(this));
	}

	@Override
	public void onFailure(String message) {
		handler.post(new ResetFailedToast(this));
	}
		
	@Override
	public void onClick(View view) {
		if(context == null){
			return;
		}
		if(!Utils.isNetConnect(context)){
			ToastUtil.showToast(context, context.getString(R.string.net_error));
			return;
		}
		switch (view.getId()) {
			case R.id.reset_confirm:
				resetPassword();
				break;
			case R.id.reset_get_code:
				sendSmsCode();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the timer and task means no further countdown messages are sent once the page
		// is destroyed.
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
