/*
 * Robolectric tests for the My Evaluations page with its two tabs and for taking an evaluation:
 * the list of scales, the guide page, the question page and the finished page. Pages are launched
 * with this class's own next(), which keeps every controller in shown. settle() can then destroy
 * the pages that have finished, so the page of scales (held in exams) goes back through its
 * lifecycle and reloads its list. A run goes introduction() to reach the first guide, scale() to
 * start a paper and answerAll() to answer its four questions. next() then leads to the next guide
 * or the finished page. expire() sets both session values to "expired" so the server refuses
 * requests, and each test that calls it restores the saved values.
 */
package com.melrevan.onetargetclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melrevan.onetargetclient.activity.LoginActivity;
import com.melrevan.onetargetclient.activity.ScaleActivity;
import com.melrevan.onetargetclient.activity.ScaleFinishedActivity;
import com.melrevan.onetargetclient.activity.ScaleIntroduceActivity;
import com.melrevan.onetargetclient.bean.BaseBean;
import com.melrevan.onetargetclient.bean.PaperExamBean;
import com.melrevan.onetargetclient.fragment.RecordTabsFragment;
import com.melrevan.onetargetclient.view.ChoiceDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J7 my evaluations (page 12) and J8 take an evaluation (pages 25, 26, 27, 29). */
public class EvaluationTest extends AppTest {
	/**
	 * The title of the ChoiceDialog that back opens halfway through a scale.
	 */
	private static final String LEAVE = "若现在退出测评, 再次开始测评将重新对本套量表进行作答";
	/**
	 * Controllers of the pages launched by next(), in launch order; settle() walks them all.
	 */
	private final List<ActivityController<?>> shown = new ArrayList<>();
	/**
	 * The page of scales opened by introduction(), kept so its list can be read after later pages
	 * finish.
	 */
	private Activity exams;
	/**
	 * The row text of the scale list as first shown, taken before the start button is pressed.
	 */
	private String scalesShown;

	/** Like follow(), but keeps the controllers, so pages that finished get destroyed as the system does. */
	private Activity next() throws Exception {
		final Intent[] i = new Intent[1];
		waitUntil("an activity to start", () -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		ActivityController<?> c = Robolectric.buildActivity(Class.forName(i[0].getComponent().getClassName())
				.asSubclass(Activity.class), i[0]).setup().windowFocusChanged(true);
		// The controller is added before settle(), so a page that finishes at once is destroyed
		// too.
		shown.add(c);
		settle();
		return c.get();
	}

	private void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		for (ActivityController<?> c : shown) {
			// Pages already destroyed are skipped, so settle() can run many times; each finishing
			// page is paused, stopped and destroyed in the order the system uses.
			if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
		}
	}

	/** Makes the server answer "401", as when the session has expired. */
	private static void expire() {
		app().appKey = app().accessToken = "expired";
	}

	private Activity myEvaluations() throws Exception {
		return menu(signIn("teacher01", "12345678"));
	}

	/** Taps the Home menu item 我的测评. */
	private Activity menu(Activity home) throws Exception {
		GridView menu = (GridView) view(home, R.id.home_menu_grid);
		waitUntil("the menu", () -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
		// Position 0 is taken to be the My Evaluations item; the row index, not its text, picks
		// it.
		menu.performItemClick(null, 0, 0);
		return next();
	}

	private static Fragment tab(Activity page, int index) {
		// The page's first fragment holds the tabs as child fragments: index 0 is in progress and
		// index 1 is completed.
		RecordTabsFragment tabs = (RecordTabsFragment) ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0);
		return tabs.getChildFragmentManager().getFragments().get(index);
	}

	private static ListView list(Activity page, int index) {
		return (ListView) tab(page, index).getView().findViewById(R.id.list);
	}

	private static int empty(Activity page, int index) {
		// The two tabs use different empty views: empty_view for tab 0 and data_empty_layout for
		// tab 1.
		return tab(page, index).getView().findViewById(index == 0 ? R.id.empty_view : R.id.data_empty_layout).getVisibility();
	}

