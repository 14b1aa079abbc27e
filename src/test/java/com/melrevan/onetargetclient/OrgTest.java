/*
 * Tests follow a leader through the teacher list, its filter dialog and a profile, and a bureau
 * account through its evaluation plans, their school list with its header filters and a school's
 * details. The entry helpers sign in, open a Home menu item by its label and wait until the list
 * adapter holds the expected rows. settle then runs the main looper for 100 ms so that posted UI
 * work takes effect. Views are found by their visible text with a depth-first search, and tapRow
 * and tab climb from the matched label to the clickable row or RankView. The title bar ignores
 * taps within 400 ms of the last one, so openFilter waits 450 ms before each tap.
 */
package com.melrevan.onetargetclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.activity.LoginActivity;
import com.melrevan.onetargetclient.activity.OrgListActivity;
import com.melrevan.onetargetclient.activity.TeacherDetailActivity;
import com.melrevan.onetargetclient.activity.TeacherListActivity;
import com.melrevan.onetargetclient.fragment.TeacherInfoFragment;
import com.melrevan.onetargetclient.view.RankView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** J13 teacher list and filter, J14 teacher profile, J15 participating organisations, J16 school details. */
public class OrgTest extends AppTest {

	@Test
	public void teacherListCountsFiltersAndOpensProfile() throws Exception {
		Activity list = teachers();
		assertEquals(View.VISIBLE, view(list, R.id.filter_layout).getVisibility());
		// The teacher list shows the filter button and hides the submit button.
		assertEquals(View.GONE, view(list, R.id.submit_layout).getVisibility());
		Dialog filter = openFilter(list);
		// The dialog's decor view must hold both filter section titles.
		assertNotNull(find(filter.getWindow().getDecorView(), "学科"));
		assertNotNull(find(filter.getWindow().getDecorView(), "年级"));
		choose(filter, "数学", "完成");
		// The title carries the filtered count, here 3 of 6, and the wait ends when it changes.
		waitUntil("the filtered count", () -> "教师(共3名教师)".equals(text(list, R.id.page_title)));
		assertEquals(3, rows(list, R.id.teachers_list));
		// The row is found by a teacher's name and clicked at the list's child level.
		tapRow(list, R.id.teachers_list, "钱芳");
		assertTrue(follow() instanceof TeacherDetailActivity);
	}

	@Test
	public void teacherFilterNarrowsByGradeShowsNoDataAndResets() throws Exception {
		Activity list = teachers();
		// a subject with a grade no teacher of it teaches: the no-data view
		choose(openFilter(list), "英语", "三年级", "完成");
		// When no teacher matches, the list is hidden and the no-data view takes its place.
		assertEquals(View.VISIBLE, view(list, R.id.teacher_noDataView).getVisibility());
		assertEquals(View.GONE, view(list, R.id.teachers_list).getVisibility());
		// the earlier choice comes back checked; reset clears it, a grade alone matches all teachers
		Dialog again = openFilter(list);
		assertEquals(list.getResources().getColor(R.color.yt_text_item_selected),
				((TextView) find(again.getWindow().getDecorView(), "英语")).getCurrentTextColor());
		choose(again, "重置", "三年级", "完成");
		// With only a grade chosen, 4 of the 6 teachers match.
		waitUntil("the grade count", () -> "教师(共4名教师)".equals(text(list, R.id.page_title)));
		assertEquals(View.GONE, view(list, R.id.teacher_noDataView).getVisibility());
		// the grades narrow the teachers of the subjects
		choose(openFilter(list), "重置", "数学", "四年级", "完成");
		// A subject and a grade together leave a single row.
		waitUntil("one teacher", () -> rows(list, R.id.teachers_list) == 1);
		assertNotNull(find(list.findViewById(R.id.teachers_list), "钱芳"));
		// nothing chosen: the whole list again
		choose(openFilter(list), "重置", "完成");
		waitUntil("the full list", () -> "教师(共6名教师)".equals(text(list, R.id.page_title)));
		// After a reset with nothing chosen, the title and the row count both return to 6.
		assertEquals(6, rows(list, R.id.teachers_list));
	}

