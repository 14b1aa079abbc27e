/*
 * Shows each BaseBean as an evaluation card with a title, a period built from startTime and
 * finishTime, the tester, the test range and a description, all read from the item's Bundle.
 * getView reuses the holder kept in the view tag but looks up and fills every child on each bind.
 * The description view's height is recomputed from the text length so the card grows with it. The
 * detail button opens EvaluationDetailClickListener for that position.
 */
package com.melrevan.onetargetclient.adapter;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.BaseBean;
import com.melrevan.onetargetclient.view.SubsidiaryItemView;

import java.util.List;

public class EvaluationListAdapter extends BaseAdapter {

    FragmentActivity activity;
    List<BaseBean> items;
    public EvaluationListAdapter(FragmentActivity activity,List<BaseBean> items){

        this.activity = activity;
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        EvaluationItemHolder holder;
        // Every row has BaseAdapter's default view type 0, so any recycled view carries an
        // EvaluationItemHolder.
        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.row_evaluation_listview_item, null);

            holder = new EvaluationItemHolder(this);

            convertView.setTag(holder);

        } else {

            holder = (EvaluationItemHolder)convertView.getTag();
        }

        holder.titleView = (TextView)convertView.findViewById(R.id.title_name);
        holder.titleView.setText(items.get(position).getText());

        holder.cycleView = (SubsidiaryItemView)convertView.findViewById(R.id.cycle_item_view);
        holder.cycleView.setTitle("测评周期：");
        holder.cycleView.setLeftDrawable(R.drawable.iconfont_xiaolala_xingzhuang27);
        holder.cycleView.setSubtitle(items.get(position).getBundle().getString("startTime") + "~" +
                items.get(position).getBundle().getString("finishTime"));
        holder.cycleView.setSubtitleRightMargin();

        holder.testerView = (SubsidiaryItemView)convertView.findViewById(R.id.tester_item_view);
        holder.testerView.setTitle("测评对象：");
        holder.testerView.setLeftDrawable(R.drawable.iconfont_xiaolala_kaoshengbaoming);
        holder.testerView.setSubtitle(items.get(position).getBundle().getString("tester"));
        holder.testerView.setSubtitleRightMargin();

        holder.rangeView = (SubsidiaryItemView)convertView.findViewById(R.id.range_item_view);
        holder.rangeView.setTitle("测评范围：");
        holder.rangeView.setLeftDrawable(R.drawable.iconfont_xiaolala_fenceng);
        holder.rangeView.setSubtitle(items.get(position).getBundle().getString("testRole"));
        holder.rangeView.setSubtitleRightMargin();

        holder.descView = (SubsidiaryItemView)convertView.findViewById(R.id.desc_item_view);
        holder.descView.setTitle("测评概况：");
        holder.descView.setLeftDrawable(R.drawable.iconfont_xiaolala_gonggao);
        holder.descView.setSubtitleRightMargin();
        holder.descView.setSplitLineViewState(false);
        // A missing or null description is shown as an empty one.
        String descText = items.get(position).getBundle().getString("description", "");
        // density converts dp to pixels; on a density 2.0 screen, 1dp is 2px.
        float scale = activity.getResources().getDisplayMetrics().density;
        if(descText != null){
            // 14 characters per line, 18dp per line plus 20dp padding
            int descHeight;
            // Example: 30 characters need 30/14+1 = 3 lines, giving 3*18+20 = 74dp. Exactly 28
            // characters fill 2 lines, giving 56dp. An empty text still reserves one line, giving
            // 38dp.
            if(descText.length() == 0 || descText.length() % 14 != 0){
                descHeight = (descText.length()/14 + 1)*18 + 20;
            }else{
                descHeight = (descText.length()/14)*18 + 20;
            }
            Log.d("description",descText.length() + "");
            // At density 2.0 the 74dp case becomes 148px, and the int cast drops any fraction. The
            // BELOW rule is added because the new params replace the old ones along with their
            // layout rules.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int)(descHeight*scale));
            params.addRule(RelativeLayout.BELOW,R.id.range_item_view);
            holder.descView.setLayoutParams(params);
            holder.descView.setSubtitle(descText);
        }

        holder.detailButton = (Button)convertView.findViewById(R.id.detail_item_view);
        // A new listener on each bind keeps the button tied to the current position on recycled
        // views.
        holder.detailButton.setOnClickListener(new EvaluationDetailClickListener(this, position));

        return convertView;
    }
    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
