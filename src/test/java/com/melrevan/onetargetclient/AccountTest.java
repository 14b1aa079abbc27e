/*
 * Robolectric tests that drive the app from its splash screen through sign-in, the notices pages,
 * My page, settings, password change, feedback and the Home back key, with the StubBackend from
 * AppTest answering every request. A test starts an activity and picks up each intent the app then
 * starts, either with follow(), which launches it, or with started(), which only returns it so its
 * component and extras can be checked. Then it checks views, toasts, dialogs and stored state. The
 * helpers build on each other: passwordPage goes through settingsPage, which goes through myPage,
 * which goes through signIn. clickBar keeps a static timestamp, because the title bar drops clicks
 * that come too close together.
 */
package com.melrevan.onetargetclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrevan.onetargetclient.activity.AboutUsActivity;
import com.melrevan.onetargetclient.activity.FeedbackActivity;
import com.melrevan.onetargetclient.activity.LoginActivity;
import com.melrevan.onetargetclient.activity.SettingActivity;
import com.melrevan.onetargetclient.activity.SystemMsgActivity;
import com.melrevan.onetargetclient.bean.UserBean;
import com.melrevan.onetargetclient.utils.YtSeriaFileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J17-J26: notices, my page, role switch, log out, password change, feedback, settings, about, exit. */
public class AccountTest extends AppTest {
	/**
	 * The password every account here signs in with, and the old password in the password-change
	 * tests.
	 */
	private static final String PWD = "12345678";

	@Test
	public void taskNoticesOpenFromTheHomeMenuAndTheBottomLoadsMore() throws Exception {
		// The menu item is matched by its text, so the test does not depend on where it sits in
		// the grid.
		Activity notices = menu(signIn("teacher01", PWD), "系统通知");
		assertEquals("系统通知", text(notices, R.id.page_title));
		// The first load gives ten rows; notices() waits for that exact count.
		ListView list = notices(notices, 10);
		assertRow(list, "请完成《2025年教师专业能力测评》", "测评将于2025-07-15截止，请尽快完成。", "2025-06-01 09:00");
		// Selecting the last of the ten rows (index 9) makes the page fetch more, and the count
		// goes from 10 to 11.
		list.setSelection(9); // to the very bottom
		notices(notices, 11);
		// With 11 rows the last index is 10, so this second scroll to the bottom loads the twelfth
		// row.
		list.setSelection(10); // the bottom again: one more
		notices(notices, 12);
	}

	@Test
	public void systemMessagesOpenFromMyPage() throws Exception {
		Activity my = myPage("teacher01");
		click(my, R.id.message_item);
		Activity messages = follow();
		assertEquals("系统消息", text(messages, R.id.page_title));
		assertRow(notices(messages, 10), "系统升级通知", "系统将于本周六22:00-24:00进行升级维护，届时暂停服务。", "2025-06-01 09:00");
	}

	/**
	 * The page is launched straight from an intent with no sign-in, so there is no session, and
	 * type 19 picks the notice list.
	 */
	@Test
	public void refusedNoticesShowTheEmptyView() throws Exception {
		// No session: the server refuses the list.
		Activity notices = launch(new Intent(RuntimeEnvironment.getApplication(), SystemMsgActivity.class)
				.putExtra("type_dif_home_item", 19));
		waitUntil("the empty view", () -> view(notices, R.id.empty_view).getVisibility() == View.VISIBLE);
	}

	@Test
	public void switchedRoleIsKeptAndHomeShowsItsMenuAgain() throws Exception {
		// multi01 has several roles, so instead of going on to Home the login shows a role dialog
		// and the test must pick a role first.
		submit(loginPage(), "multi01", PWD);
		waitUntil("the role dialog", () -> ShadowDialog.getLatestDialog() != null);
		pickRole("0");
		// A controller is kept instead of an activity so that Home can later be paused, stopped
		// and restarted as the system would do.
		ActivityController<Activity> home = controller(started());
		// With role 0 the Home menu has 2 items; after the switch to role 2 it has 6.
		assertEquals(2, grid(home.get()).getCount());
		clickBar(home.get(), R.id.switch_role_layout);
		// Home is stopped the way it is when My page covers it, so its restart at the end goes
		// through the activity's own restart path.
		home.pause().stop();
		Activity my = follow();
		assertEquals(View.VISIBLE, view(my, R.id.query_layout).getVisibility());
		clickBar(my, R.id.query_layout);
		// The role dialog tags one view with each role code it offers, so each code is looked up
		// by tag.
		for (String role : new String[] {"0", "1", "2", "4"}) {
			assertNotNull(role, roleView(role));
		}
		pickRole("2");
		assertEquals("角色: 校领导", title(my, R.id.role_item));
		// The new role is kept in two places, the application field and the serialized "user"
		// file, and both are checked.
		assertEquals("2", app().userType);
		assertEquals("2", new YtSeriaFileUtils<UserBean>().readObject(my, "user").getRoles());
		back(my);
		assertTrue(my.isFinishing());
		// Restarting and resuming Home makes it rebuild its menu for the new role; idling the
		// looper runs the work that posts.
		home.restart().resume(); // the user is back on Home
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(6, grid(home.get()).getCount());
	}

