package com.melrevan.onetargetclient.view;

/**
 * onSearchTextChanged receives every edit, including the empty string when the input is cleared.
 */
public interface SearchListener {
	/**
	 * @param searchText
	 *            输入的城市名称
	 */
	void onSearchTextChanged(String searchText);

	/**
	 * 用户提交查询
	 * 
	 * @param searchText
	 *            查询关键字
	 */
	void onSearchSubmitted(String searchText);
}
