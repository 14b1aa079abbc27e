/*
 * Tests cover the app's start: splash routing, sign-in with one or several roles, empty-field
 * checks and the SMS password reset. They go through the splash and login screens with the
 * inherited helpers and wait for backend answers. They inspect the application's session fields,
 * the stored user file and the shared preferences. coldStart imitates a restart by finishing every
 * activity and clearing the in-memory session, so only what was persisted decides where the splash
 * leads.
 */
package com.melrevan.onetargetclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.melrevan.onetargetclient.activity.LoginActivity;
import com.melrevan.onetargetclient.activity.RegisterActivity;
import com.melrevan.onetargetclient.bean.UserBean;
import com.melrevan.onetargetclient.framework.ActivityStack;
import com.melrevan.onetargetclient.utils.PageSkipUtil;
import com.melrevan.onetargetclient.utils.SharedPreferencesUtils;
import com.melrevan.onetargetclient.utils.YtSeriaFileUtils;
import com.melrevan.onetargetclient.view.EditView;
import com.melrevan.onetargetclient.view.RoleSelectDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J1 launch, J2 sign in, J3 reset a forgotten password. */
public class LaunchTest extends AppTest {

	@Test
	public void launchWithoutStoredUserOpensLogin() throws Exception {
		// With no stored user, the splash must route to login.
		launch(SplashActivity.class);
		Activity next = follow();
		assertTrue(next instanceof LoginActivity);
	}

