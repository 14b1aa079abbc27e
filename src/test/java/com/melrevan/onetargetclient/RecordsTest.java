/*
 * Robolectric tests that sign in with seeded accounts, open pages from the Home menu and check the
 * progress, report, grade-and-class and student pages by comparing each list row's joined texts
 * with expected strings. Rows are read through the list's wrapped adapter, so header views are not
 * counted. Each row view is built fresh with no recycled view. Tapping finds the first row whose
 * joined text matches, clicks it and then calls follow(). Some tests change the shared backend
 * data or the app's session fields partway through, then reopen pages to reach the empty views or
 * the login page.
 */
package com.melrevan.onetargetclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melrevan.onetargetclient.activity.LoginActivity;
import com.melrevan.onetargetclient.view.ChoiceDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J9 progress, J10 reports, J11 grades and classes, J12 student details. */
public class RecordsTest extends AppTest {
	/**
	 * The one password used for every account signed in below.
	 */
	static final String PWD = "12345678";

	/** Taps the Home menu item with this text and follows the page it opens. */
	/** The list's own adapter, once set (header views left out). */
	static ListAdapter rows(ListView list) throws Exception {
		// The adapter may not be set yet when the page opens, so the test waits for it before
		// reading it.
		waitUntil("the list", () -> list.getAdapter() != null);
		ListAdapter a = list.getAdapter();
		// A ListView with header views wraps its adapter in a HeaderViewListAdapter. Unwrapping it
		// means positions count only data rows, so the 班主任 header on a class's student page never
		// shows up in texts().
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** Each row's texts, joined by spaces. */
	static List<String> texts(ListView list) throws Exception {
		ListAdapter a = rows(list);
		List<String> out = new ArrayList<>();
		// Passing null as the recycled view makes every row inflate anew, so no row inherits
		// another row's state.
		for (int i = 0; i < a.getCount(); i++) out.add(texts(a.getView(i, null, list)));
		return out;
	}

	/**
	 * Works depth first. A TextView (or any subclass) gives its own text, and a ViewGroup joins
	 * its children's non-empty texts with single spaces. For example, a row holding
	 * "2025年教师专业能力测评" and "进行中" gives "2025年教师专业能力测评 进行中". Any other view gives "".
	 */
	static String texts(View v) {
		if (v instanceof TextView) return ((TextView) v).getText().toString();
		StringBuilder b = new StringBuilder();
		// The instanceof test in the loop condition ends the loop at once for a view that is not a
		// group.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String t = texts(((ViewGroup) v).getChildAt(i));
			// Empty texts are skipped, so blank labels add no doubled or leading spaces.
			if (!t.isEmpty()) b.append(b.length() > 0 ? " " : "").append(t);
		}
		return b.toString();
	}

