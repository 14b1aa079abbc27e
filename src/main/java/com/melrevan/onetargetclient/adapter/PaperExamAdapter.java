/*
 * Feeds a ListView of PaperExamBean rows, each drawn as an icon and a label inside a
 * RelativeLayout container. getView inflates product_paper_item only for a new view, keeps the
 * three views in a PaperExamHolder tag and passes the row to bindItem. bindItem picks the icon
 * from the row index. For non-empty names it also sets the label colour and the container width
 * from whether the exam is finished.
 */
package com.melrevan.onetargetclient.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.PaperExamBean;
import com.melrevan.onetargetclient.utils.Utils;

import java.util.ArrayList;

public class PaperExamAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<PaperExamBean> exams;
	private Context context;

	public PaperExamAdapter(Context context, ArrayList<PaperExamBean> paperExam) {
		this.context = context;
		this.exams = paperExam;
		// The inflater is fetched once here and reused by every getView call.
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return exams != null && exams.size() > 0 ? exams.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		// Returns null for a null or empty list; otherwise i must be in range.
		return exams != null && exams.size() > 0 ? exams.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup vg) {
		PaperExamHolder holder = null;
		if (view == null) {
			holder = new PaperExamHolder();
			view = inflater.inflate(R.layout.product_paper_item, null);
			holder.container = (RelativeLayout) view
					.findViewById(R.id.paper_holder);
			holder.icon = (ImageView) view.findViewById(R.id.paper_icon);
			holder.label = (TextView) view.findViewById(R.id.paper_label);
			view.setTag(holder);
		} else {
			holder = (PaperExamHolder) view.getTag();
		}

		// exam is null only for a null or empty list, and bindItem then changes nothing.
		PaperExamBean exam = exams != null && exams.size() > 0 ? exams.get(i)
				: null;
		bindItem(i, holder, exam);
		return view;
	}

	private void bindItem(int i, PaperExamHolder holder, PaperExamBean exam) {
		if (exam != null) {
			int resId = -1;
			// Icons repeat every five rows: i = 7 gives 7 % 5 = 2, which selects
			// product_item_bg_orange. The default branch covers remainder 4, so resId is always
			// replaced before use.
			switch (i % 5) {
			case 0:
				resId = R.drawable.product_item_bg_blue;
				break;
			case 1:
				resId = R.drawable.product_item_bg_cyan;
				break;
			case 2:
				resId = R.drawable.product_item_bg_orange;
				break;
			case 3:
				resId = R.drawable.product_item_bg_red;
				break;
			default:
				resId = R.drawable.product_item_bg_yellow;
				break;
			}

			String text = exam.eName;
			// An empty name skips colour and width, and only its empty text is set.
			if (!TextUtils.isEmpty(text)) {
				// Finished state is read from the element at i, the same object as exam.
				boolean finished = exams.get(i).isFinished;
				TextPaint paint = holder.label.getPaint();
				float width = paint.measureText(text);
				int paddingLeft = holder.label.getPaddingLeft();
				int containerWidth = 0;
				
				// Finished rows use white text and a container 280 dp wide plus the label's left
				// padding. Unfinished rows use main_text_emphasis and 320 dp. If 280 dp is 560 px
				// and the padding is 10 px, the sum is 570.5, which the cast truncates to 570.
				if (finished) {//已作答
					holder.label.setTextColor(context.getResources().getColor(R.color.white));
					containerWidth = (int)(Utils.dp2px(context, 280.0F) + paddingLeft + 0.5);
				} else {//未作答
					holder.label.setTextColor(context.getResources().getColor(R.color.main_text_emphasis));
					containerWidth = (int)(Utils.dp2px(context, 320.0F) +  paddingLeft + 0.5);
				}
				holder.label.setText(text);
				// The new width goes into the container's existing LayoutParams. The cast holds
				// because those params come from a RelativeLayout parent.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.container.getLayoutParams();
				params.width = containerWidth;
			} else {
				holder.label.setText(text);
			}
			holder.icon.setImageResource(resId);
		}

	}
}
