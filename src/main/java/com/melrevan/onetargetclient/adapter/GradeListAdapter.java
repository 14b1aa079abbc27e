/*
 * Lists GradeItemBean entries in which type 0 rows are headers and type 1 rows are clickable grade
 * sections. getView branches first on whether the view is new. A new view is inflated, given its
 * holder and bound, while a recycled view has its holder taken from the tag and is bound again.
 * Both branches set the text from getText, and section rows also get the list_bg background and a
 * click listener carrying the position.
 */
package com.melrevan.onetargetclient.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.GradeItemBean;

import java.util.List;

public class GradeListAdapter extends BaseAdapter {
    FragmentActivity activity;
    List<GradeItemBean> items;
    public GradeListAdapter(FragmentActivity activity, List<GradeItemBean> items){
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
     * getType must return 0 or 1; ListView only hands back a recycled view of the same type, and
     * the getTag casts below rely on that.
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
        GradeHeaderHolder holder;
        GradeSectionHolder sectionHolder;
        // The type is read once, so the inflate branch and the recycle branch switch on the same
        // value.
        int type = getItemViewType(position);

        if(convertView==null){

            switch (type){

                case 0:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, null);
                    holder = new GradeHeaderHolder(this);
                    holder.textView = (TextView) convertView.findViewById(R.id.header_name);
                    holder.textView.setText(items.get(position).getText());
                    convertView.setTag(holder);

                    break;

                case 1:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_edittext_section, null);
                    sectionHolder = new GradeSectionHolder(this);
                    sectionHolder.textView = (TextView) convertView.findViewById(R.id.section_name);
                    sectionHolder.textView.setText(items.get(position).getText());
                    convertView.setBackgroundResource(R.drawable.list_bg);
                    convertView.setOnClickListener(new GradeClickListener(this, position));
                    convertView.setTag(sectionHolder);

                    break;
                default:
                    break;
            }

        }else{
            switch (type){
                case 0:

                    // The holder's field is refilled from findViewById on every bind, so the tag
                    // serves only as a container.
                    holder = (GradeHeaderHolder) convertView.getTag();
                    holder.textView = (TextView) convertView.findViewById(R.id.header_name);
                    holder.textView.setText(items.get(position).getText());

                    break;

                case 1:

                    sectionHolder = (GradeSectionHolder) convertView.getTag();
                    sectionHolder.textView = (TextView) convertView.findViewById(R.id.section_name);
                    sectionHolder.textView.setText(items.get(position).getText());
                    // The background and listener are set again because the recycled view may have
                    // been bound to another position.
                    convertView.setBackgroundResource(R.drawable.list_bg);
                    convertView.setOnClickListener(new GradeItemClickListener(this, position));

                    break;
                default:
                    break;
            }

        }

        return convertView;
    }
}