	@Test
	public void registerPageDismissesItsLoadingDialogWhenClosed() throws Exception {
		// Page code 2 starts the register page. Its intent is taken from Robolectric's queue and
		// built by hand, so the test keeps the controller and can destroy the page.
		PageSkipUtil.goToDifPage(launch(SplashActivity.class), 2);
		ActivityController<RegisterActivity> page = Robolectric.buildActivity(RegisterActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().windowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		page.pause().stop().destroy();
		// Destroying the page must also dismiss the loading dialog it opened.
		assertFalse(loading.isShowing());
	}

	@Test
	public void signInWithOneRoleOpensHome() throws Exception {
		Activity home = signIn("teacher01", "12345678");
		assertTrue(home instanceof MainActivity);
		// A single-role account's only role, 0, becomes userType without any dialog.
		assertEquals("0", app().userType);
	}

	@Test
	public void launchWithStoredUserResumesHomeUnlessTheKeyIsUnknown() throws Exception {
		signIn("teacher01", "12345678");
		// This is the key handed out at sign-in; the cold start must restore the same key.
		String key = app().appKey;
		Activity home = coldStart();
		assertTrue(home instanceof MainActivity);
		assertEquals(key, app().appKey);
		assertEquals("0", app().userType);
		// the Home menu of role 0 reaches an authenticated call: 系统通知 lists the notices
		GridView menu = (GridView) view(home, R.id.home_menu_grid);
		// The menu for role 0 has two items, so position 1 is the notices entry.
		waitUntil("the menu", () -> menu.getAdapter() != null && menu.getAdapter().getCount() == 2);
		menu.performItemClick(null, 1, 1);
		Activity notices = follow();
		ListView list = (ListView) view(notices, R.id.notice_list_view);
		waitUntil("the notices", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

		// Overwriting the stored login key with one the backend does not know must send the next
		// cold start back to login.
		SharedPreferencesUtils.setSharedPreferences(app(), "onetarget", "login_key", "UnknownKey000000");
		assertTrue(coldStart() instanceof LoginActivity);
	}

	@Test
	public void signInWithSeveralRolesKeepsTheChosenRole() throws Exception {
		Activity login = loginPage();
		// the push service has handed out no device token yet
		app().deviceToken = null;
		submit(login, "multi01", "12345678");
		waitUntil("the role dialog", () -> ShadowDialog.getLatestDialog() instanceof RoleSelectDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Tag 2 picks role 2 out of the account's roles 0, 1, 2 and 4.
		dialog.findViewById(R.id.dlg_role_root).findViewWithTag("2").performClick();
		assertTrue(follow() instanceof MainActivity);
		assertEquals("2", app().userType);
		// The stored user keeps only the chosen role, while the roles preference keeps every role
		// joined with a vertical bar.
		assertEquals("2", new YtSeriaFileUtils<UserBean>().readObject(app(), "user").getRoles());
		assertEquals("0|1|2|4", SharedPreferencesUtils.getSharedPreferences(app(), "onetarget", "roles", ""));
	}

	@Test
	public void signInRefusesOtherTypesAndWrongPasswords() throws Exception {
		Activity login = loginPage();
		// Each of the two refusals has its own toast, and neither starts an activity or sets a
		// current user.
		submit(login, "student01", "12345678");
		waitUntil("the refusal", () -> "账号或密码错误！".equals(toast()));
		submit(login, "teacher01", "00000000");
		waitUntil("the failure", () -> "登录失败！账号或密码错误".equals(toast()));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertNull(app().currentUser);
	}

	@Test
	public void signInWithAnEmptyFieldFocusesItAndSendsNothing() throws Exception {
		Activity login = loginPage();
		click(login, R.id.login_button);
		// An empty username field takes the focus, and the password is checked only after the
		// username is filled.
		assertTrue(view(login, R.id.ev_username).hasFocus());
		type(login, R.id.ev_username, "teacher01");
		click(login, R.id.login_button);
		assertTrue(view(login, R.id.ev_password).hasFocus());
		// a login sent with a blank field would have been answered with a failure toast
		type(login, R.id.ev_password, "12345678");
		click(login, R.id.login_button);
		assertTrue(follow() instanceof MainActivity);
		// The count covers the earlier empty-field clicks too, so they produced no toast of any
		// kind.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void resetWithTheSmsCodeCountsDownThenSetsTheNewPassword() throws Exception {
		Activity reset = resetPage();
		type(reset, R.id.reset_phone, "13800002002");
		click(reset, R.id.reset_get_code);
		// The button text becomes a seconds countdown matching digits then s, and the backend
		// records the last code it sent.
		waitUntil("the code", () -> backend.lastSmsCode() != null && text(reset, R.id.reset_get_code).matches("\\d+s"));
		// The button stays disabled while it counts down.
		assertFalse(view(reset, R.id.reset_get_code).isEnabled());
		assertNotEquals("密码重置成功！", toast());
		// Requesting the code alone must neither report a reset nor close the page.
		assertFalse(reset.isFinishing());

		type(reset, R.id.reset_code_edit, backend.lastSmsCode());
		type(reset, R.id.reset_password, "87654321");
		type(reset, R.id.rest_confirm, "87654321");
		click(reset, R.id.reset_confirm);
		waitUntil("the reset", () -> "密码重置成功！".equals(toast()) && reset.isFinishing());
		// Signing in with the new password proves the backend stored it.
		assertTrue(signIn("teacher01", "87654321") instanceof MainActivity);
	}

	@Test
	public void resetRefusesUnknownPhonesMismatchesAndWrongCodes() throws Exception {
		Activity reset = resetPage();
		// A phone the backend does not know makes the code request fail.
		type(reset, R.id.reset_phone, "13700000000");
		click(reset, R.id.reset_get_code);
		waitUntil("the SMS failure", () -> "发送验证码失败，请稍后重试！".equals(toast()));

		type(reset, R.id.reset_code_edit, "000000");
		type(reset, R.id.reset_password, "87654321");
		type(reset, R.id.rest_confirm, "87654322");
		click(reset, R.id.reset_confirm);
		// The mismatch is caught on the page: the toast shows at once without a wait, and both
		// password fields are cleared.
		assertEquals("两次密码不一致请重新输入！", toast());
		assertEquals("", ((EditView) view(reset, R.id.reset_password)).getText() + ((EditView) view(reset, R.id.rest_confirm)).getText());

		type(reset, R.id.reset_password, "87654321");
		type(reset, R.id.rest_confirm, "87654321");
		// With matching passwords the request goes out, but the code 000000 was never sent, so the
		// reset fails and the page stays open.
		click(reset, R.id.reset_confirm);
		waitUntil("the reset failure", () -> "密码重置失败！".equals(toast()));
		assertFalse(reset.isFinishing());
	}

	/** The app's next start: only the stored "user" file and preferences remain. */
	private static Activity coldStart() throws Exception {
		// Every activity is finished and the in-memory session is cleared, so only the stored file
		// and preferences survive.
		ActivityStack.getInstance().finishAll();
		app().currentUser = null;
		app().appKey = null;
		app().accessToken = "";
		app().userType = "";
		launch(SplashActivity.class);
		return follow();
	}


	private static Activity resetPage() throws Exception {
		Activity login = loginPage();
		// The forgotten-password link on the login page opens the reset page.
		click(login, R.id.forget_password_tv);
		return follow();
	}
}
