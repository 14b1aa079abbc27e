/*
 * Runs the home page: a banner pager that advances every five seconds and a grid menu whose items
 * depend on the application's userType. onStart calls loadContent when userType differs from the
 * last load; it builds menuItems, starts the banner fetch with this fragment as callback, binds
 * the grid and schedules AutoScrollTask. onListLoaded or onError then fills banners, from URLs or
 * from asset images, and posts a setup task through bannerHandler. The package's helper classes
 * read and write banners, indicators, currentBanner and bannerPager directly, so those fields are
 * package-visible.
 */
package com.melrevan.onetargetclient.fragment;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.umeng.analytics.MobclickAgent;
import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.bean.ShuffleBean;
import com.melrevan.onetargetclient.callback.ListCallback;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName:HomeFragment
 * @Description: 首页界面
 *
 */
public class HomeFragment extends BaseFragment implements ListCallback<ShuffleBean>{

	ViewPager bannerPager;
	/**
	 * Shared list of page views; the adapter, the dot count and the scroll wrap all read it, so it
	 * must be filled before a setup task runs.
	 */
	List<SimpleDraweeView> banners = new ArrayList<>();
	/**
	 * One dot per banner, made in addIndicators; IndicatorPageListener indexes it by page
	 * position.
	 */
	ImageView[] indicators;
	LinearLayout indicatorLayout;
	private GridView menuGrid;
	/**
	 * Built by buildMenu; each map holds NO, Image, Text and PageType, and MenuItemClickListener
	 * indexes it by grid position.
	 */
	List<Map<String, Object>> menuItems;
	private SimpleAdapter menuAdapter;
	/**
	 * Asset folder holding the fallback banner images.
	 */
	private String imageDir = "picture";
	/**
	 * Page name reported to MobclickAgent on resume and pause.
	 */
	private String pageName = "HomeFragment";
	/**
	 * Starts as -1 so the first onStart loads content unless userType equals it; later starts reload
	 * only when the userType value changes.
	 */
	private String lastType = "-1";
	/**
	 * Created with the fragment, so it is bound to the looper of the thread that creates it; timer
	 * ticks and fetch results reach the views through it.
	 */
	Handler bannerHandler = new BannerHandler(this);
	private Timer bannerTimer = new Timer();
	private TimerTask scrollTask;
	/**
	 * Index of the shown banner, set by IndicatorPageListener and read by AutoScrollTask to pick
	 * the next one.
	 */
	int currentBanner = 0;
		
	/**
	 * @Description:获取Assets目录内轮播图片文件名
	 * @param directory
	 * @return
	 * @throws Exception 
	 * @return:String[]
	 */
	private String[] listAssetImages(String directory) throws Exception{
		AssetManager assetManager = getActivity().getApplicationContext().getAssets(); 
		String[] files = assetManager.list(directory);
		// An empty folder is raised as an exception, which createBannerViews catches, so the
		// fallback ends with no banners.
		if(files.length == 0){
			throw new Exception("图片目录为空！");
		}
		return files;
	}
	
	/**
	 * @Description:Assets转Bitmap
	 * @param fileName
	 * @return
	 * @throws IOException 
	 * @return:Bitmap
	 */
	private Bitmap loadBitmap(String fileName) throws IOException{
		// Reads picture/fileName from the assets; decodeStream yields null for data it cannot
		// decode.
		InputStream inputStream = getActivity().getApplicationContext().getResources().getAssets().open(imageDir + "/" + fileName);
		Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
		inputStream.close();
		return bitmap;
	}

		
	private void initViews(View view) {
		indicatorLayout = (LinearLayout) view.findViewById(R.id.home_indicator);
		bannerPager = (ViewPager) view.findViewById(R.id.home_menu_summary);
		menuGrid = (GridView) view.findViewById(R.id.home_menu_grid);
		// Clicks are resolved against menuItems, so the grid adapter must wrap that same list.
		menuGrid.setOnItemClickListener(new MenuItemClickListener(this));
	}
		
