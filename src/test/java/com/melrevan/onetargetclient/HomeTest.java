/*
 * Robolectric tests drive the signed-in Home screen and the Product catalogue through the real
 * activities, and they check what the views show rather than internal state. Each test signs in
 * through the inherited helpers and polls with waitUntil for asynchronous answers. It then taps
 * views and reads the intent Robolectric records as the next started activity. The private helpers
 * at the end read the menu grid's adapter maps, the indicator dots' source drawables and the
 * fragment held in content_container, so several tests share the same checks. The product tests go
 * through products(), which lets Home load its banners before it switches the shown fragment to
 * Product.
 */
package com.melrevan.onetargetclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.drawee.drawable.ArrayDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melrevan.onetargetclient.activity.ClassifyActivity;
import com.melrevan.onetargetclient.activity.EvaluationActivity;
import com.melrevan.onetargetclient.activity.ProductDetailActivity;
import com.melrevan.onetargetclient.activity.QueryActivity;
import com.melrevan.onetargetclient.activity.SubsidiaryActivity;
import com.melrevan.onetargetclient.activity.SystemMsgActivity;
import com.melrevan.onetargetclient.activity.TeacherListActivity;
import com.melrevan.onetargetclient.activity.UserCenterActivity;
import com.melrevan.onetargetclient.bean.ProductBean;
import com.melrevan.onetargetclient.framework.ActivityStack;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.fragment.HomeFragment;
import com.melrevan.onetargetclient.fragment.ProductFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** J4 home screen, J5 Home/Product switch, J6 product catalogue. */
public class HomeTest extends AppTest {

	// Native graphics shows the window and decodes into Fresco's pooled bitmaps, as a device does.
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void homeShowsRoleMenuAndServerBannersThatScrollWithTheirDots() throws Exception {
		// The six-item menu and its page list asserted below belong to this account's role; the
		// role-switch test shows that another role gets a different menu.
		Activity home = signIn("leader01", "12345678");
		// the title bar shows the logo and the user-center button, with no back button
		assertEquals(View.VISIBLE, view(home, R.id.title_bar_view).getVisibility());
		assertEquals(View.VISIBLE, view(home, R.id.title_logo).getVisibility());
		assertEquals(View.VISIBLE, view(home, R.id.switch_role_layout).getVisibility());
		assertEquals(View.GONE, view(home, R.id.back_button_layout).getVisibility());
		final ViewPager pager = (ViewPager) view(home, R.id.home_menu_summary);
		// The pager has no adapter until the banner request answers, so reading it straight after
		// sign-in would give null.
		waitUntil("the banners", () -> pager.getAdapter() != null);
		assertEquals(3, pager.getAdapter().getCount());
		// The indicator holds one dot per banner, so its child count must equal the adapter's
		// count of 3.
		assertEquals(3, ((LinearLayout) view(home, R.id.home_indicator)).getChildCount());
		// The controller's string form includes the request URI, which ties page 0 to the first
		// banner in the server's answer.
		assertTrue(String.valueOf(((SimpleDraweeView) pager.getChildAt(0)).getController())
				.contains("uri=http://res.company.example/upload/banner/banner1.jpg"));
		final SimpleDraweeView banner = (SimpleDraweeView) pager.getChildAt(0);
		waitUntil("the first banner's picture", () -> banner.getHierarchy().hasImage());
		// The fade drawable's layer 2 holds the actual image, inside its scale type and its wrapper.
		Bitmap picture = ((BitmapDrawable) ((ArrayDrawable) banner.getDrawable().getCurrent()).getDrawable(2)
				.getCurrent().getCurrent()).getBitmap();
		// The decoded bitmap keeps the served picture's 750 by 300 size, and its top-left pixel
		// must match the expected ARGB value; both checks rely on the native graphics mode set on
		// this test.
		assertEquals("750x300", picture.getWidth() + "x" + picture.getHeight());
		assertEquals(0xFF1E88E5, picture.getPixel(0, 0));
		// Jumping to the last of the three pages must move the selected dot to index 2; the
		// rotation timer then goes past the end and wraps to page 0.
		pager.setCurrentItem(2);
		assertDot(home, 2);
		waitUntil("the timer to wrap to the first banner", () -> pager.getCurrentItem() == 0);
		assertDot(home, 0);
		assertMenu(home, "我的测评", "教师信息", "年级班级", "进度查询", "查看报告", "系统通知");
		// The entries match the menu items by position. The three middle items all open
		// QueryActivity and differ only in the title extra that the loop checks.
		Class<?>[] pages = {EvaluationActivity.class, TeacherListActivity.class, QueryActivity.class,
				QueryActivity.class, QueryActivity.class, SystemMsgActivity.class};
		GridView grid = (GridView) view(home, R.id.home_menu_grid);
		for (int i = 0; i < pages.length; i++) {
			// Position i is passed as both the position and the id of the clicked item.
			grid.performItemClick(grid.getChildAt(i), i, i);
			// getNextStartedActivity takes the intent off Robolectric's queue, so each pass of the
			// loop sees only the launch that its own click caused.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(pages[i].getName(), next.getComponent().getClassName());
			assertEquals(label(grid, i), next.getStringExtra("title"));
			// Only the grade and class entry, index 2, is launched, to show that the page takes
			// its title from the title extra.
			if (i == 2) {
				assertEquals("年级班级", text(launch(next), R.id.page_title));
			}
		}
	}

