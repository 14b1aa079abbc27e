/*
 * Robolectric tests for the information-confirmation pages, the schools-by-area page and the
 * register page, each opened through PageSkipUtil with a page code and a Bundle. A test signs in
 * through AppTest, opens the page from Home, waits for list rows and taps the first row whose
 * BaseBean text matches. It then launches the page that row starts. On the confirmation page,
 * confirm() closes the notice dialog that opens with the page and confirms through a second
 * ChoiceDialog. The test then waits for the bottom bar text to change.
 */
package com.melrevan.onetargetclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melrevan.onetargetclient.activity.LoginActivity;
import com.melrevan.onetargetclient.activity.RegisterActivity;
import com.melrevan.onetargetclient.activity.SchoolDetailActivity;
import com.melrevan.onetargetclient.activity.StudentDetailActivity;
import com.melrevan.onetargetclient.activity.TeacherDetailActivity;
import com.melrevan.onetargetclient.bean.BaseBean;
import com.melrevan.onetargetclient.bean.TeacherBean;
import com.melrevan.onetargetclient.utils.PageSkipUtil;
import com.melrevan.onetargetclient.view.ChoiceDialog;
import com.melrevan.onetargetclient.view.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J27 confirm information, J28 schools by area, J29 register: pages opened through their codes. */
public class ConfirmTest extends AppTest {
	/**
	 * The bottom bar shows this text once the list is confirmed, and the bar then no longer takes
	 * clicks.
	 */
	static final String CONFIRMED = "已经认证，请查看账号信息";

	/** Opens a page the way PageSkipUtil's callers do, from the given activity. */
	static Activity open(Activity from, int code, Bundle bundle) throws Exception {
		// goToDifPage starts the page for the code, and follow() launches the intent it queued.
		PageSkipUtil.goToDifPage(from, code, bundle);
		return follow();
	}

	/**
	 * The opened page reads the keys "title" and "trialId" from this bundle.
	 */
	static Bundle bundle(String title, int trialId) {
		Bundle b = new Bundle();
		b.putString("title", title);
		b.putInt("trialId", trialId);
		return b;
	}

	/** Waits for the first list row with this text and taps it. */
	static void tapRow(Activity a, String text) throws Exception {
		ListView list = (ListView) view(a, R.id.lv_list);
		// The index is held in a one-element array so the lambda can set it; -1 means no row has
		// matched yet.
		int[] at = {-1};
		waitUntil("row " + text, () -> {
			ListAdapter adapter = list.getAdapter();
			// The loop stops at the first match, so when two rows share a text, as the two "1班"
			// rows do, the lower index wins. A missing adapter just makes this round false.
			for (int i = 0; adapter != null && i < adapter.getCount() && at[0] < 0; i++) {
				Object item = adapter.getItem(i);
				if (item instanceof BaseBean && text.equals(((BaseBean) item).getText())) at[0] = i;
			}
			return at[0] >= 0;
		});
		// The click goes to a freshly built row view, so it fires the row's own click listener,
		// not the ListView's item click.
		list.getAdapter().getView(at[0], null, list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Unlike the waiting dialog() in AccountTest, this one asserts on the latest dialog at once.
	 */
	static ChoiceDialog dialog(String title) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof ChoiceDialog && d.isShowing());
		assertEquals(title, ((android.widget.TextView) d.findViewById(R.id.dlg_choice_title)).getText().toString());
		return (ChoiceDialog) d;
	}