	/**
	 * The menu must be built before createAdapter wraps menuItems. The banner request only starts
	 * here; its callback sets up the pager later. Auto-scroll first fires after 5 s, then every 5
	 * s, and replaces the scroll task of an earlier call.
	 */
	private void loadContent(){
		setNavigationSelected(true);
		buildMenu();
		// The result comes back through onListLoaded or onError on this fragment.
		DataFromNetUtil dataFromNetUtil = new DataFromNetUtil(getActivity(),this);
		dataFromNetUtil.getShuffleFromNet();
		menuGrid.setAdapter(createAdapter());
		if (scrollTask != null)
			scrollTask.cancel();
		scrollTask = new AutoScrollTask(this);
		bannerTimer.schedule(scrollTask, 5000, 5000);
	}
	private List<SimpleDraweeView> createBannerViews(){
		List<SimpleDraweeView> bannerList = new ArrayList<>();
		SimpleDraweeView imageView;
		try {
			String[] files = listAssetImages(imageDir);
			for(String fileName: files){
				// One view per listed file, in listing order.
				imageView = new SimpleDraweeView(getContext());
				imageView.setImageBitmap(loadBitmap(fileName));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				bannerList.add(imageView);
			}
		} catch (Exception e) {
			// Any failure while listing or decoding stops the loop; views made before it stay in
			// the returned list.
			e.printStackTrace();
		}
		return bannerList;
	}
	
	/**
	 * @Description:获取设备分辨密度
	 * @param act
	 * @return
	 * @return:float
	 */
	public float getDensity(Activity act){
		// Kept fractional, so 0.75 and 1.5 scale the dots as they are.
		DisplayMetrics metrics = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.density;
	}
	
