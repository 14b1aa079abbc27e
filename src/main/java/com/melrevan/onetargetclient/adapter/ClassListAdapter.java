/*
 * Lists GradeItemBean entries as grouped class rows: type 0 rows are headers and type 1 rows are
 * classes that open details through ClassItemClickListener. getView picks the layout from the
 * item's type and reuses the holder stored in each recycled view. It gives the first and last
 * class rows of each group top and bottom backgrounds. The list is held by reference, so callers
 * must call notifyDataSetChanged after changing it.
 */
package com.melrevan.onetargetclient.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.GradeItemBean;

import java.util.List;

public class ClassListAdapter extends BaseAdapter {

    List<GradeItemBean> items;
    FragmentActivity activity;
    public ClassListAdapter(FragmentActivity activity, List<GradeItemBean> items){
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

    /**
     * getType must return 0 or 1, because ListView requires view types below this count and only
     * recycles a view into a row of the same type.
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
        ClassHeaderHolder classHeaderHolder;
        ClassItemHolder classItemHolder;

        switch (type){

            case 0:

                if (convertView == null) {

                    convertView = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_header, null);

                    classHeaderHolder = new ClassHeaderHolder(this);

                    convertView.setTag(classHeaderHolder);
                } else {

                    // A recycled type 0 view always carries the ClassHeaderHolder set when it was
                    // inflated.
                    classHeaderHolder = (ClassHeaderHolder) convertView.getTag();
                }
                classHeaderHolder.titleView = (TextView) convertView
                        .findViewById(R.id.header_name);
                classHeaderHolder.titleView.setText(items.get(position).getText());
                break;

            case 1:
                // Class rows then get select_top when first in their group and select_bottom when
                // last. For example, with types [1,1,0,1], position 0 gets top, position 1 gets
                // bottom, and position 3 gets top because the row before it is a header.
                // position-1 is only read when position is nonzero, and position+1 only when the
                // row is not the last.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.row_edittext_section, null);
                    classItemHolder = new ClassItemHolder(this);

                    convertView.setTag(classItemHolder);

                } else {

                    classItemHolder = (ClassItemHolder) convertView.getTag();

                }

                //判断是否是第一个可点击的item
                if((1 == items.get(0).getType() && position == 0)||
                        ((items.get(position-1).getType() == 0)&&(position != 0))){
                    ((RelativeLayout)((RelativeLayout)convertView).getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.select_top);
                }else if((position == items.size()-1)||items.get(position + 1).getType() == 0){

                    ((RelativeLayout)((RelativeLayout)convertView).getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.select_bottom);
                }else{
                    ((RelativeLayout)((RelativeLayout)convertView).getChildAt(0)).getChildAt(0).setBackgroundResource(0);
                }
                classItemHolder.nameView = (TextView) convertView
                        .findViewById(R.id.section_name);

                classItemHolder.nameView.setText(items.get(position).getText());
                convertView.setBackgroundResource(R.drawable.list_bg);

                // A new listener on each bind ties the click to this position even when the view
                // is recycled.
                convertView.setOnClickListener(new ClassItemClickListener(this, position));
                break;

        }
        // A type other than 0 or 1 falls through and returns convertView as it was passed in.
        return convertView;
    }

}
