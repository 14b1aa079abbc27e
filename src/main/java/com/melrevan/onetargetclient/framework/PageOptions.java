/*
 * Holds the display flags and title text for one page as public fields, filled in one go by a
 * static factory; the private constructor means instances come only from create or build.
 */
package com.melrevan.onetargetclient.framework;

/**
* Fragment param
*/
public class PageOptions {
	public boolean showBack;            // 显示后退按钮
	public boolean showTitleBar;		// 显示标题栏
	public boolean showSwitchRole;      // 显示切换身份按钮
	public boolean showSubmit;          // 显示提交按钮
	public CharSequence middleText;     // 标题栏中间文本
	public boolean showNavigationBar;   // 显示底部导航栏
	public boolean showUserCenter;    	// 首页，显示账户管理按钮
	public boolean showLogo;            // 显示logo
	public boolean showFilter;			// 显示过滤菜单
	public boolean showMenu;
	public boolean showSearch;

	private PageOptions() {}
	
	@Override
	public boolean equals(Object o) {
		return false;
	}
	
	/**
	 * 创建一个 Options 对象
	 */
	public static PageOptions create(boolean showBack, boolean showTitleBar, boolean showSwitchRole,
			boolean showSubmit, CharSequence middleText, boolean showNavigationBar,
			boolean showUserCenter, boolean showLogo, boolean showFilter, boolean showMenu, boolean showSearch) {
		// Passes every argument to build unchanged and in the same order, so both methods give the
		// same field values for the same call.
		return PageOptions.build(showBack, showTitleBar, showSwitchRole, showSubmit,
				middleText, showNavigationBar, showUserCenter,showLogo, showFilter, showMenu, showSearch);
	}

	/**
	 * 创建 Options 对象并填入各项
	 */
	public static PageOptions build(boolean showBack, boolean showTitleBar,boolean showSwitchRole,
			boolean showSubmit, CharSequence middleText, boolean showNavigationBar,
			boolean showUserCenter, boolean showLogo, boolean showFilter, boolean showMenu, boolean showSearch) {
		// With ten positional booleans and a title, a call that swaps two boolean arguments still
		// compiles, so argument order must match the parameter list exactly.
		PageOptions options = new PageOptions();
		options.showBack = showBack;
		options.showTitleBar = showTitleBar;
		options.showSwitchRole = showSwitchRole;
		options.showSubmit = showSubmit;
		options.showNavigationBar = showNavigationBar;
		options.middleText = middleText;
		options.showUserCenter = showUserCenter;
		options.showLogo = showLogo;
		options.showFilter = showFilter;
		options.showMenu = showMenu;
		options.showSearch = showSearch;
		return options;
	}
}