	/** On page 30: closes the notice, taps the bottom bar and answers the check dialog with 确认. */
	static void confirm(Activity page) {
		// Option A closes the notice the page shows on opening; then the bar opens the check
		// dialog, where option B confirms.
		dialog("温馨提示：如信息有误，请通过我们的网站下载Excel模板文件，邮件发送至contact@school.example，谢谢合作！").optionA.performClick();
		click(page, R.id.rl_confirm);
		ChoiceDialog check = dialog("请仔细核实信息，认证通过后将无法修改！");
		check.optionB.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void leaderConfirmsTheTeachersOfAnEvaluationAndOpensOne() throws Exception {
		Activity home = signIn("leader01", "12345678");
		// Code 23 opens the evaluation list, and trialId 0 goes in the bundle.
		Activity trials = open(home, 23, bundle("信息认证", 0));
		assertEquals("信息认证", text(trials, R.id.page_title));
		tapRow(trials, "2025年教师专业能力测评");
		Activity teachers = follow();
		// The title gets its count only after the teacher list loads, so it is waited for.
		waitUntil("the teacher count", () -> text(teachers, R.id.page_title).equals("教师(共6名教师)"));
		confirm(teachers);
		waitUntil("the confirmed bar", () -> CONFIRMED.equals(text(teachers, R.id.tv_confirm)));
		assertTrue(!view(teachers, R.id.rl_confirm).isClickable());
		tapRow(teachers, "孙丽");
		Activity teacher = follow();
		assertTrue(teacher instanceof TeacherDetailActivity);
		assertEquals("sunli", ((TeacherBean) teacher.getIntent().getSerializableExtra("teacherBean")).getAccount());
	}

	@Test
	public void headTeacherOpensEachClassWithItsOwnStudents() throws Exception {
		Activity home = signIn("head01", "12345678");
		tapRow(open(home, 23, bundle("信息认证", 0)), "2025年春季学生综合素质测评");
		Activity classes = follow();
		assertEquals("学生认证", text(classes, R.id.page_title));
		// the first of two "1班" rows is 三年级1班, confirmed for this evaluation
		tapRow(classes, "1班");
		Activity students = follow();
		waitUntil("the class title", () -> text(students, R.id.tv_title).equals("班级:三年级1班(共4名)"));
		assertEquals(CONFIRMED, text(students, R.id.tv_confirm));
		// A class already confirmed for this evaluation opens without the notice ChoiceDialog.
		assertTrue(!(ShadowDialog.getLatestDialog() instanceof ChoiceDialog));
		tapRow(students, "李娜");
		Activity student = follow();
		assertTrue(student instanceof StudentDetailActivity);
		assertEquals(5002, student.getIntent().getIntExtra("studentId", 0));
	}

	/** Page 30 for 四年级1班, the last class row of page 31 (search box, 三年级, 1班, 四年级, 1班). */
	static Activity openLastClass(Activity trials) throws Exception {
		tapRow(trials, "2025年春季学生综合素质测评");
		ListView list = (ListView) view(follow(), R.id.lv_list);
		// Five rows: the search box, then each grade header followed by its one class, so index 4
		// is the last class.
		waitUntil("two classes", () -> list.getCount() == 5);
		list.getAdapter().getView(4, null, list).performClick();
		Activity students = follow();
		waitUntil("the class title", () -> text(students, R.id.tv_title).equals("班级:四年级1班(共4名)"));
		return students;
	}

	@Test
	public void headTeacherConfirmsAClassOfTheEvaluation() throws Exception {
		Activity trials = open(signIn("head01", "12345678"), 23, bundle("信息认证", 0));
		Activity students = openLastClass(trials);
		assertEquals("确认认证", text(students, R.id.tv_confirm));
		confirm(students);
		waitUntil("the confirmed bar", () -> CONFIRMED.equals(text(students, R.id.tv_confirm)));
		// opened again, the class comes back confirmed for this evaluation
		assertEquals(CONFIRMED, text(openLastClass(trials), R.id.tv_confirm));
	}

	@Test
	public void expiredSessionOpensLoginAndAFailedConfirmationToasts() throws Exception {
		Activity trials = open(signIn("leader01", "12345678"), 23, bundle("信息认证", 0));
		String token = app().accessToken, key = app().appKey;
		// With both values set to "expired" the server answers as for an ended session. The real
		// values are saved first and restored after.
		app().accessToken = app().appKey = "expired";
		tapRow(trials, "2025年教师专业能力测评");
		// The first follow() launches the teacher page; that page then starts the login page,
		// which the second follow() picks up.
		follow();
		assertTrue(follow() instanceof LoginActivity);
		app().accessToken = token;
		app().appKey = key;
		tapRow(trials, "2025年教师专业能力测评");
		Activity teachers = follow();
		waitUntil("the teachers", () -> ((ListView) view(teachers, R.id.lv_list)).getCount() == 6);
		// The backend is stopped after the list has loaded, so only the confirm request fails.
		backend.stop();
		confirm(teachers);
		waitUntil("the failure toast", () -> "认证失败".equals(toast()));
		assertEquals("确认认证", text(teachers, R.id.tv_confirm));
		assertTrue(view(teachers, R.id.rl_confirm).isClickable());
	}

	@Test
	public void bureauOpensTheSchoolsOfAnEvaluationByArea() throws Exception {
		Activity home = signIn("bureau01", "12345678");
		// Code 20 with trialId 1 opens the schools of that evaluation, and the bundle title
		// becomes the page title.
		Activity schools = open(home, 20, bundle("2025年春季学生综合素质测评", 1));
		assertEquals("2025年春季学生综合素质测评", text(schools, R.id.page_title));
		tapRow(schools, "西城第四中学");
		// search box, then 东城区 and 西城区 each followed by its two schools
		ListView list = (ListView) view(schools, R.id.lv_list);
		// Seven rows: the search box, then two area headers, each followed by its two schools.
		assertEquals(7, list.getCount());
		View area = list.getAdapter().getView(1, null, list);
		assertEquals("东城区", ((TextView) area).getText().toString());
		// The area header has no click listener, so performClick returns false and starts nothing.
		assertFalse(area.performClick());
		// This picks up the school page that the tapRow above started, not anything from the
		// header.
		Activity school = follow();
		assertTrue(school instanceof SchoolDetailActivity);
		assertEquals(202, school.getIntent().getIntExtra("schoolId", 0));
		assertEquals("2025年春季学生综合素质测评", school.getIntent().getStringExtra("title"));
	}

	@Test
	public void registerPageShowsItsTitleAndLoading() throws Exception {
		// Code 2 with no bundle opens the register page, which shows its LoadingDialog at once.
		Activity page = open(signIn("teacher01", "12345678"), 2, null);
		assertTrue(page instanceof RegisterActivity);
		assertEquals("注册", text(page, R.id.page_title));
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
	}
}