	@Test
	public void teacherFilterTappedBeforeTheListArrivesOpensOnceItHas() throws Exception {
		GridView grid = (GridView) view(signIn("leader01", "12345678"), R.id.home_menu_grid);
		waitUntil("the menu", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		grid.performItemClick(null, 1, 1); // 教师信息
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// created and resumed, but the main looper has not yet run the posted request
		ActivityController<TeacherListActivity> c = Robolectric.buildActivity(TeacherListActivity.class, page)
				.create().start().postCreate(null).resume();
		// The activity is created and resumed but not yet made visible, so the filter tap comes
		// before the list's answer.
		Activity list = c.get();
		Thread.sleep(450); // past the title bar's 400 ms tap guard
		// This tap lands before any teacher data has arrived.
		click(list, R.id.filter_layout);
		// Making the window visible and focused lets the main looper carry on with the pending
		// work.
		c.visible().windowFocusChanged(true);
		waitUntil("the teachers", () -> "教师(共6名教师)".equals(text(list, R.id.page_title)));
		// Once the list is in, the filter still opens with its sections.
		assertNotNull(find(openFilter(list).getWindow().getDecorView(), "学科"));
	}

	@Test
	public void teacherProfileShowsSectionsAndClassNames() throws Exception {
		Activity list = teachers();
		tapRow(list, R.id.teachers_list, "孙丽");
		Activity info = follow();
		// The header's title shows only the first character of the name.
		assertEquals("孙", item(info, R.id.teacher_info_header, R.id.tv_title));
		assertEquals("孙丽", item(info, R.id.teacher_info_header, R.id.scision_info));
		assertEquals("sunli", item(info, R.id.teacher_info_account_item, R.id.scision_info));
		assertEquals("女", item(info, R.id.teacher_info_sex_item, R.id.scision_info));
		assertEquals("专科", item(info, R.id.teacher_info_first_education_item, R.id.scision_info));
		assertEquals("本科", item(info, R.id.teacher_info_highest_education_item, R.id.scision_info));
		assertEquals("英语|语文", item(info, R.id.teacher_info_subject_item, R.id.scision_info));
		assertEquals("四年级一班,四年级二班", item(info, R.id.teacher_info_class_item, R.id.scision_info));
		// A rule value of 0 in RelativeLayout means the rule is unset, so the name in the header
		// is not pinned to the parent's right edge.
		int[] rules = ((RelativeLayout.LayoutParams) view(info, R.id.teacher_info_header)
				.findViewById(R.id.scision_info).getLayoutParams()).getRules();
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		TeacherInfoFragment fragment = new TeacherInfoFragment();
		// The part before the dash is the grade, the part after it the class. Grade 8 becomes the
		// second junior year with class three, and grade 12 becomes the third senior year with
		// class ten.
		assertEquals("初二年级三班", fragment.toChineseClass("8-3"));
		assertEquals("高三年级十班", fragment.toChineseClass("12-10"));
	}

	@Test
	public void orgPlansExpandFirstAndOpenSchoolList() throws Exception {
		Activity plans = plans(signIn("bureau01", "12345678"));
		ListView rows = (ListView) view(plans, R.id.trial_list_view);
		// The bureau account sees four plans.
		assertEquals(4, rows.getAdapter().getCount());
		assertTrue(rows.getChildAt(0).findViewById(R.id.detail_item_view).isShown());
		// Only the first plan starts expanded.
		assertFalse(rows.getChildAt(1).findViewById(R.id.detail_item_view).isShown());
		assertNotNull(find(rows.getChildAt(0), "1~6"));
		// The grade ranges read as 1~6 for the first plan and 3~4,6 for the second.
		assertNotNull(find(rows.getChildAt(1), "3~4,6"));
		// Tapping the expanded detail area opens the plan's school list.
		rows.getChildAt(0).findViewById(R.id.detail_item_view).performClick();
		Activity schools = follow();
		waitUntil("the schools", () -> rows(schools, R.id.listview) == 5);
		assertEquals("学校列表", text(schools, R.id.page_title));
		// The header totals are the school count, the grade range and 309 participants.
		assertEquals("2", item(schools, R.id.school_num_item, R.id.widget_school_item_middle_text));
		assertEquals("1~6", item(schools, R.id.class_count_item, R.id.widget_school_item_middle_text));
		assertEquals("309", item(schools, R.id.school_student_count_item, R.id.widget_school_item_middle_text));
		assertNotNull(find(view(schools, R.id.listview), "测评人数: 14人"));
	}

	@Test
	public void schoolFiltersRecomputeListAndTotals() throws Exception {
		Activity schools = schools();
		View areas = view(schools, R.id.view_school_list_header_area_filter_layout);
		// Tapping the area tab opens its panel.
		tab(schools, "区域");
		assertEquals(View.VISIBLE, areas.getVisibility());
		find(areas, "东城区").performClick();
		settle();
		// Choosing an area closes the panel and applies it.
		assertEquals(View.GONE, areas.getVisibility());
		// The area filter alone gives 2 schools with their grades, 94 participants and a contact.
		header(schools, "2", "4个(3~4,7~8)", "94", "010-64000001");
		tab(schools, "学校类型");
		find(view(schools, R.id.view_school_list_header_type_filter_layout), "小学").performClick();
		settle();
		// The type filter then narrows the same area to 1 school with 14 participants.
		header(schools, "1", "2个(3~4)", "14", "010-64000001");
		// The area tab now carries the chosen area's name, so it is found by that label rather
		// than by its first one.
		tab(schools, "东城区");
		find(areas, "全部").performClick();
		settle();
		// Choosing all areas keeps the type filter, so 2 schools remain, with 134 participants and
		// a blank contact.
		header(schools, "2", "3个(3~4,6)", "134", "");
		assertNotNull(find(view(schools, R.id.listview), "西城第三小学"));
	}

	@Test
	public void schoolWithoutAParticipantCountIsListedAndLeftOutOfTheTotal() throws Exception {
		// School 101, which lists 14 participants, loses its count. It must still be listed, but
		// the total drops from 309 to 309 - 14 = 295.
		backend.set("schools", "101", "pCount", "");
		Activity schools = schools();
		assertEquals("295", item(schools, R.id.school_student_count_item, R.id.widget_school_item_middle_text));
	}

	@Test
	public void schoolRowOpensDetails() throws Exception {
		Activity schools = schools();
		// The school row is found by its name.
		tapRow(schools, R.id.listview, "东城第一实验小学");
		Activity detail = follow();
		waitUntil("the school", () -> "东城第一实验小学".equals(item(detail, R.id.school_name_item, R.id.widget_school_item_middle_text)));
		int[] rows = {R.id.school_type_item, R.id.school_address_item, R.id.principal_item, R.id.contact_item,
				R.id.class_count_item, R.id.school_test_name_item, R.id.school_test_time_item, R.id.school_student_count_item};
		String[] shown = {"小学", "东城区和平里街道1号", "王建国", "13800001001", "4", "2025年教师专业能力测评", "2025-04-01~2025-07-15", "14"};
		// The rows and the expected values are paired by index, so both arrays must keep the same
		// order.
		for (int i = 0; i < rows.length; i++) {
			assertEquals(shown[i], item(detail, rows[i], R.id.widget_school_item_middle_text));
		}
	}

	@Test
	public void expiredSessionOnPlansAndSchoolsOpensLogin() throws Exception {
		Activity home = signIn("bureau01", "12345678");
		String token = app().appKey, access = app().accessToken;
		// Both session values are set to a value the backend does not accept, so the next requests
		// answer as expired.
		app().appKey = app().accessToken = "expired";
		Activity gone = menu(home, "参测机构");
		// The plans page hands over to login, and the page left behind shows its empty view.
		assertTrue(follow() instanceof LoginActivity);
		assertEquals(View.VISIBLE, view(gone, R.id.empty_view).getVisibility());
		app().appKey = token;
		// Restoring the real values lets the plans load for the second check.
		app().accessToken = access;
		Activity plans = plans(home);
		// The session expires again just before the school list opens.
		app().appKey = app().accessToken = "expired";
		((ListView) view(plans, R.id.trial_list_view)).getChildAt(0).findViewById(R.id.detail_item_view).performClick();
		assertTrue(follow() instanceof OrgListActivity);
		// The school page opens first, then login follows it.
		assertTrue(follow() instanceof LoginActivity);
	}

	// ---- the ways in, as the user goes

	private static Activity teachers() throws Exception {
		Activity list = menu(signIn("leader01", "12345678"), "教师信息");
		// The title with all 6 teachers marks the list as loaded.
		waitUntil("the teachers", () -> "教师(共6名教师)".equals(text(list, R.id.page_title)));
		settle();
		return list;
	}

	private static Activity plans(Activity home) throws Exception {
		Activity plans = menu(home, "参测机构");
		// rows returns 0 while the adapter is unset, so the wait can start before any data
		// arrives.
		waitUntil("the plans", () -> rows(plans, R.id.trial_list_view) > 0);
		settle();
		return plans;
	}

	private static Activity schools() throws Exception {
		((ListView) view(plans(signIn("bureau01", "12345678")), R.id.trial_list_view)).getChildAt(0).findViewById(R.id.detail_item_view).performClick();
		Activity schools = follow();
		// The bureau's first plan lists 5 rows.
		waitUntil("the schools", () -> rows(schools, R.id.listview) == 5);
		settle();
		return schools;
	}

	/** Taps the title bar's filter button (it ignores taps within 400 ms of the last one). */
	private static Dialog openFilter(Activity list) throws Exception {
		long since = System.currentTimeMillis();
		// The 450 ms is measured from this call, which clears the title bar's 400 ms guard after
		// any earlier tap.
		waitUntil("the click window", () -> System.currentTimeMillis() - since > 450);
		// The last dialog is kept so that a stale one is not taken for the new filter dialog.
		Dialog before = ShadowDialog.getLatestDialog();
		click(list, R.id.filter_layout);
		waitUntil("the filter dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		settle();
		return ShadowDialog.getLatestDialog();
	}

	/** Taps the labels (or buttons) of the filter dialog with these texts, in order. */
	private static void choose(Dialog dialog, String... texts) {
		for (String t : texts) {
			// Each tap is followed by settle, so the next label is looked up after the dialog has
			// redrawn.
			find(dialog.getWindow().getDecorView(), t).performClick();
			settle();
		}
	}

	private static void tab(Activity schools, String name) {
		View tab = find(view(schools, R.id.view_school_list_header_rank_layout), name);
		// Climbing from the matched label reaches the RankView that handles the tab's clicks.
		while (!(tab instanceof RankView)) {
			tab = (View) tab.getParent();
		}
		tab.performClick();
		settle();
	}

	private static void tapRow(Activity activity, int list, String text) {
		View row = find(view(activity, list), text);
		// Climbing stops at the list's direct child, which is the row the list's click handling
		// sees.
		while (row.getParent() != view(activity, list)) {
			row = (View) row.getParent();
		}
		row.performClick();
	}

	private static void header(Activity schools, String count, String grades, String people, String phone) {
		assertEquals(count, item(schools, R.id.school_num_item, R.id.widget_school_item_middle_text));
		assertEquals(grades, item(schools, R.id.class_count_item, R.id.widget_school_item_middle_text));
		assertEquals(people, item(schools, R.id.school_student_count_item, R.id.widget_school_item_middle_text));
		assertEquals(phone, item(schools, R.id.contact_item, R.id.widget_school_item_middle_text));
		// The list must show one row more than the school count.
		assertEquals(Integer.parseInt(count) + 1, rows(schools, R.id.listview));
	}

	private static String item(Activity activity, int row, int part) {
		return ((TextView) view(activity, row).findViewById(part)).getText().toString();
	}

	private static int rows(Activity activity, int list) {
		ListView v = (ListView) view(activity, list);
		// A list with no adapter yet counts as 0 rows, so callers can poll before the data
		// arrives.
		return v.getAdapter() == null ? 0 : v.getAdapter().getCount();
	}

	private static void settle() {
		// 100 ms of looper time runs the delayed posts as well as the immediate ones.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static View find(View root, String text) {
		// The match compares a TextView's whole text, so a partial label finds nothing.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		// The search is depth-first in child order and returns the first match. It returns null
		// when nothing matches, so a caller's performClick would then throw.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View v = find(((ViewGroup) root).getChildAt(i), text);
			if (v != null) {
				return v;
			}
		}
		return null;
	}
}