	@Test
	public void failedBannerRequestShowsAssetPictures() throws Exception {
		// Signing in first leaves a stored user, so the splash launched afterwards leads to Home
		// instead of login.
		signIn("teacher01", "12345678");
		// Finishing every activity and stopping the backend makes the banner request of the new
		// Home fail.
		ActivityStack.getInstance().finishAll();
		backend.stop();
		launch(SplashActivity.class);
		Activity home = follow();
		final ViewPager pager = (ViewPager) view(home, R.id.home_menu_summary);
		waitUntil("the banners", () -> pager.getAdapter() != null);
		// Without a server answer Home falls back to the pictures bundled under the assets'
		// picture folder, so the pages and the dots must both equal that folder's file count.
		int pictures = home.getAssets().list("picture").length;
		assertEquals(pictures, pager.getAdapter().getCount());
		assertEquals(pictures, ((LinearLayout) view(home, R.id.home_indicator)).getChildCount());
		// The asset pictures are set as plain BitmapDrawables, unlike the drawee hierarchy that
		// serves the URL banners in the first test.
		assertTrue(((SimpleDraweeView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void homeRebuildsItsMenuAfterARoleSwitch() throws Exception {
		// A multi-role account gets a role dialog after login instead of going straight to Home.
		submit(loginPage(), "multi01", "12345678");
		chooseRole("0");
		// MainActivity is built from the recorded intent so that the test keeps its controller and
		// can later pause, restart and destroy it by hand.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().windowFocusChanged(true);
		assertMenu(main.get(), "我的测评", "系统通知");
		ViewPager pager = (ViewPager) view(main.get(), R.id.home_menu_summary);
		waitUntil("the banners", () -> pager.getAdapter() != null);
		// The first adapter is kept so that the wait below can tell when the role switch has
		// replaced it.
		Object firstBanners = pager.getAdapter();
		click(main.get(), R.id.switch_role_layout);
		Activity center = follow();
		assertTrue(center instanceof UserCenterActivity);
		// Home is paused and stopped as it would be under the user center, then restarted once the
		// new role has been chosen.
		main.pause().stop();
		// The title bar ignores taps within 400 ms of the last one: tap until the dialog opens.
		waitUntil("the role dialog", () -> dialog() != null || !view(center, R.id.query_layout).performClick());
		chooseRole("4");
		// The menu for role 4 is expected once Home comes back after the role choice.
		main.restart().resume();
		// the new role's banners answer before Home is destroyed below
		waitUntil("the new banners", () -> pager.getAdapter() != firstBanners);
		assertMenu(main.get(), "参测机构", "进度查询", "查看报告", "系统通知");
		GridView grid = (GridView) view(main.get(), R.id.home_menu_grid);
		// For role 4, position 0 opens SubsidiaryActivity.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals(SubsidiaryActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// once Home is gone, its banners no longer move
		final int[] moves = {0};
		// Idling first flushes page changes already queued, so the listener counts only the moves
		// that come after destroy.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				moves[0]++;
			}
		});
		main.pause().stop().destroy();
		long gone = System.currentTimeMillis();
		// Six real seconds give a rotation timer that is still running time to move the pager, and
		// any page it selects would raise the counter.
		waitUntil("6 s", () -> System.currentTimeMillis() - gone > 6000);
		assertEquals(0, moves[0]);
	}

	@Test
	public void positionChangeSwapsHomeAndProductInTheSameActivity() throws Exception {
		FragmentActivity main = (FragmentActivity) products();
		assertTrue(shown(main) instanceof ProductFragment);
		assertEquals("产品", text(main, R.id.page_title));
		((BaseFragment) shown(main)).onPositionChanged(0);
		// The fragment swap is committed on the main looper, so the looper must idle before the
		// shown fragment is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(shown(main) instanceof HomeFragment);
		// The Home rebuilt by the swap shows the two-item menu of the role of teacher01.
		assertMenu(main, "我的测评", "系统通知");
	}

	@Test
	public void productTreeOpensClassifyAndDetailPages() throws Exception {
		Activity main = products();
		final ListView list = (ListView) view(main, R.id.lv);
		waitUntil("the product tree", () -> list.getAdapter() != null);
		Adapter rows = list.getAdapter();
		// The list holds eight rows.
		assertEquals(8, rows.getCount());
		// Row 0 opens ClassifyActivity with classifyId 1, and row 1 opens ProductDetailActivity
		// with productId 11. A default of -1 makes a missing extra fail the assertion.
		rows.getView(0, null, list).performClick();
		Intent classify = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ClassifyActivity.class.getName(), classify.getComponent().getClassName());
		assertEquals(1, classify.getIntExtra("classifyId", -1));
		Activity topic = launch(classify);
		assertEquals("专题", text(topic, R.id.page_title));
		ListView items = (ListView) view(topic, R.id.classify_list);
		waitUntil("the category's children", () -> items.getAdapter() != null);
		// Each name is joined with a trailing comma, so one comparison checks the order, the count
		// and every name.
		String names = "";
		for (int i = 0; i < items.getCount(); i++) {
			names += ((ProductBean) items.getItemAtPosition(i)).getName() + ",";
		}
		assertEquals("小学数学能力测评,低年级数学能力测评,高年级数学能力测评,小学语文阅读能力测评,课外阅读能力测评,", names);
		// Row 2 of the category is the third child in the list above; its page is followed as the
		// click started it, not launched from an intent.
		items.getAdapter().getView(2, null, items).performClick();
		Activity deep = follow();
		assertEquals("产品详情", text(deep, R.id.page_title));
		assertProduct(deep, "高年级数学能力测评 math-high@vendor.example 40分钟 94%", "<h3>高年级数学能力测评</h3><p>面向四至六年级学生。</p>");
		rows.getView(1, null, list).performClick();
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(11, detail.getIntExtra("productId", -1));
		Activity page = launch(detail);
		assertEquals("产品详情", text(page, R.id.page_title));
		assertProduct(page, "小学数学能力测评 math@vendor.example 45分钟 96%", "<h3>小学数学能力测评</h3><p>考查计算、几何与解决问题的能力。</p>");
	}