	/** Taps the first row whose texts are these and follows the page it opens. */
	static Activity tap(ListView list, String text) throws Exception {
		ListAdapter a = rows(list);
		// Only the first matching row is clicked. If none matches, nothing is clicked and follow()
		// is still called.
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, list);
			if (text.equals(texts(row))) {
				row.performClick();
				break;
			}
		}
		return follow();
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, not its superclasses, so the
		// field must be declared there or this throws NoSuchFieldException.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static ListView list(Activity a) {
		return (ListView) view(a, R.id.lv_list);
	}

	@Test
	public void progressListFiltersAndOpensTheRingAndStudentRows() throws Exception {
		Activity page = menu(signIn("head01", PWD), "进度查询");
		assertEquals(Arrays.asList("2025", "2025年教师专业能力测评 进行中", "2025年春季学生综合素质测评 进行中",
				"2024", "2024年教师信息素养测评 进行中", "2024年秋季学生学业能力测评 数据采集中"), texts(list(page)));
		((TextView) view(page, R.id.view_search_core_input_tv)).setText("季春");
		assertEquals(Arrays.asList("2025年春季学生综合素质测评 进行中"), texts(list(page)));

		Activity detail = tap(list(page), "2025年春季学生综合素质测评 进行中");
		ListView rows = (ListView) view(detail, R.id.progress_list);
		assertEquals(Arrays.asList("三年级1班(63%)", "张伟", "李娜", "王芳", "陈静",
				"四年级1班(63%)", "周杰", "吴婷", "徐明", "孙悦"), texts(rows));
		View ring = view(detail, R.id.progress_bar);
		waitUntil("the ring at 62%", () -> (float) field(ring, "progress") == 62f);
		assertEquals("进行中", field(ring, "topText"));
		assertEquals("K3~K4,K6", field(ring, "bottomText"));
		assertEquals("学生", text(detail, R.id.tester_tv));
		assertEquals("2025-03-01", text(detail, R.id.starttime_tv));
		// a group's first row, reused for a middle one, loses the first row's shape
		View reused = rows(rows).getView(2, rows(rows).getView(1, null, rows), rows);
		assertNull(((ViewGroup) ((ViewGroup) reused).getChildAt(0)).getChildAt(0).getBackground());
		// Positions count the class header row: 0 is 三年级1班(63%), 1 is 张伟, 2 is 李娜 and 3 is 王芳.
		View small = rows(rows).getView(3, null, rows).findViewById(R.id.progressListProgressBar);
		waitUntil("王芳's ring at 50%", () -> (float) field(small, "progress") == 50f);
	}

	@Test
	public void progressOfABureauLeaderIsGroupedByDistrict() throws Exception {
		Activity page = menu(signIn("bureau01", PWD), "进度查询");
		Activity detail = tap(list(page), "2025年教师专业能力测评 进行中");
		assertEquals(Arrays.asList("东城区(68%)", "东城第一实验小学", "东城第二中学", "西城区(55%)", "西城第三小学", "西城第四中学"),
				texts((ListView) view(detail, R.id.progress_list)));
		assertEquals("K1~K6", field(view(detail, R.id.progress_bar), "bottomText"));
		assertEquals("教师", text(detail, R.id.tester_tv));
	}

	@Test
	public void reportsAreGroupedByYearAndWaitForNone() throws Exception {
		Activity home = signIn("leader01", PWD);
		Activity page = menu(home, "查看报告");
		assertEquals(Arrays.asList("2024", "2024年春季学生心理健康测评", "2024年教师职业认同测评",
				"2023", "2023年教师课堂管理测评", "2023年秋季学生学业能力测评"), texts(list(page)));

		// This empties the trials in the shared backend, so both pages opened next come back with
		// no rows, and each shows rl_list_empty with its own tip.
		backend.clear("trials");
		Activity none = menu(home, "查看报告");
		waitUntil("the empty view", () -> view(none, R.id.rl_list_empty).getVisibility() == View.VISIBLE);
		assertEquals("报告准备中,请您耐心等待", text(none, R.id.tv_evaluate_progress_empty_tips));
		Activity noProgress = menu(home, "进度查询");
		waitUntil("the empty view", () -> view(noProgress, R.id.rl_list_empty).getVisibility() == View.VISIBLE);
		assertEquals("暂无数据", text(noProgress, R.id.tv_evaluate_progress_empty_tips));
	}

	@Test
	public void gradesAndClassesOfALeaderAndDialingTheHeadTeacher() throws Exception {
		Activity page = menu(signIn("leader01", PWD), "年级班级");
		assertEquals("年级班级", text(page, R.id.page_title));
		assertEquals(Arrays.asList("三年级", "1班", "2班", "四年级", "1班", "2班"), texts(list(page)));
		TextView search = (TextView) view(page, R.id.view_search_core_input_tv);
		search.setText("2");
		assertEquals(Arrays.asList("2班", "2班"), texts(list(page)));
		search.setText("");
		// Clearing the search brings back all six rows, grade rows included.
		assertEquals(6, rows(list(page)).getCount());

		Activity students = tap(list(page), "1班");
		assertEquals("1班(共4名学生)", text(students, R.id.page_title));
		assertEquals(Arrays.asList("C", "陈静", "L", "李娜", "W", "王芳", "Z", "张伟"), texts(list(students)));
		ListView lv = list(students);
		// lv.getAdapter() here is the wrapping adapter, so getHeaderViewsCount() - 1 is the
		// position of the last header, the head teacher's row.
		View head = lv.getAdapter().getView(lv.getHeaderViewsCount() - 1, null, lv);
		assertEquals("班主任：李红", texts(head));
		head.performClick();
		((ChoiceDialog) ShadowDialog.getLatestDialog()).optionB.performClick();
		// Robolectric records started activities instead of launching them, so the dial intent is
		// read back from the application's shadow.
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800002001", dial.getDataString());
	}

	@Test
	public void studentDetailsFromAHeadTeachersClass() throws Exception {
		Activity page = menu(signIn("head01", PWD), "学生信息");
		assertEquals(Arrays.asList("三年级", "1班", "四年级", "1班"), texts(list(page)));
		Activity students = tap(list(page), "1班");
		// Called only to wait for the adapter. Until then the header count read next could be
		// checked too early.
		rows(list(students));
		assertEquals(0, list(students).getHeaderViewsCount());

		Activity detail = tap(list(students), "陈静");
		waitUntil("the title", () -> "陈静".equals(text(detail, R.id.page_title)));
		assertEquals("性别:   女", text(detail, R.id.student_sex));
		assertEquals("生日:   2015-12-08", text(detail, R.id.student_birthday));
		assertEquals("学籍号: G1101012015120804", texts(view(detail, R.id.student_number)));
		assertEquals("登录账号: 5004", texts(view(detail, R.id.login_account)));
		assertEquals("所在班级: 三年级1班", texts(view(detail, R.id.student_class)));
		assertEquals("联系方式: 13900005004", texts(view(detail, R.id.student_father_phone)));
		// With no text under it, texts() gives "", so this checks that the mother's row shows
		// nothing.
		assertEquals("", texts(view(detail, R.id.student_mother_role)));
	}

	@Test
	public void expiredSessionOpensLoginFromTheListsAndTheProgressPage() throws Exception {
		Activity home = signIn("leader01", PWD);
		Activity page = menu(home, "进度查询");
		// Waits for the rows before breaking the session, so the tap below can still find its row.
		rows(list(page));
		// Both the token and the key are replaced, so the next request carries neither credential
		// the backend issued at sign-in.
		app().accessToken = "expired";
		app().appKey = "expired";
		tap(list(page), "2024年教师信息素养测评 进行中");
		// tap's own follow() result is ignored. The LoginActivity is taken from a further
		// follow().
		assertTrue(follow() instanceof LoginActivity);
		menu(home, "年级班级");
		assertTrue(follow() instanceof LoginActivity);
	}
}
