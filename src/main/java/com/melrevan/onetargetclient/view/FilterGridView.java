/*
 * Lays out filter items as a fixed-column grid, three columns by default, and highlights one
 * chosen item. Callers set the items and a style; selectItem or clearSelection then record the
 * choice and request a layout. onMeasure gives each child the cell size, or the selected child its
 * own size, and sizes the whole grid from the row count. onLayout applies selected or unselected
 * colors and backgrounds and centers each child in its cell.
 */
package com.melrevan.onetargetclient.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.FilterItemBean;
import com.melrevan.onetargetclient.utils.Utils;

import java.util.ArrayList;

public class FilterGridView extends ViewGroup
{

	private Context context;

	/**
	 * Used only by selectItem to fetch the chosen bean; children are matched to the selection by
	 * their index, not through this list.
	 */
	private ArrayList<FilterItemBean> items;
	/**
	 * 列数
	 */
	private int columns;
	/**
	 * 单列宽
	 */
	private int itemWidth;
	/**
	 * 每行的高度
	 */
	private int itemHeight;
	/**
	 * 未选中/选中项的背景资源
	 */
	private int unselectedBackgroundRes = -1;
	/**
	 * -1 means no background resource was given, so onLayout leaves the child's background
	 * untouched.
	 */
	private int selectedBackgroundRes = -1;
	/**
	 * 字体颜色
	 */
	private int unselectedTextColor;
	private int selectedTextColor;
	/*
	 * 被选择项
	 */
	private FilterItemBean selectedItem;
	/**
	 * Size the selected child is measured at; both stay 0 until selectItem supplies them.
	 */
	private int selectedWidth = 0;
	private int selectedHeight = 0;
	/**
	 * 纵向间隔
	 */
	private float verticalSpacing;
	/**
	 * 横向间隔
	 */
	private float horizontalSpacing;

	public FilterGridView(Context context)
	{
		super(context);
		this.context = context;
		columns = 3;
		cursorX = 0;
		// The default cell is 100 by 35 and each spacing is 20, all passed through Utils.dp2px
		// with this context.
		this.itemWidth = Utils.dp2px(this.context, 100);
		this.itemHeight = Utils.dp2px(this.context, 35);
		this.verticalSpacing = Utils.dp2px(context, 20);
		this.horizontalSpacing = Utils.dp2px(context, 20);
		unselectedTextColor = this.context.getResources().getColor(R.color.filter_text_normal);
		selectedTextColor = this.context.getResources().getColor(R.color.filter_text_selected);
	}

	public void clearSelection()
	{
		selectedItem = null;
		selectedIndex = -1;
		requestLayout();
	}

	/**
	 * 被选择项的位置，-1 表示未选择
	 */
	public int selectedIndex = -1;
	/**
	 * Requires that setItems was called and that index is a valid position in that list, otherwise
	 * items.get fails. The given width and height replace the cell size for this child only.
	 */
	public void selectItem(int index, int width, int height)
	{
		selectedIndex = index;
		selectedItem = items.get(index);
		this.selectedWidth = width;
		this.selectedHeight = height;
		requestLayout();

	}

	/**
	 * Takes effect on the next layout pass, since no layout is requested here.
	 */
	public void setStyle(int unselectedTextColor, int selectedTextColor, int unselectedBackground, int selectedBackground)
	{
		this.unselectedTextColor = unselectedTextColor;
		this.selectedTextColor = selectedTextColor;
		this.unselectedBackgroundRes = unselectedBackground;
		this.selectedBackgroundRes = selectedBackground;
	}

	/**
	 * Resets the selection without requesting a layout, so the highlighting changes only at the
	 * next layout pass.
	 */
	public void setItems(ArrayList<FilterItemBean> items)
	{
		this.items = items;
		selectedIndex = -1;
		selectedItem = null;
	}