	@Test
	public void emptyTreeShowsNoDataAndNoConnectionItsToast() throws Exception {
		// Clearing the backend's products set makes the tree request return nothing, so the list
		// is hidden and the no-data view shown.
		backend.clear("products");
		Activity main = products();
		waitUntil("the no-data view", () -> view(main, R.id.no_data_view).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, view(main, R.id.lv).getVisibility());
		// With a null active network the connectivity check fails, so switching to Product again
		// gives the network-error toast.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		((BaseFragment) shown((FragmentActivity) main)).onPositionChanged(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(main.getString(R.string.network_error_tips), toast());
	}

	/** Waits for the product page to fill its four texts and checks them and the HTML it loaded. */
	private static void assertProduct(Activity page, String fields, String html) throws Exception {
		// The title text stays empty until the detail request answers, so it serves as the ready
		// signal for all four fields.
		waitUntil("the product", () -> !text(page, R.id.title).isEmpty());
		assertEquals(fields, text(page, R.id.title) + " " + text(page, R.id.email) + " "
				+ text(page, R.id.time) + " " + text(page, R.id.success_rate));
		// The HTML description is read from the last loadDataWithBaseURL call that the WebView's
		// shadow recorded.
		assertEquals(html, shadowOf((WebView) view(page, R.id.wv_content)).getLastLoadDataWithBaseURL().data);
	}

	/** Signs in, lets Home load its banners and switches to Product as the bar's listener does. */
	private static Activity products() throws Exception {
		// teacher01 lands on Home, so Product is reached through the bar's position callback with
		// index 1.
		FragmentActivity main = (FragmentActivity) signIn("teacher01", "12345678");
		final ViewPager pager = (ViewPager) view(main, R.id.home_menu_summary);
		waitUntil("the banners", () -> pager.getAdapter() != null);
		((BaseFragment) shown(main)).onPositionChanged(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return main;
	}

	private static Fragment shown(FragmentActivity activity) {
		// The fragment in content_container is the page currently shown, either Home or Product.
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
	}

	private static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A dialog that was created but then dismissed gives null, so the waits pass only while a
		// dialog is actually on screen.
		return d != null && d.isShowing() ? d : null;
	}

	private static void chooseRole(String role) throws Exception {
		// The title bar ignores taps within 400 ms of the last one: tap until the dialog opens.
		waitUntil("the role dialog", () -> dialog() != null);
		// The role options are found by tag, which holds the role number as a string.
		dialog().findViewById(R.id.dlg_role_root).findViewWithTag(role).performClick();
		// Idling runs the work the choice posts before the caller reads the next started activity.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static String label(GridView grid, int i) {
		// Each grid item is a map that holds its label under the key Text.
		return String.valueOf(((Map<?, ?>) grid.getAdapter().getItem(i)).get("Text"));
	}

	private static void assertMenu(Activity home, String... items) {
		GridView grid = (GridView) view(home, R.id.home_menu_grid);
		// The count is checked first, so an extra item fails the test even when the listed labels
		// match.
		assertEquals(items.length, grid.getAdapter().getCount());
		for (int i = 0; i < items.length; i++) {
			assertEquals(items[i], label(grid, i));
		}
	}

	private static void assertDot(Activity home, int selected) {
		LinearLayout dots = (LinearLayout) view(home, R.id.home_indicator);
		for (int i = 0; i < dots.getChildCount(); i++) {
			// Each dot is compared by the drawable resource it was created from: blackdot for the
			// selected index and greydot for every other dot.
			assertEquals(i == selected ? R.drawable.blackdot : R.drawable.greydot,
					shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
		}
	}
}
