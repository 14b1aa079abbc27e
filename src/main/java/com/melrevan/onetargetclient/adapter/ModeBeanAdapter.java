/*
 * getView picks a layout from the bean's type, fills it, and keeps the views it found in a holder
 * set as the view tag, so a recycled row can be refilled without building a new holder. Each type
 * 1 row gets a click listener bound to its current position. Both listener classes end in
 * openItem, which reads the application-wide userType at click time rather than when the row is
 * drawn. openItem uses the same activity and bean list, so the list must keep the same indices
 * between drawing a row and clicking it.
 */
package com.melrevan.onetargetclient.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.bean.BaseBean;
import com.melrevan.onetargetclient.utils.PageSkipUtil;

import java.util.List;

/**
 * Shows header rows (type 0) and mode rows (type 1) with a title and a state text. A click opens
 * page 30 or 31, depending on the application userType.
 */
public class ModeBeanAdapter extends BaseAdapter {
    private FragmentActivity activity;  //所在Fragment的Activity
    private List<BaseBean> beans;       //显示的数据列表

    public ModeBeanAdapter(FragmentActivity activity, List<BaseBean> beans) {
        this.activity = activity;
        this.beans = beans;
    }

    /**
     * userType "2" opens page 30 and "1" opens page 31; any other value does nothing. userType must be
     * non-null, because a switch on a null String throws NullPointerException.
     */
    final void openItem(int position){
        //获取application类
        YTApplication yta = (YTApplication) activity.getApplication();
        //根据application中的标记进行跳转
        switch (yta.userType){
            case "2":
                //发起页面跳转
                PageSkipUtil.goToDifPage(activity, 30,
                        beans.get(position).getBundle());
                break;
            case "1":
                //发起页面跳转
                PageSkipUtil.goToDifPage(activity, 31,
                        beans.get(position).getBundle());
                break;
        }

    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the position rather than the bean when
        // the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires getItemViewType to return values from 0 to count minus 1, so every
        // bean must carry type 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type decides both the layout used and which recycled views ListView may hand
        // back for this row.
        return beans.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view;
        // For a fresh row, the layout for this type is inflated and filled, and the holder is
        // stored as the tag so the recycled branch below can cast it back.
        if (convertView == null) {
            switch (type) {
                case 0: {
                    // With a null root, LayoutInflater does not apply the layout params of the
                    // layout's own root element.
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mode_header, null);
                    ModeHeaderHolder holder = new ModeHeaderHolder(this);
                    holder.textView = (TextView) view.findViewById(R.id.header_text);
                    holder.textView.setText(beans.get(position).getText());
                    view.setTag(holder);
                    break;
                }
                case 1: {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mode_item, null);
                    ModeItemHolder holder = new ModeItemHolder(this);
                    holder.titleView = (TextView) view.findViewById(R.id.mode_title);
                    holder.titleView.setText(beans.get(position).getText());
                    holder.stateView = (TextView)view.findViewById(R.id.mode_state_desc);
                    // The state text is read from the bean's bundle under "stateDesc". A missing
                    // key gives null, which TextView shows as empty text.
                    holder.stateView.setText(beans.get(position).getBundle().getString("stateDesc"));
                    view.setBackgroundResource(R.drawable.background_item_view);
                    view.setOnClickListener(new ModeItemClickListener(this, position));
                    view.setTag(holder);
                    break;
                }
                // Any other type leaves view as convertView, which is null on this branch.
                default:
                    view = convertView;
            }
        } else {
            view = convertView;
            // ListView only hands back a recycled view of the same type, so the tag cast matches
            // the holder class created for that type.
            switch (type) {
                case 0: {
                    ModeHeaderHolder holder = (ModeHeaderHolder) view.getTag();
                    holder.textView = (TextView) view.findViewById(R.id.header_text);
                    holder.textView.setText(beans.get(position).getText());
                    break;
                }
                case 1: {
                    ModeItemHolder holder = (ModeItemHolder) view.getTag();
                    holder.titleView = (TextView) view.findViewById(R.id.mode_title);
                    holder.titleView.setText(beans.get(position).getText());
                    holder.stateView = (TextView)view.findViewById(R.id.mode_state_desc);
                    holder.stateView.setText(beans.get(position).getBundle().getString("stateDesc"));
                    view.setBackgroundResource(R.drawable.background_item_view);
                    // A new listener is needed here because the one set at inflation still holds
                    // the position the row was first drawn at.
                    view.setOnClickListener(new ModeItemReboundClickListener(this, position));
                    break;
                }
                default:
            }
        }
        return view;
    }
}
