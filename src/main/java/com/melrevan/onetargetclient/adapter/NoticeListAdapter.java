/*
 * Shows each NoticeBean as one row_notice_section row with its title, content and time. All rows
 * share BaseAdapter's single default view type, so any recycled view carries a NoticeItemHolder in
 * its tag. Both branches look up the three views again and bind the text of the current position.
 * The list is kept by reference, and rows get no click handling here.
 */
package com.melrevan.onetargetclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.NoticeBean;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter {

    private List<NoticeBean> items;

    public NoticeListAdapter(List<NoticeBean> items){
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

        NoticeItemHolder holder;
        // A new view is inflated without a parent and given its holder in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.row_notice_section, null);
            holder = new NoticeItemHolder(this);

            holder.titleView = (TextView) convertView
                    .findViewById(R.id.header_name);

            holder.contentView = (TextView) convertView
                    .findViewById(R.id.notice_content);

            holder.timeView = (TextView) convertView
                    .findViewById(R.id.release_time);
            holder.titleView.setText(items.get(position).getTitle());
            holder.contentView.setText(items.get(position).getContent());
            holder.timeView.setText(items.get(position).getTime());

            convertView.setTag(holder);
        } else {
            // The recycled view may have shown another notice, so all three texts are rebound to
            // this position.
            holder = (NoticeItemHolder) convertView.getTag();

            holder.titleView = (TextView) convertView
                    .findViewById(R.id.header_name);

            holder.contentView = (TextView) convertView
                    .findViewById(R.id.notice_content);

            holder.timeView = (TextView) convertView
                    .findViewById(R.id.release_time);
            holder.titleView.setText(items.get(position).getTitle());
            holder.contentView.setText(items.get(position).getContent());
            holder.timeView.setText(items.get(position).getTime());

        }

        return convertView;
    }
}
