/*
 * Base for the app's activities: each instance pushes itself onto ActivityStack in onCreate, sets
 * the activity_base layout and removes itself from the stack in onDestroy. Session fields on
 * YTApplication (appKey, accessToken, userType, currentUser) are written to the instance state on
 * save and copied back in onCreate when the application's appKey is null. The back key goes from
 * onKeyDown through onBackKeyPressed to handleBackPress. That path gives MainActivity a two-press
 * exit, using the application-wide exitPending flag and a timed task, and lets a running scale
 * show a confirmation instead of closing. The call*Handler methods pass an action to the
 * application's current fragment when it has the expected type.
 */
package com.melrevan.onetargetclient.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.melrevan.onetargetclient.MainActivity;
import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.bean.UserBean;
import com.melrevan.onetargetclient.config.AppConstants;
import com.melrevan.onetargetclient.fragment.FeedbackFragment;
import com.melrevan.onetargetclient.fragment.ScaleFragment;
import com.melrevan.onetargetclient.fragment.TeacherListFragment;
import com.melrevan.onetargetclient.fragment.UserCenterFragment;
import com.melrevan.onetargetclient.framework.ActivityStack;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.utils.PageSkipUtil;
import com.melrevan.onetargetclient.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity extends FragmentActivity {
	private String logTag = "BaseActivity";
	/**
	 * One timer per activity; onDestroy cancels it, which also drops any exit task still scheduled
	 * on it.
	 */
	private Timer exitTimer = new Timer();
	/**
	 * The exit task scheduled most recently by toggleExitConfirm, kept so it can be cancelled
	 * before a new one replaces it and again in onDestroy.
	 */
	private TimerTask exitTask = null;

	/**
	 * Handle back press.
	 * 
	 * @return <b>true</b> if current activity handled the back press.
	 */
	private boolean handleBackPress() {
		// false means the caller runs the default back behaviour, which finishes the activity.
		boolean handled = false;
		if (this instanceof MainActivity) {
			toggleExitConfirm();
			handled = true;
			return handled;
		}
		// When the user center is the only activity left, page 24 is opened first. handled stays
		// false, so the default back still finishes this activity.
		if (this instanceof UserCenterActivity) {
			if (ActivityStack.getInstance().getActivityCount() == 1)
				PageSkipUtil.goToDifPage(this, 24, null);
		} else if (this instanceof ScaleActivity) {
			// While no scale is in progress, back falls through to the default finish.
			if (((YTApplication) this.getApplication()).scaleInProgress) {
				// Back is consumed here, so the activity stays open and the current ScaleFragment,
				// if it is one, shows its exit confirmation.
				callScaleHandler();
				handled = true;
				return handled;
			}
		}
		return handled;
	}

	/**
	 * First back press shows a hint and schedules exitTask; a second press exits the app.
	 */
	private void toggleExitConfirm() {
		// exitPending lives on the application object, so it is shared by every activity and not
		// reset when this one is recreated.
		if (!((YTApplication) getApplication()).exitPending) {
			// Cancelling the earlier task keeps at most one of them scheduled on this timer.
			if (exitTask != null) {
				exitTask.cancel();
			}
			((YTApplication) getApplication()).exitPending = true;
			ToastUtil.showToast(this, R.string.press_again_to_exit);
			exitTask = new ExitConfirmResetTask(this);
			// The task runs once on this activity's timer after AppConstants.delayMillis.
			exitTimer.schedule(exitTask, AppConstants.delayMillis);
		} else {
			((YTApplication) getApplication()).exitPending = false;
			// The flag is cleared before exiting so the next first press again shows the hint and
			// does not exit.
			exitApp();
		}
	}

	/**
	 * Remove self from the application and finish all activities.
	 */
	private void exitApp() {
		((YTApplication) getApplication()).removeActivity(this);
		// Finishes every activity still held by ActivityStack, which ends the visible app.
		ActivityStack.getInstance().finishAll();
	}

	/**
	 * Go to page type 5.
	 */
	public void goToUserCenter() {
		// Uses the two-argument goToDifPage overload, so no bundle is passed.
		PageSkipUtil.goToDifPage(this, 5);
	}

	/**
	 * Let the current TeacherListFragment show its filter popup.
	 */
	public void callCategoryHandler() {
		// The current fragment can be null, or of another type; in either case the call does
		// nothing.
		BaseFragment fragment = ((YTApplication) getApplication()).getCurrentTask();
		if (fragment == null)
			return;
		if (fragment instanceof TeacherListFragment) {
			((TeacherListFragment) fragment).showFilterPopup();
		}
	}

	/**
	 * Let the current FeedbackFragment submit its feedback.
	 */
	public void callSubmitHandler() {
		// Does nothing unless the current fragment is a FeedbackFragment.
		BaseFragment fragment = ((YTApplication) getApplication()).getCurrentTask();
		if (fragment == null)
			return;
		if (fragment instanceof FeedbackFragment) {
			((FeedbackFragment) fragment).submitFeedback();
		}
	}

	/**
	 * Let the current UserCenterFragment show its role dialog.
	 */
	public void callSwitchRoleHandler() {
		// Does nothing unless the current fragment is a UserCenterFragment.
		BaseFragment fragment = ((YTApplication) getApplication()).getCurrentTask();
		if (fragment == null)
			return;
		if (fragment instanceof UserCenterFragment) {
			((UserCenterFragment) fragment).showRoleDialog();
		}
	}

	/**
	 * Let the current ScaleFragment show its exit confirmation.
	 */
	public void callScaleHandler() {
		// Also called from handleBackPress while a scale is in progress; does nothing for any
		// other fragment type.
		BaseFragment fragment = ((YTApplication) getApplication()).getCurrentTask();
		if (fragment == null)
			return;
		if (fragment instanceof ScaleFragment) {
			((ScaleFragment) fragment).showExitConfirm();
		}
	}

	/**
	 * Handle logic when back key was pressed on devices.
	 * 
	 * @return always true.
	 */
	public boolean onBackKeyPressed() {
		// Exceptions from either path are printed, and the key counts as handled either way.
		try {
			// A handled press returns at once. Otherwise super.onBackPressed applies the default
			// back, which normally finishes the activity.
			if (handleBackPress())
				return true;
			else
				super.onBackPressed();
		} catch (Exception e) {
			// The exception is only printed, and true is still returned, so the key never reaches
			// the framework.
			e.printStackTrace();
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.d(logTag, "onCreate");
		// Values are restored before super.onCreate, so they are already set when the framework
		// restores saved fragments.
		if (savedInstanceState != null) {
			// Only an empty session is filled, so a live application session is never overwritten
			// by older saved values. The keys must match those written in onSaveInstanceState.
			if (((YTApplication) getApplication()).appKey == null) {
				((YTApplication) getApplication()).appKey = savedInstanceState.getString("key");
				((YTApplication) getApplication()).accessToken = savedInstanceState.getString("access_token");
				((YTApplication) getApplication()).userType = savedInstanceState.getString("userType");
				((YTApplication) getApplication()).currentUser = (UserBean) savedInstanceState.getSerializable("user");
			}
		}
		super.onCreate(savedInstanceState);
		// Pairs with finishActivity in onDestroy, so the stack tracks each live instance.
		ActivityStack.getInstance().push(this);
		setContentView(R.layout.activity_base);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().finishActivity(this);
		// The field is nulled after cancelling, so a repeated onDestroy skips it. A cancelled
		// Timer cannot schedule again.
		if (exitTimer != null) {
			exitTimer.cancel();
			exitTimer = null;
		}
		// Cancelling the task as well means it cannot run after the activity is gone.
		if (exitTask != null) {
			exitTask.cancel();
			exitTask = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed here, so the framework's onBackPressed runs only through the super call
		// in onBackKeyPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return onBackKeyPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Logger.d(logTag, "onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Logger.d(logTag, "onSaveInstanceState");
		// Stores the application's session fields under the keys onCreate reads back. currentUser
		// goes in as a Serializable and is cast back to UserBean there.
		outState.putString("key", ((YTApplication) getApplication()).appKey);
		outState.putString("access_token", ((YTApplication) getApplication()).accessToken);
		outState.putString("userType", ((YTApplication) getApplication()).userType);
		outState.putSerializable("user", ((YTApplication) getApplication()).currentUser);
		super.onSaveInstanceState(outState);
	}
}