	@Test
	public void myPageShowsTheAccountAndOpensItsRows() throws Exception {
		Activity my = myPage("head01");
		assertEquals("我的", text(my, R.id.page_title));
		assertEquals("角色: 班主任", title(my, R.id.role_item));
		assertEquals("head01", subtitle(my, R.id.account_item));
		assertEquals("13800002001", subtitle(my, R.id.phone_item));
		click(my, R.id.consult_item);
		assertEquals(FeedbackActivity.class.getName(), started().getComponent().getClassName());
		click(my, R.id.message_item);
		Intent messages = started();
		assertEquals(SystemMsgActivity.class.getName(), messages.getComponent().getClassName());
		// From My page the message row passes type 6, not the 19 used for the list opened without
		// a session.
		assertEquals(6, messages.getIntExtra("type_dif_home_item", 0));
		click(my, R.id.setting_item);
		assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void logOutClosesEverythingAndTheNextLaunchAsksToSignIn() throws Exception {
		Activity home = signIn("teacher01", PWD);
		clickBar(home, R.id.switch_role_layout);
		Activity my = follow();
		click(my, R.id.logout_btn);
		assertTrue(follow() instanceof LoginActivity);
		// Log out finishes every open page, not only My page, then clears the signed-in user and
		// deletes the "user" file.
		assertTrue(home.isFinishing() && my.isFinishing());
		assertNull(app().currentUser);
		assertFalse(new File(my.getFilesDir(), "user").exists());
		// Because the saved user is gone, a fresh launch of the splash page goes to the login page
		// again instead of to Home.
		launch(SplashActivity.class);
		assertTrue(follow() instanceof LoginActivity);
	}

	@Test
	public void changedPasswordSignsOutAndTheNewOneSignsIn() throws Exception {
		// passwordPage signs in as teacher01 and goes through My page and Settings to the password
		// form.
		Activity page = passwordPage();
		passwords(page, PWD, "87654321", "87654321");
		Activity login = follow();
		assertEquals("密码修改成功！", toast());
		assertTrue(login instanceof LoginActivity);
		submit(login, "teacher01", "87654321");
		assertTrue(follow() instanceof MainActivity);
	}

	@Test
	public void passwordChangeChecksTheConfirmationAndTheOldPassword() throws Exception {
		Activity page = passwordPage();
		// The confirmation differs from the new password in its last digit. Both new fields are
		// cleared, and the old password stays typed.
		passwords(page, PWD, "87654321", "87654320");
		assertEquals("两次密码不一致请重新输入！", toast());
		assertEquals("", input(page, R.id.password_change_new).getText().toString());
		assertEquals("", input(page, R.id.password_change_confirm).getText().toString());
		assertEquals(PWD, input(page, R.id.password_change_old).getText().toString());
		// A wrong old password reaches the server and fails there, so the failure toast arrives
		// later and has to be waited for.
		passwords(page, "11111111", "87654321", "87654321");
		waitUntil("the failure toast", () -> "密码修改失败！".equals(toast()));
		assertFalse(page.isFinishing());
		backend.stop();
		// Clearing the toast shadow keeps waitUntil from matching the toast that the previous
		// attempt left.
		ShadowToast.reset();
		passwords(page, PWD, "87654321", "87654321");
		waitUntil("the failure toast on a network error", () -> "密码修改失败！".equals(toast()));
		assertFalse(page.isFinishing());
	}

	@Test
	public void feedbackIsSentWithTheTitleBarSubmit() throws Exception {
		click(myPage("teacher01"), R.id.consult_item);
		Activity page = follow();
		EditText input = (EditText) view(page, R.id.feedback_input);
		assertEquals(View.VISIBLE, view(page, R.id.submit_layout).getVisibility());
		assertEquals(View.GONE, view(page, R.id.switch_role_layout).getVisibility());
		// Text made only of spaces counts as empty and gets the prompt toast.
		input.setText("  ");
		clickBar(page, R.id.submit_layout);
		assertEquals("请输入您宝贵的意见", toast());
		input.setText("希望增加导出功能");
		clickBar(page, R.id.submit_layout);
		// Option B of the success dialog keeps the page open and clears the input; option A
		// (below) closes the page.
		choose(dialog("提交成功"), R.id.dlg_choice_optionB);
		assertEquals("", input.getText().toString());
		assertFalse(page.isFinishing());
		input.setText("再提一条");
		clickBar(page, R.id.submit_layout);
		choose(dialog("提交成功"), R.id.dlg_choice_optionA);
		assertTrue(page.isFinishing());
	}

	@Test
	public void contactServiceAsksThenDials() throws Exception {
		click(myPage("teacher01"), R.id.consult_item);
		Activity page = follow();
		click(page, R.id.contact_item);
		// Option A cancels the call, so no activity is started.
		choose(dialog("确认要拨打吗 ?"), R.id.dlg_choice_optionA);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		click(page, R.id.contact_item);
		choose(dialog("确认要拨打吗 ?"), R.id.dlg_choice_optionB);
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}

	@Test
	public void settingsOpenFeedbackAndAboutUs() throws Exception {
		Activity settings = settingsPage();
		assertEquals("设置", text(settings, R.id.page_title));
		assertEquals(View.GONE, view(settings, R.id.setting_msg_push).getVisibility());
		assertEquals("检查新版本", title(settings, R.id.setting_version));
		click(settings, R.id.setting_feedback);
		assertEquals(FeedbackActivity.class.getName(), started().getComponent().getClassName());
		click(settings, R.id.setting_about);
		Activity about = follow();
		assertTrue(about instanceof AboutUsActivity);
		assertEquals("关于我们", text(about, R.id.page_title));
		String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
		// The page falls back to 1.0.0 when the package has no versionName, and the expected text
		// repeats that rule.
		assertEquals("版本:  " + (version == null ? "1.0.0" : version), text(about, R.id.about_version));
		assertEquals("www.company.example", subtitle(about, R.id.about_web_site));
		assertEquals("400-000-0000", subtitle(about, R.id.about_phone));
		assertEquals("example_account", subtitle(about, R.id.about_wechat));
	}

	@Test
	public void versionRowTellsWhetherANewerVersionExists() throws Exception {
		Activity settings = settingsPage();
		click(settings, R.id.setting_version);
		waitUntil("the up-to-date toast", () -> "当前已是最新版本".equals(toast()));
		// The backend now reports 1.0.1, a newer version, so the same row shows it in the toast.
		backend.set("version", "1.0.1");
		click(settings, R.id.setting_version);
		waitUntil("the newer version", () -> "发现新版本: 1.0.1".equals(toast()));
		backend.stop();
		click(settings, R.id.setting_version);
		waitUntil("the network error", () -> settings.getString(R.string.network_error_tips).equals(toast()));
	}

	@Test
	public void backOnHomeAsksFirstAndASecondBackWithinThreeSecondsExits() throws Exception {
		Activity home = signIn("teacher01", PWD);
		String again = home.getString(R.string.press_again_to_exit);
		back(home);
		assertEquals(again, toast());
		// waitUntil runs in real time (20 ms sleeps, 15 s at most), so this waits until the exit
		// window has closed on its own.
		waitUntil("the exit window to close", () -> !app().exitPending);
		ShadowToast.reset();
		// The window has closed, so this back only asks again; the third back, inside the new
		// window, finishes Home.
		back(home);
		assertEquals(again, toast());
		assertFalse(home.isFinishing());
		back(home);
		assertTrue(home.isFinishing());
	}

	// ---- helpers ----

	static ActivityController<Activity> controller(Intent intent) throws Exception {
		// The class is loaded from the intent's component name, which is why the cast cannot be
		// checked.
		@SuppressWarnings("unchecked")
		Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume; the window focus is then
		// given, as the system would give it.
		ActivityController<Activity> c = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
		// Idling runs whatever the new activity posted to the main looper before it is handed
		// back.
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	/**
	 * Works like AppTest.follow(), but returns the intent without launching it, so callers can
	 * check its extras or build a controller.
	 */
	static Intent started() throws Exception {
		final Intent[] next = new Intent[1];
		// getNextStartedActivity takes the intent off the queue, so an intent that is read once is
		// gone; the array lets the lambda keep it.
		waitUntil("an activity to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * Waits until the menu adapter has at least one item, because the menu is filled after a
	 * network reply.
	 */
	static GridView grid(Activity home) throws Exception {
		GridView grid = (GridView) view(home, R.id.home_menu_grid);
		waitUntil("the menu", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		return grid;
	}

	static ListView notices(Activity page, int count) throws Exception {
		ListView list = (ListView) view(page, R.id.notice_list_view);
		// Needs the exact count, so a list that grows past it before the check would time out.
		waitUntil(count + " notices", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}

	static void assertRow(ListView list, String title, String content, String time) {
		// Row 0 is built directly through the adapter, with no recycled view, so it does not
		// depend on the list having been laid out.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(title, ((TextView) row.findViewById(R.id.header_name)).getText().toString());
		assertEquals(content, ((TextView) row.findViewById(R.id.notice_content)).getText().toString());
		assertEquals(time, ((TextView) row.findViewById(R.id.release_time)).getText().toString());
	}

	static Activity myPage(String account) throws Exception {
		// The switch_role_layout button in Home's title bar opens My page.
		clickBar(signIn(account, PWD), R.id.switch_role_layout);
		return follow();
	}

	static Activity settingsPage() throws Exception {
		click(myPage("teacher01"), R.id.setting_item);
		return follow();
	}

	static Activity passwordPage() throws Exception {
		click(settingsPage(), R.id.setting_change_password);
		return follow();
	}

	/**
	 * Fills the old, new and confirm fields, then taps OK; the result comes as a toast or a new
	 * page.
	 */
	static void passwords(Activity page, String old, String fresh, String confirm) {
		type(page, R.id.password_change_old, old);
		type(page, R.id.password_change_new, fresh);
		type(page, R.id.password_change_confirm, confirm);
		click(page, R.id.password_change_ok_btn);
	}

	static TextView input(Activity page, int id) {
		// Each field is an EditView, and its editable text sits in an inner view with id
		// view_edit_input_edit.
		return (TextView) view(page, id).findViewById(R.id.view_edit_input_edit);
	}

	static String title(Activity page, int id) {
		return ((TextView) view(page, id).findViewById(R.id.title)).getText().toString();
	}

	static String subtitle(Activity page, int id) {
		return ((TextView) view(page, id).findViewById(R.id.subtitle)).getText().toString();
	}

	/**
	 * Static, so it carries over between calls and between tests; it starts at 0, so the first bar
	 * click does not wait.
	 */
	static long lastBarClick;

	/** Title-bar buttons drop a click that comes less than 400 ms after the last one. */
	static void clickBar(Activity page, int id) throws Exception {
		// The wait must pass 400 ms, because the title bar drops a click that comes sooner than
		// that.
		waitUntil("the title bar to take a click", () -> System.currentTimeMillis() - lastBarClick > 400);
		click(page, id);
		lastBarClick = System.currentTimeMillis();
	}

	static void back(Activity page) {
		// Only the key-down is sent, and the back handling shown by these tests acts on it; idling
		// runs the toast and any finish.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View roleView(String role) {
		// The roles in the dialog are found by their tag under dlg_role_root, and the tag is the
		// role code as a String.
		return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_role_root)).findViewWithTag(role);
	}

	static void pickRole(String role) {
		roleView(role).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Dialog dialog(String title) throws Exception {
		// Waits for a dialog that is showing and whose title matches, since the dialog may come
		// only after a server reply.
		waitUntil("the dialog " + title, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_choice_title)).getText().toString()));
		return ShadowDialog.getLatestDialog();
	}

	static void choose(Dialog dialog, int option) {
		// The option is clicked inside the dialog, then the main looper is idled to run its
		// effect.
		dialog.findViewById(option).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
