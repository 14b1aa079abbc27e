/*
 * Lists ProgressItemBean entries as grouped progress rows: type 0 headers and type 1 items that
 * show a title and a state description from the item's Bundle. getView chooses the layout by type,
 * keeps holders in the view tags and shades the edge rows of each group. Each item row gets a
 * ProgressClickListener holding the item's id. A click comes back to openTrialDetail, which opens
 * page 25 with that id through the adapter's Context.
 */
package com.melrevan.onetargetclient.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.ProgressItemBean;
import com.melrevan.onetargetclient.utils.PageSkipUtil;

import java.util.List;

/**
 * ProgressListAdapter
 * @type class
 * @describe 科举列表进度展示Adapter
 */
public class ProgressListAdapter extends BaseAdapter{

    /**
     * Built once in the constructor from the given Context and reused for every row.
     */
    private  LayoutInflater inflater;
    private List<ProgressItemBean> items;
    private Context context;


    public ProgressListAdapter(Context context,List<ProgressItemBean> items) {

        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(this.context);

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
    /**
     * getType must return 0 or 1; ListView recycles a view only into a row of the same type, and
     * the getTag casts rely on that.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        ProgressHeaderHolder progressHeaderHolder;
        ProgressItemHolder progressItemHolder;

        switch (type){

            case 0:

                if (convertView == null) {

                    convertView = inflater.inflate(
                            R.layout.item_header, null);

                    progressHeaderHolder = new ProgressHeaderHolder(this);

                    convertView.setTag(progressHeaderHolder);
                } else {

                    // A recycled type 0 view always carries the ProgressHeaderHolder set when it
                    // was inflated.
                    progressHeaderHolder = (ProgressHeaderHolder) convertView.getTag();
                }
                progressHeaderHolder.titleView = (TextView) convertView
                        .findViewById(R.id.header_name);
                progressHeaderHolder.titleView.setText(items.get(position).getText());
                break;
            case 1:

                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.row_edittext_section, null);

                    progressItemHolder = new ProgressItemHolder(this);

                    convertView.setTag(progressItemHolder);

                } else {

                    progressItemHolder = (ProgressItemHolder) convertView.getTag();

                }
                // The first row of a group gets select_top and the last gets select_bottom.
                // Example: for types [0,1,1,1,0,1], position 1 gets top, 3 gets bottom, 2 gets no
                // background, and 5 gets top, because the top test wins when a row is both first and
                // last. This assumes the row root is a RelativeLayout whose first child is also a
                // RelativeLayout.
                if((1 == items.get(0).getType() && position == 0)||
                        ((items.get(position-1).getType() == 0)&&(position != 0))){
                    ((RelativeLayout)((RelativeLayout)convertView).getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.select_top);
                }else if((position == items.size()-1)||items.get(position + 1).getType() == 0){

                    ((RelativeLayout)((RelativeLayout)convertView).getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.select_bottom);
                }else{
                    ((RelativeLayout)((RelativeLayout)convertView).getChildAt(0)).getChildAt(0).setBackgroundResource(0);
                }

                progressItemHolder.titleView = (TextView) convertView
                        .findViewById(R.id.section_name);
                progressItemHolder.titleView.setText(items.get(position).getText());
                progressItemHolder.stateView = (TextView) convertView
                        .findViewById(R.id.edit_stutas);
                // When the Bundle has no "stateDesc", getString yields null and the TextView shows
                // empty text.
                progressItemHolder.stateView.setText(items.get(position).getBundle().getString("stateDesc"));
                convertView.setBackgroundResource(R.drawable.list_bg);

                // The listener keeps the item's id rather than the position, so the click opens
                // that trial even if the list is reordered later.
                int id = items.get(position).id;
                convertView.setOnClickListener(new ProgressClickListener(this, id));

                break;
            default:
                break;
        }

        // A type other than 0 or 1 returns convertView as it was passed in.
        return convertView;
    }
    /**
     * Called by ProgressClickListener; it puts the id under "trialId" and opens page 25 using the
     * Context given to the constructor.
     */
    final void openTrialDetail(int trialId){
        Bundle bundle = new Bundle();
        bundle.putInt("trialId",trialId);
        PageSkipUtil.goToDifPage(this.context, 25,bundle);
    }

}
