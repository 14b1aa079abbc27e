/*
 * Toggles one filter grid item on click. A checked item is cleared. An unchecked item is
 * highlighted in the grid and reported through the header's RankSelectListener, along with its
 * name and the area flag.
 */
package com.melrevan.onetargetclient.view;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.melrevan.onetargetclient.bean.FilterItemBean;

class FilterClickListener implements OnClickListener
{

	final SchoolListHeaderView header;
	final FilterItemBean bean;
	final FilterGridView grid;
	final boolean isArea;

	FilterClickListener(SchoolListHeaderView header, FilterItemBean bean, FilterGridView grid, boolean isArea)
	{

		this.header = header;
		this.bean = bean;
		this.grid = grid;
		this.isArea = isArea;
	}

	@Override
	public void onClick(View v)
	{

		header.resetFilterViews();

		header.clearFilterChecks();// 撤销全选已选择的按钮
		// The clicked view's id doubles as its position in the grid's items, so child ids must
		// match list indices.
		int index = v.getId();
		boolean isChecked = bean.isChecked;
		String name = bean.catName;
		// An empty or null category name is replaced by a fixed default label before it is shown
		// or reported.
		if (TextUtils.isEmpty(name))
		{
			name = "默认";
		}
		if (isChecked)// 如果排名是选中状态
		{
			// Unchecking only removes the highlight; the listener is not told.
			grid.clearSelection();
			bean.isChecked = false;
		}
		else
		{
			grid.selectItem(index, header.itemWidth, header.itemHeight);
			bean.isChecked = true;

			header.clickedRank.setName(name);
			if (header.listener != null)
			{
				header.listener.onRankSelected(header.clickedRank, isArea, name);
			}
		}
	}
}
