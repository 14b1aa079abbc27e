/*
 * Lists the options of a paper question and tracks which ones are checked through each bean's
 * isChecked flag. mode fixes the behaviour for the adapter's whole life: 1 allows one checked
 * option, 2 toggles each option on its own, and 3 only displays, hiding the check image and
 * attaching no click listener. A tap reaches select through PaperSelectionClickListener. select
 * changes the flags and calls notifyDataSetChanged, so getView redraws every row from the flags.
 */
package com.melrevan.onetargetclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.PaperSelectionBean;

import java.util.ArrayList;

//试卷选项列表的adapter
public class PaperSelectionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Expected to be 1, 2 or 3. Any other value leaves the check image visibility as inflated and
     * adds no click handling.
     */
    private int mode;
    ArrayList<PaperSelectionBean> items;  //保存显示的itme内容

    public PaperSelectionAdapter(Context context, ArrayList<PaperSelectionBean> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    //取消所有选中状态
    private void clearChecked(){
        // Null beans are skipped. This runs before a single selection, so afterwards only the
        // newly chosen bean is checked.
        if(items != null && items.size() >0){
            for(PaperSelectionBean psb:items){
                if(psb != null){
                    psb.isChecked = false;
                }
            }
        }
    }

    //绑定试卷选中列表
    private void bindView(View convertView, int position, PaperSelectionHolder holder, PaperSelectionBean item){
        if(item != null){
            boolean isChecked = item.isChecked;
            String displayText = item.displayText;  //显示的试卷子题目内容
            String displayType = item.displayType;  //显示的试卷子题目题型选项
            switch(mode){
                case 1:
                case 2:
                    holder.checkImage.setVisibility(View.VISIBLE);
                    //绑定点击事件
                    convertView.setOnClickListener(new PaperSelectionClickListener(this, position));
                    break;
                case 3:
                    holder.checkImage.setVisibility(View.GONE);
                    break;

            }
            // For example, displayType "B" and displayText "4" are shown as "B.4".
            String text = displayType + "."+displayText;  //拼接题型选项和内容
            if(isChecked){
                holder.checkImage.setImageResource(R.drawable.check2);
            }else {
                holder.checkImage.setImageResource(R.drawable.check1);
            }
            holder.textView.setText(text);
        }
    }
    //选择PaperSelectionBean
    final void select(PaperSelectionBean item){
        // Any other mode, including 3, leaves the flags unchanged.
        switch(mode){
            case 1:
                selectSingle(item);
                break;
            case 2:
                toggleSelection(item);
                break;
        }
    }

    //单选
    private void selectSingle(PaperSelectionBean item){
        // Tapping an option that is already checked does nothing, so in mode 1 an option cannot be
        // unchecked by clicking it.
        if(item != null && !item.isChecked){
            clearChecked();
            item.isChecked = true;
            this.notifyDataSetChanged();
        }
    }

    //多选
    private void toggleSelection(PaperSelectionBean item){
        // Null items are ignored. Otherwise the flag is flipped and every row is redrawn through
        // notifyDataSetChanged.
        if(item != null){
            if(item.isChecked){
                item.isChecked = false;
            }else {
                item.isChecked = true;
            }
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows.
        return items != null && items.size() > 0?items.size():0;
    }

    @Override
    public Object getItem(int position) {
        return items != null && items.size() > 0?items.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaperSelectionHolder holder;
        // The two views are looked up once per inflated row and kept in the tag, so later binds
        // only read the holder.
        if(convertView == null){
            holder = new PaperSelectionHolder();  //实例化holder
            convertView = inflater.inflate(R.layout.paper_selection_item, null);    //获取布局试卷选择列表item_view
            holder.checkImage = (ImageView)convertView.findViewById(R.id.image_check);
            holder.textView = (TextView)convertView.findViewById(R.id.text_view);
            convertView.setTag(holder); //绑定holder
        }else{
            //获取holder
            holder = (PaperSelectionHolder)convertView.getTag();
        }
        PaperSelectionBean item = items != null && items.size() > 0?items.get(position):null;  //获取数据
        bindView(convertView, position, holder, item); //绑定试卷选择列表
        return convertView;
    }
}