	/**
	 * 每行起始的横坐标
	 */
	int cursorX;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int columnWidth = this.itemWidth;
		int rowHeight = this.itemHeight;
		// cursorX is the x where each row starts; the constructor sets it to 0.
		int left = cursorX;
		int top = 0;
		int count = getChildCount();
		for (int index = 0; index < count; index++)
		{
			final View child = getChildAt(index);
			if (index == selectedIndex)
			{
				child.setSelected(true);
				if (child instanceof TextView)
				{
					// A background of -1 skips setting the background, but the text color is
					// always applied.
					if (selectedBackgroundRes != -1)
					{
						child.setBackgroundResource(selectedBackgroundRes);
					}
					((TextView) child).setTextColor(selectedTextColor);
				}
			}
			else
			{
				child.setSelected(false);

				if (child instanceof TextView)
				{
					if (unselectedBackgroundRes != -1)
					{
						child.setBackgroundResource(unselectedBackgroundRes);
					}
					((TextView) child).setTextColor(unselectedTextColor);
				}
			}
			final int width = child.getMeasuredWidth();
			final int height = child.getMeasuredHeight();

			// Centers the child in its cell. A selected child wider than the cell gets a negative
			// offset and overhangs both sides equally: a 120 px child in a 100 px cell starts 10
			// px left of the cell.
			final int childLeft = left + (columnWidth - width) / 2;
			final int childTop = top + (rowHeight - height) / 2;

			// The first column gets no horizontal spacing offset. Every child is pushed down by
			// one verticalSpacing, so the first row has a gap above it.
			if ((index % columns) == 0)
			{
				child.layout(childLeft, (int) verticalSpacing + childTop, childLeft + width, childTop + height + (int) verticalSpacing);
			}
			else
			{
				child.layout((int) horizontalSpacing + childLeft, (int) verticalSpacing + childTop, childLeft + width + (int) horizontalSpacing, childTop + height
						+ (int) verticalSpacing);
			}

			// Cell advance with 3 columns, width W and spacing S: column 0 is drawn at 0 and left
			// becomes W. Column 1 is drawn at W+S and left becomes 2W+S. Column 2 is drawn at
			// 2W+2S, after which left returns to cursorX and top moves down one row plus one
			// spacing.
			if ((index % columns) == (columns - 1))
			{
				left = cursorX;
				top = top + rowHeight + (int) verticalSpacing;
			}
			else
			{
				if ((index % columns) > 0)
				{
					left = left + columnWidth + (int) horizontalSpacing;
				}
				else
				{
					left += columnWidth;
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Unselected children are forced to exactly the cell size, so their own layout params play
		// no part.
		int columnSize = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
		int rowSize = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
		int count = getChildCount();
		for (int index = 0; index < count; index++)
		{
			final View child = getChildAt(index);
			if (index == selectedIndex)
			{
				child.measure(MeasureSpec.makeMeasureSpec(selectedWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(selectedHeight, MeasureSpec.EXACTLY));
			}
			else
			{
				child.measure(columnSize, rowSize);
			}
		}

		int rows = 0;
		int maxWidth;
		int maxHeight;

		// rows is count divided by columns, rounded up; 5 items in 3 columns give 2 rows. In every
		// branch below, the height works out to rows cells plus rows+1 spacings. The width is
		// count cells when count fits one row, otherwise columns cells, with one spacing between
		// cells. For 5 items that is 3W+2S by 2H+3V before resolveSize fits each against the
		// parent's spec.
		rows = ((count % columns) == 0 ? (count / columns) : (count / columns) + 1);
		// 高度包含每行上方的间隔以及最后一行下方的间隔
		if (count <= columns)
		{
			if ((count % columns) == 0)
			{
				maxWidth = resolveSize(((itemWidth) * count) + ((count - 1) * (int) horizontalSpacing), widthMeasureSpec);
				maxHeight = resolveSize((itemHeight) * (count / columns) + (rows + 1) * (int) verticalSpacing, heightMeasureSpec);
			}
			else
			{
				maxWidth = resolveSize(((itemWidth) * count) + ((count - 1) * (int) horizontalSpacing), widthMeasureSpec);
				maxHeight = resolveSize((itemHeight) * ((count / columns) + 1) + (rows + 1) * (int) verticalSpacing, heightMeasureSpec);
			}
		}
		else
		{
			if ((count % columns) == 0)
			{
				maxWidth = resolveSize((itemWidth) * columns + ((columns - 1) * (int) horizontalSpacing), widthMeasureSpec);
				maxHeight = resolveSize(((itemHeight) * (count / columns) + (rows + 1) * (int) verticalSpacing), heightMeasureSpec);
			}
			else
			{
				maxWidth = resolveSize(((itemWidth) * columns) + ((columns - 1) * (int) horizontalSpacing), widthMeasureSpec);
				maxHeight = resolveSize((itemHeight) * ((count / columns) + 1) + (rows + 1) * (int) verticalSpacing, heightMeasureSpec);
			}
		}
		setMeasuredDimension(maxWidth, maxHeight);
	}
}