	/**
	 * @Description:按照用户类型生成不同的菜单
	 * @return:void
	 */
	public void buildMenu() {
		// Each userType value gets a fixed menu: "1" has 5 items, "4" has 4, "2" has 6, "0" has 2.
		// Any other value leaves menuItems empty. NO is the item's position, and PageType is what
		// the click listener passes to PageSkipUtil.
		menuItems = new ArrayList<Map<String, Object>>();
		Map<String, Object> temp;
		switch (((YTApplication) getActivity().getApplication()).userType) {
			case "1":
				for (int i = 0; i < 5; i++) {
					temp = new HashMap<>();
					temp.put("NO", i);
					switch (i) {
						case 0:
							temp.put("Image", R.drawable.reportlist);
							temp.put("Text", "我的测评");
							temp.put("PageType", 12);
							break;
						case 1:
							temp.put("Image", R.drawable.studentinfo);
							temp.put("Text", "学生信息");
							temp.put("PageType", 18);
							break;
						case 2:
							temp.put("Image", R.drawable.evaluationprogress);
							temp.put("Text", "进度查询");
							temp.put("PageType", 13);
							break;
						case 3:
							temp.put("Image", R.drawable.report);
							temp.put("Text", "查看报告");
							temp.put("PageType", 14);
							break;
						case 4:
							temp.put("Image", R.drawable.notice);
							temp.put("Text", "系统通知");
							temp.put("PageType", 19);
							break;
	
					}
					menuItems.add(temp);
				}
				break;
			case "4":
				for (int i = 0; i < 4; i++) {
					temp = new HashMap<>();
					temp.put("NO", i);
					switch (i) {
					case 0:
						temp.put("Image", R.drawable.evaluationorgteacher);
						temp.put("Text", "参测机构");
						temp.put("PageType", 34);
						break;
					case 1:
						temp.put("Image", R.drawable.evaluationprogress);
						temp.put("Text", "进度查询");
						temp.put("PageType", 13);
						break;
					case 2:
						temp.put("Image", R.drawable.report);
						temp.put("Text", "查看报告");
						temp.put("PageType", 14);
						break;
					case 3:
						temp.put("Image", R.drawable.notice);
						temp.put("Text", "系统通知");
						temp.put("PageType", 19);
						break;
	
					}
					menuItems.add(temp);
				}
				break;
			case "2":
				for (int i = 0; i < 6; i++) {
					temp = new HashMap<>();
					temp.put("NO", i);
					switch (i) {
						case 0:
							temp.put("Image", R.drawable.reportlist);
							temp.put("Text", "我的测评");
							temp.put("PageType", 12);
							break;
						case 1:
							temp.put("Image", R.drawable.teacherinfo);
							temp.put("Text", "教师信息");
							temp.put("PageType", 33);
							break;
						case 2:
							temp.put("Image", R.drawable.studentinfo);
							temp.put("Text", "年级班级");
							temp.put("PageType", 18);
							break;
						case 3:
							temp.put("Image", R.drawable.evaluationprogress);
							temp.put("Text", "进度查询");
							temp.put("PageType", 13);
							break;
						case 4:
							temp.put("Image", R.drawable.report);
							temp.put("Text", "查看报告");
							temp.put("PageType", 14);
							break;
						case 5:
							temp.put("Image", R.drawable.notice);
							temp.put("Text", "系统通知");
							temp.put("PageType", 19);
							break;
	
					}
					menuItems.add(temp);
				}
				break;
			case "0":
				for (int i = 0; i < 2; i++) {
					temp = new HashMap<>();
					temp.put("NO", i);
					switch (i) {
					case 0:
						temp.put("Image", R.drawable.reportlist);
						temp.put("Text", "我的测评");
						temp.put("PageType", 12);
						break;
					case 1:
						temp.put("Image", R.drawable.notice);
						temp.put("Text", "系统通知");
						temp.put("PageType", 19);
						break;
	
					}
					menuItems.add(temp);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * @Description:创建banner的页码索引
	 * @param linearLayout
	 * @return:void
	 */
	public void addIndicators(LinearLayout linearLayout) {
		// Clearing first keeps a repeated setup from leaving old dots beside the new ones.
		linearLayout.removeAllViews();
		// Sized from banners at call time, so this must run after banners is filled.
		indicators = new ImageView[banners.size()];

		for (int i = 0; i < indicators.length; i++) {
			ImageView imageView = new ImageView(getActivity());
			float density = getDensity(getActivity());
			// Dots are 8 by 6 dp with a 5 dp left gap; at density 2.0 that is 16 by 12 pixels with
			// a 10 pixel margin.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (8 * density), (int) (6 * density));
			// 注意控件的宽高单位是像素，当以后计算控件宽高时，记得×屏幕分辨密度信息
			params.setMargins((int) (5 * density), 0, 0, 0);
			imageView.setLayoutParams(params);
			indicators[i] = imageView;
			// The first dot starts black to match page 0, which a fresh adapter shows first.
			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.blackdot);
			} else {
				indicators[i].setBackgroundResource(R.drawable.greydot);
			}
			linearLayout.addView(indicators[i]);
		}
	}
	
	/**
	 * @Description:创建menu grid 的显示样式
	 * @return
	 * @return:SimpleAdapter
	 */
	public SimpleAdapter createAdapter() {
		// Binds each item's Image resource id into home_img and its Text into home_test; the
		// adapter wraps menuItems, so it reflects the list built just before.
		menuAdapter = new SimpleAdapter(getActivity().getApplicationContext(), menuItems, R.layout.home_menu_item,
				new String[] { "Image", "Text", }, new int[] { R.id.home_img, R.id.home_test });
		return menuAdapter;
	}

	@Override
	public void onListLoaded(List<ShuffleBean> data) {
		// Clearing before adding keeps an earlier load's views out of the pager.
		banners.clear();
		for (ShuffleBean bean : data){
			SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
			draweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Any :8080 is removed from the base before the bean's path is appended; a path of
			// /a.jpg gives the base followed by /a.jpg.
			draweeView.setImageURI(Uri.parse("http://res.company.example".replace(":8080","") + bean.getUrl()));
			banners.add(draweeView);
		}
		// Posting runs the pager setup on bannerHandler's thread, after the list is complete.
		bannerHandler.post(new BannerSetupTask(this));
	}

	@Override
	public void onError(String code, String message) {
		// A new list replaces banners, built from the asset images; it is empty if they cannot be
		// read.
		banners = createBannerViews();
		bannerHandler.post(new FallbackBannerSetupTask(this));
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fresco must be initialized before the SimpleDraweeView instances this page creates; the
		// config turns its native code off.
		Fresco.initialize(getContext(), ImagePipelineConfig.newBuilder(getContext()).experiment().setNativeCodeDisabled(true).build());
		View view = inflater.inflate(R.layout.homemenu, container, false);
		// Making the root clickable keeps taps from reaching views behind the page.
		view.setOnClickListener(null);
		setupBars(view);
		initViews(view);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume, so each visible period is reported under pageName.
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
	}
	
	@Override
	public void onDestroy() {
		// Ends the timer's thread, so no scroll task runs or holds this page after it is gone.
		bannerTimer.cancel();
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Returning to the page with the same userType neither rebuilds the menu nor refetches
		// banners.
		if (lastType.equals(((YTApplication) getActivity().getApplication()).userType)){
			return;
		}
		loadContent();
		// Recorded only after loading, so the stored type is the one the menu was built for.
		lastType = ((YTApplication) getActivity().getApplication()).userType;
	}
}
