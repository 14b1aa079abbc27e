package com.melrevan.onetargetclient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.melrevan.backend.StubBackend;
import com.melrevan.onetargetclient.framework.ActivityStack;
import com.melrevan.onetargetclient.view.EditView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Host setup for the tests: the backend replacement on a free port with the JVM proxy setting
 * pointing at it, and helpers that start activities the way the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected StubBackend backend;

	@Before
	public void startHost() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		SoLoader.setInTestMode();
		backend = StubBackend.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.port()));
	}

	@After
	public void stopHost() {
		ActivityStack.getInstance().finishAll();
		backend.stop();
	}

	/** Runs the main looper until the condition holds (network callbacks and timers included). */
	public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what + " (last toast: " + toast() + ")");
	}

	/** Creates, shows and focuses the activity the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Waits for the next activity the app starts and launches it. */
	public static <T extends Activity> T follow() throws Exception {
		final Intent[] next = new Intent[1];
		waitUntil("an activity to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		return launch(next[0]);
	}

	public static Activity launch(Class<? extends Activity> type) throws Exception {
		return launch(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Starts the app and signs in through the login page; one-role accounts land on Home. */
	public static Activity signIn(String account, String password) throws Exception {
		submit(loginPage(), account, password);
		return follow();
	}

	/** Starts the app and waits on the login page until its app key is there. */
	public static Activity loginPage() throws Exception {
		launch(SplashActivity.class);
		Activity login = follow();
		waitUntil("the app key", () -> app().appKey != null);
		return login;
	}

	public static void submit(Activity login, String account, String password) {
		type(login, R.id.ev_username, account);
		type(login, R.id.ev_password, password);
		click(login, R.id.login_button);
	}

	/** Taps the Home menu item with the given text and launches the page it opens. */
	public static Activity menu(Activity home, String text) throws Exception {
		GridView grid = (GridView) view(home, R.id.home_menu_grid);
		waitUntil("the menu", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (text.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("Text"))) {
				grid.performItemClick(null, i, i);
			}
		}
		return follow();
	}

	public static com.melrevan.onetargetclient.application.YTApplication app() {
		return (com.melrevan.onetargetclient.application.YTApplication) RuntimeEnvironment.getApplication();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) ((EditView) view(activity, id)).findViewById(R.id.view_edit_input_edit)).setText(text);
	}

	public static void click(Activity activity, int id) {
		view(activity, id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static View view(Activity activity, int id) {
		View v = activity.findViewById(id);
		assertNotNull("view " + id, v);
		return v;
	}

	public static String text(Activity activity, int id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
