/*
 * Builds a header with two tabs, area and school type, above two filter panels. The tab views are
 * made in code with tags 0 and 1, which are also their positions in rankViews. A click on a tab
 * toggles its panel, closes the other panel and flips the arrows through updateRankArrow. The
 * panels are filled later by addAreaFilters and addTypeFilters, and every filter bean is also
 * collected in filterItems so it can be reset. init must run bindViews, buildRanks and initLists
 * in that order, because buildRanks needs rankLayout and the add methods need the lists.
 */
package com.melrevan.onetargetclient.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.FilterItemBean;
import com.melrevan.onetargetclient.bean.RankBean;
import com.melrevan.onetargetclient.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SchoolListHeaderView extends RelativeLayout implements
		OnClickListener {

	private Context context;
	private LinearLayout rankLayout;
	private RankView selectedRank;
	RankView clickedRank;
	private LinearLayout areaFilterLayout;
	/**
	 * Static, so the open state is shared by all instances; each new instance resets both flags to
	 * false in bindViews.
	 */
	public static boolean areaFilterShown = false;
	private LinearLayout typeFilterLayout;
	public static boolean typeFilterShown = false;
	/**
	 * The index matches each tab's tag, and onClick relies on that to find the clicked tab.
	 */
	private List<RankView> rankViews = new ArrayList<RankView>();
	private int checkedTextColor;
	private int uncheckedTextColor;
	private int accentColor;
	private int checkedIcon;
	private int uncheckedIcon;
	private int indicatorIcon;
	int itemWidth;
	int itemHeight;
	private List<FilterGridView> filterViews;
	private ArrayList<RankBean> rankBeans;
	private ArrayList<FilterItemBean> filterItems;

	public SchoolListHeaderView(Context context) {
		super(context);
		init(context);
	}

	public SchoolListHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SchoolListHeaderView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private TextView createFilterItem(boolean gridCellHighlighted,
			String name, int id, int catId) {
		TextView item = new TextView(context);
		// The tag holds the category id as a String, while the view id is the item's position in
		// its grid, so ids repeat between grids.
		item.setTag(String.valueOf(catId));
		int padding = Utils.dp2px(context, 10);
		if (gridCellHighlighted) {
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		} else {
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		}

		item.setPadding(padding, 0, padding, 0);
		item.setText(name);
		item.setClickable(true);
		item.setEllipsize(TextUtils.TruncateAt.END);
		item.setSingleLine();
		item.setId(id);
		item.setGravity(Gravity.CENTER);
		return item;
	}

	private FilterGridView createFilterView(boolean isArea,
			boolean gridCellHighlighted, ArrayList<FilterItemBean> items) {
		FilterGridView v = new FilterGridView(context);
		if (gridCellHighlighted) {
			v.setStyle(checkedTextColor, accentColor, checkedIcon,
					indicatorIcon);
		} else {
			v.setStyle(uncheckedTextColor, accentColor, uncheckedIcon,
					indicatorIcon);
		}
		v.setItems(items);
		Iterator<FilterItemBean> itemsIterator = items.iterator();
		int i = 0;
		while (itemsIterator.hasNext()) {
			FilterItemBean item = itemsIterator.next();
			TextView filterItem;
			// Every item shown in any grid is also kept in filterItems so that clearFilterChecks
			// can reach it.
			filterItems.add(item);
			filterItem = createFilterItem(gridCellHighlighted, item.catName, i,
					item.id);
			v.addView(filterItem);
			i++;

			// Each cell gets its own listener, carrying its bean, its grid and whether it is an
			// area filter.
			filterItem.setOnClickListener(new FilterClickListener(this, item, v,
					isArea));
		}

		return v;
	}

	private void buildRanks() {
		// Only the first tab gets a divider after it, which gives area tab, divider, type tab.
		boolean addDivider = true;
		rankBeans = new ArrayList<RankBean>();
		RankBean areaRank = new RankBean(0, "区域");
		RankBean typeRank = new RankBean(1, "学校类型");
		rankBeans.add(areaRank);
		rankBeans.add(typeRank);
		if (rankViews != null) {
			rankViews.clear();
		}
		for (int i = 0, len = rankBeans.size(); i < len; i++) {
			RankBean rank = rankBeans.get(i);
			RankView rankView = new RankView(context);
			rankView.setName(rank.tagName);
			rankView.setTag(Integer.valueOf(rank.id));
			// Width 0 with weight 1 splits the row's width equally between the two tabs.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					0,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.weight = 1f;
			rankView.setLayoutParams(params);
			rankLayout.addView(rankView);
			if (addDivider) {
				View divider = Utils.createVerticalLine(context);
				rankLayout.addView(divider);
				addDivider = false;
			}

			rankView.setOnClickListener(this);
			rankViews.add(rankView);
		}
	}

	private void init(Context context) {
		this.context = context;

		View root = LayoutInflater.from(context).inflate(
				R.layout.view_school_list_header, this);
		bindViews(root);
		buildRanks();
		initLists();
	}

	private void bindViews(View root) {
		typeFilterShown = false;
		areaFilterShown = false;
		rankLayout = (LinearLayout) root
				.findViewById(R.id.view_school_list_header_rank_layout);
		areaFilterLayout = (LinearLayout) root
				.findViewById(R.id.view_school_list_header_area_filter_layout);
		typeFilterLayout = (LinearLayout) root
				.findViewById(R.id.view_school_list_header_type_filter_layout);
		checkedTextColor = context.getResources().getColor(
				R.color.material_grey_848484);
		uncheckedTextColor = context.getResources().getColor(
				R.color.material_grey_848484);
		accentColor = context.getResources()
				.getColor(R.color.material_accent_500);
		checkedIcon = R.drawable.filter_grid_normal;
		uncheckedIcon = R.drawable.filter_grid_normal;
		indicatorIcon = R.drawable.filter_grid_accent_check;
		itemWidth = Utils.dp2px(context, 100);
		itemHeight = Utils.dp2px(context, 35);
	}

	private void updateRankArrow(boolean direction, RankView clickedRank) {
		// On the first click only the clicked arrow is set. If the same tab is clicked again, its
		// arrow follows the new state. If another tab is clicked, the old tab gets the opposite of
		// direction: with area open (up), a click on type opens type, so area gets !true and
		// points down while type points up.
		if (selectedRank == null) {
			clickedRank.setCheckedArrowUpOrDown(direction);
			selectedRank = clickedRank;
		} else {
			if (selectedRank == clickedRank) {
				clickedRank.setCheckedArrowUpOrDown(direction);
			} else {
				selectedRank.setCheckedArrowUpOrDown(!direction);
				clickedRank.setCheckedArrowUpOrDown(direction);
				selectedRank = clickedRank;
			}
		}
	}

	private void initLists() {
		filterViews = new ArrayList<FilterGridView>();
		filterItems = new ArrayList<FilterItemBean>();
	}

	/**
	 * clears the selection of all filter views
	 */
	final void resetFilterViews() {
		if (filterViews != null) {
			Iterator<FilterGridView> it = filterViews.iterator();
			while (it.hasNext()) {
				FilterGridView fv = it.next();
				if (fv != null) {
					fv.clearSelection();
				}
			}
		}
	}

	final void clearFilterChecks() {
		// Clears only the beans' checked flags; resetFilterViews clears the selection shown in the
		// grids.
		if (filterItems != null && filterItems.size() > 0) {
			Iterator<FilterItemBean> it = filterItems.iterator();
			while (it.hasNext()) {
				FilterItemBean item = it.next();
				if (item != null) {
					item.isChecked = false;
				}
			}
		}
	}

	public void setListener(RankSelectListener listener) {
		this.listener = listener;
	}

	public RankSelectListener listener;

	public void addAreaFilters(ArrayList<FilterItemBean> filters) {
		// The all-items entry has id 0 and is given the whole filter list; it sits in its own grid
		// above the item grid.
		FilterItemBean allItem = new FilterItemBean(0, "全部", filters);
		ArrayList<FilterItemBean> allItems = new ArrayList<FilterItemBean>();
		allItems.add(allItem);
		FilterGridView allGrid = createFilterView(true, false, allItems);
		filterViews.add(allGrid);
		areaFilterLayout.addView(allGrid);
		// For area, only the item grid uses the highlighted style; addTypeFilters uses the plain
		// style for both of its grids.
		FilterGridView itemGrid = createFilterView(true, true, filters);
		filterViews.add(itemGrid);
		areaFilterLayout.addView(itemGrid);
	}

	public void setAreaFilterVisible(boolean flag) {
		// Showing one panel hides the other, so at most one is visible; hiding a panel leaves the
		// other as it is.
		if (flag) {
			areaFilterLayout.setVisibility(View.VISIBLE);
			if (typeFilterLayout.getVisibility() == View.VISIBLE) {
				typeFilterLayout.setVisibility(View.GONE);
			}
		} else {
			areaFilterLayout.setVisibility(View.GONE);
		}
	}

	public void addTypeFilters(ArrayList<FilterItemBean> filters) {
		FilterItemBean allItem = new FilterItemBean(0, "全部", filters);
		ArrayList<FilterItemBean> allItems = new ArrayList<FilterItemBean>();
		allItems.add(allItem);
		FilterGridView allGrid = createFilterView(false, false, allItems);
		filterViews.add(allGrid);
		typeFilterLayout.addView(allGrid);
		FilterGridView itemGrid = createFilterView(false, false, filters);
		filterViews.add(itemGrid);
		typeFilterLayout.addView(itemGrid);
	}

	public void setTypeFilterVisible(boolean flag) {
		if (flag) {
			typeFilterLayout.setVisibility(View.VISIBLE);
			if (areaFilterLayout.getVisibility() == View.VISIBLE) {
				areaFilterLayout.setVisibility(View.GONE);
			}
		} else {
			typeFilterLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		try {
			// A missing or non-Integer tag, or a tag outside 0..1, throws here; the catch below
			// prints the exception and the click does nothing more.
			int id = (Integer) view.getTag();
			clickedRank = rankViews.get(id);
			switch (id) {
			case 0:
				typeFilterShown = false;
				// Flips the flag, so a closed area panel opens on the first click and closes on
				// the next; the type flag is forced false first, so the two are never both open.
				areaFilterShown = areaFilterShown ? false : true;
				updateRankArrow(areaFilterShown, clickedRank);
				setAreaFilterVisible(areaFilterShown);
				break;
			case 1:
				areaFilterShown = false;
				typeFilterShown = typeFilterShown ? false : true;
				updateRankArrow(typeFilterShown, clickedRank);
				setTypeFilterVisible(typeFilterShown);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