	private static String rows(Adapter a) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < a.getCount(); i++) {
			Object o = a.getItem(i);
			// A BaseBean row (a year header or an evaluation) gives its text, and any other row is
			// a PaperExamBean giving its name followed by isFinished. Each row ends with '|', as
			// in "2025|...|2024|...|".
			b.append(o instanceof BaseBean ? ((BaseBean) o).getText() : ((PaperExamBean) o).eName + ((PaperExamBean) o).isFinished).append('|');
		}
		return b.toString();
	}

	/** Page 12 -> row of the in-progress tab -> page 25 -> start -> page 26. */
	private Activity introduction(int row) throws Exception {
		Activity page = myEvaluations();
		waitUntil("in-progress rows", () -> list(page, 0).getAdapter() != null);
		// With rows laid out as year, evaluation, year, evaluation, row 1 is the first evaluation
		// and row 3 the second.
		list(page, 0).getAdapter().getView(row, null, list(page, 0)).performClick();
		exams = next();
		waitUntil("the scales", () -> examList().getAdapter() != null);
		scalesShown = rows(examList().getAdapter());
		click(exams, R.id.start_btn);
		return next();
	}

	private ListView examList() {
		return (ListView) view(exams, R.id.exam_listview);
	}

	private Activity scale(Activity intro) throws Exception {
		assertTrue(intro instanceof ScaleIntroduceActivity);
		// The guide is waited for until it names four questions, the number answerAll answers.
		waitUntil("the guide", () -> text(intro, R.id.tv_introduce_paper_name).contains("本量表共4题"));
		click(intro, R.id.btn_introduce_paper_start);
		Activity scale = next();
		assertTrue(scale instanceof ScaleActivity);
		return scale;
	}

	private static ListView options(Activity scale) {
		return (ListView) view(scale, R.id.lv_paper_question_options);
	}

	private static void next(Activity scale, int... choices) {
		// The options list carries a header, so choices are taken from the wrapped adapter, where
		// position 0 is the first option.
		HeaderViewListAdapter a = (HeaderViewListAdapter) options(scale).getAdapter();
		for (int p : choices) a.getWrappedAdapter().getView(p, null, options(scale)).performClick();
		click(scale, R.id.btn_scale_fragment_lower_next);
	}

	private static EditText score(Activity scale) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) options(scale).getAdapter();
		// The score box is the last view of the full adapter, header included, on the question
		// that asks for a number.
		return (EditText) a.getView(a.getCount() - 1, null, options(scale));
	}

	/** Answers the four questions of a paper; the last tap submits. */
	private static void answerAll(Activity scale) {
		// Question 1 takes one option, question 2 takes two, question 3 takes a score of 85, and
		// the tap on question 4 submits.
		next(scale, 1);
		next(scale, 0, 2);
		score(scale).setText("85");
		next(scale);
		next(scale, 0);
	}

	private static void back(Activity page) {
		// onKeyDown is called directly, with no dispatch through the window.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static ChoiceDialog dialog(String title) {
		// The cast expects the latest dialog to be a ChoiceDialog.
		ChoiceDialog d = (ChoiceDialog) ShadowDialog.getLatestDialog();
		assertEquals(title, ((TextView) d.findViewById(R.id.dlg_choice_title)).getText().toString());
		return d;
	}

	@Test
	public void myEvaluationsListsBothTabsByYearAndReloadsOnSwitch() throws Exception {
		Activity page = myEvaluations();
		assertEquals(View.GONE, view(page, R.id.title_bar_view).getVisibility());
		waitUntil("in-progress rows", () -> list(page, 0).getAdapter() != null);
		Adapter first = list(page, 0).getAdapter();
		assertEquals("2025|2025年教师专业能力测评|2024|2024年教师信息素养测评|", rows(first));
		click(page, R.id.tv_title2);
		waitUntil("completed rows", () -> list(page, 1).getAdapter() != null);
		assertEquals("2024|2024年教师职业认同测评|2023|2023年教师课堂管理测评|", rows(list(page, 1).getAdapter()));
		click(page, R.id.tv_title1);
		// Switching back to the first tab loads again, and the new load shows as a different
		// adapter object.
		waitUntil("the in-progress tab reloaded", () -> list(page, 0).getAdapter() != first);
	}

	@Test
	public void emptyListsShowTheirEmptyViews() throws Exception {
		// With no evaluations on the backend, both tabs show their empty views.
		backend.clear("trials");
		Activity page = myEvaluations();
		waitUntil("in-progress empty view", () -> empty(page, 0) == View.VISIBLE);
		click(page, R.id.tv_title2);
		waitUntil("completed empty view", () -> empty(page, 1) == View.VISIBLE);
	}

	@Test
	public void expiredSessionOpensLoginFromEitherTab() throws Exception {
		Activity page = myEvaluations();
		waitUntil("in-progress rows", () -> list(page, 0).getAdapter() != null);
		Adapter first = list(page, 0).getAdapter();
		String key = app().appKey, access = app().accessToken;
		expire();
		click(page, R.id.tv_title2);
		// Each tab switch with a refused session starts the login page and leaves that tab on its
		// empty view.
		assertTrue(next() instanceof LoginActivity);
		assertEquals(View.VISIBLE, empty(page, 1));
		click(page, R.id.tv_title1);
		assertTrue(next() instanceof LoginActivity);
		assertEquals(View.VISIBLE, empty(page, 0));
		// signed in again, a tab's next load shows its list instead of the empty view
		app().appKey = key;
		app().accessToken = access;
		click(page, R.id.tv_title2);
		waitUntil("completed rows", () -> list(page, 1).getAdapter() != null);
		assertEquals(View.VISIBLE, list(page, 1).getVisibility());
		// After a good load the empty view becomes INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, empty(page, 1));
		click(page, R.id.tv_title1);
		waitUntil("the in-progress tab reloaded", () -> list(page, 0).getAdapter() != first);
		assertEquals(View.VISIBLE, list(page, 0).getVisibility());
		assertEquals(View.INVISIBLE, empty(page, 0));
	}

	@Test
	public void takeEvaluationToTheEnd() throws Exception {
		Activity intro = introduction(1);
		// The first of the three scales is already finished, so two papers remain, and each is
		// answered in turn below.
		assertEquals("职业认同量表true|教学设计能力量表false|课堂管理能力量表false|", scalesShown);
		assertEquals(View.VISIBLE, view(exams, R.id.start_btn).getVisibility());
		assertEquals(View.VISIBLE, view(intro, R.id.tv_introduce_paper_exit).getVisibility());
		answerAll(scale(intro));
		answerAll(scale(next()));
		Activity done = next();
		assertTrue(done instanceof ScaleFinishedActivity);
		Adapter before = examList().getAdapter();
		click(done, R.id.btn_logout);
		settle();
		// After the finished page closes, settle() destroys the pages that finished, and the scale
		// list loads again as a new adapter. The finished scales then come first in the list.
		waitUntil("page 25 reloaded", () -> examList().getAdapter() != before);
		assertEquals("教学设计能力量表true|课堂管理能力量表true|职业认同量表true|", rows(examList().getAdapter()));
		// With every scale finished, the start button is INVISIBLE.
		assertEquals(View.INVISIBLE, view(exams, R.id.start_btn).getVisibility());
	}

	@Test
	public void answersAreCheckedBeforeMovingOn() throws Exception {
		Activity scale = scale(introduction(1));
		assertEquals("第1题/共4题", text(scale, R.id.tv_question_num));
		assertEquals("33%", text(scale, R.id.tv_progress_num));
		next(scale);
		assertEquals("请选择答案", toast());
		next(scale, 1);
		next(scale);
		assertEquals("请选择答案", toast());
		next(scale, 0, 2);
		assertEquals("第3题/共4题", text(scale, R.id.tv_question_num));
		next(scale);
		assertEquals("请输入答案", toast());
		// A decimal is refused as not a number. Then 101 is refused as out of range and the box is
		// cleared, and 100 passes, so 100 is within the range.
		score(scale).setText("8.5");
		next(scale);
		assertEquals("请输入数字", toast());
		score(scale).setText("101");
		next(scale);
		assertEquals("分数要求0到100", toast());
		assertEquals("", score(scale).getText().toString());
		score(scale).setText("100");
		next(scale);
		assertEquals("第4题/共4题", text(scale, R.id.tv_question_num));
		assertEquals("提交", text(scale, R.id.btn_scale_fragment_lower_next));
	}

	@Test
	public void failedSubmitAsksToResubmit() throws Exception {
		Activity intro = introduction(3);
		// The second evaluation hides the exit link on its guide page.
		assertEquals(View.INVISIBLE, view(intro, R.id.tv_introduce_paper_exit).getVisibility());
		Activity scale = scale(intro);
		String key = app().appKey, access = app().accessToken;
		// The session is expired only after the paper has opened, so only the submit fails.
		expire();
		answerAll(scale);
		waitUntil("the retry dialog", () -> ShadowDialog.getLatestDialog() instanceof ChoiceDialog);
		ChoiceDialog retry = dialog("提交失败,是否重新提交 ? ");
		assertFalse(scale.isFinishing());
		app().appKey = key;
		app().accessToken = access;
		// Option B submits again once the session is restored, and that leads on to the next guide
		// page.
		retry.optionB.performClick();
		assertTrue(next() instanceof ScaleIntroduceActivity);
	}

	@Test
	public void leavingMidScaleAsksFirst() throws Exception {
		Activity scale = scale(introduction(1));
		next(scale, 1);
		back(scale);
		dialog(LEAVE).optionB.performClick();
		assertFalse(scale.isFinishing());
		back(scale);
		// The adapter is taken before leaving, so the reload can be told apart by a new adapter
		// object.
		Adapter before = examList().getAdapter();
		dialog(LEAVE).optionA.performClick();
		assertTrue(scale.isFinishing());
		settle();
		waitUntil("page 25 reloaded", () -> examList().getAdapter() != before);
		// The answers given before leaving are dropped, so the list is the same as before the
		// scale started.
		assertEquals("职业认同量表true|教学设计能力量表false|课堂管理能力量表false|", rows(examList().getAdapter()));
		assertEquals(View.VISIBLE, view(exams, R.id.start_btn).getVisibility());
	}
}
