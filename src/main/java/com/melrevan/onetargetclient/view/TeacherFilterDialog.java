/*
 * Shows a full-screen filter dialog with two checkable groups built from filterMap, marks the
 * items named in the previous selection strings, and reports results through a FilterCallback.
 * onCreate binds the buttons and builds both sections. Reset clears the checks and rebuilds the
 * views. Submit joins the checked names with commas, sends state 2 and dismisses the dialog. Back
 * sends state 3 with the last saved strings. TeacherListFragment.filterShown is set true when
 * views are bound and false in onStop.
 */
package com.melrevan.onetargetclient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.adapter.TeacherFilterAdapter;
import com.melrevan.onetargetclient.bean.TeacherFilterBean;
import com.melrevan.onetargetclient.fragment.TeacherListFragment;
import com.melrevan.onetargetclient.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义筛选框
 */
public class TeacherFilterDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    // 获取HashMap<String, HashMap<String, String>> filterMap并用于存放checkbox的名字和状态
    private ArrayList<TeacherFilterBean> subjectItems, gradeItems;
    // 学科和年级的本地保存值
    private String subjectSelected, gradeSelected;
    /**
     * Outer keys name the two groups; only the inner keys become item names, and the inner values
     * are not read here.
     */
    private HashMap<String, HashMap<String, String>> filterMap;
    private LinearLayout container;
    /**
     * May be null; until it is set, clicks on both buttons do nothing.
     */
    private FilterCallback callback;

    /**
     * Only stores the arguments; the views are built in onCreate, so filterMap must hold both
     * group keys by the time the dialog is first shown.
     */
    public TeacherFilterDialog(Context context, HashMap<String, HashMap<String, String>> filterMap, String subjectSelected, String gradeSelected) {
        super(context, R.style.FullScreenStyle);
        this.context = context;
        this.filterMap = filterMap;
        this.subjectSelected = subjectSelected;
        this.gradeSelected = gradeSelected;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_teacher_filter);
        bindViews();
        loadItems();
        // 触摸dialog以外的时候，dialog消失
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TeacherListFragment.filterShown = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the strings as last saved, not the current checks, then passes the key to super
        // for the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按返回键时，通知回调筛选框已取消（状态3）
            if (callback != null)
                callback.onFilterSelected(3, subjectSelected, gradeSelected);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 以动画方式显示筛选框
     */
    public void showWithAnimation() {
        // Set before show() so the window opens with these animations.
        getWindow().setWindowAnimations(R.style.popShow);
        show();
    }

    /**
     * 绑定点击事件
     */
    private void bindViews() {
        // Set here and cleared in onStop, so it stays true from view binding until the dialog
        // stops.
        TeacherListFragment.filterShown = true;
        container = (LinearLayout) findViewById(R.id.ll_container);
        findViewById(R.id.tv_reset).setOnClickListener(this);
        findViewById(R.id.tv_sub).setOnClickListener(this);
    }

    /**
     * 初始化对应的checkbox的state，并且动态添加各个checkbox
     */
    private void loadItems() {
        HashMap<String, String> subjectMap = filterMap.get("\u5b66\u79d1");
        HashMap<String, String> gradeMap = filterMap.get("\u5e74\u7ea7");
        subjectItems = new ArrayList<>();
        gradeItems = new ArrayList<>();
        int subjectIndex = 0;
        // Items are numbered in the inner map's iteration order, which HashMap does not tie to
        // insertion order.
        for (Map.Entry<String, String> entry : subjectMap.entrySet()) {
            TeacherFilterBean teacherFilterBean = new TeacherFilterBean(subjectIndex, entry.getKey());
            subjectItems.add(teacherFilterBean);
            subjectIndex++;
        }
        int gradeIndex = 0;
        for (Map.Entry<String, String> entry : gradeMap.entrySet()) {
            TeacherFilterBean teacherFilterBean = new TeacherFilterBean(gradeIndex, entry.getKey());
            gradeItems.add(teacherFilterBean);
            gradeIndex++;
        }
        // Checks must be applied before the grids are built, because the adapters are built from
        // these same item lists.
        applySelections();
        // Empties the container first so only the freshly built sections remain in it.
        container.removeAllViews();
        buildSections(subjectItems, gradeItems);
    }

    /**
     * 应用上一次用户点击的checkbox
     */
    private void applySelections() {
        checkMatching(subjectSelected, subjectItems);
        checkMatching(gradeSelected, gradeItems);
    }

    /**
     * Marks each item whose name equals the selected string or one of its comma-separated parts;
     * for example, "A,B" checks the items named A and B. It only sets checks and never clears one.
     * A null or empty string, or an empty list, leaves the items untouched.
     */
    private void checkMatching(String selected, ArrayList<TeacherFilterBean> list) {
        if (!TextUtils.isEmpty(selected) && list.size() > 0) {
            // 如果有选中多个checkbox的话，用","分割
            if (selected.contains(",")) {
                String[] arr = selected.split(",");
                for (TeacherFilterBean item : list) {
                    String name = item.name;
                    boolean hasName = !TextUtils.isEmpty(name);
                    for (String text : arr) {
                        if (hasName && name.equals(text)) {
                            item.isChecked = true;
                        }
                    }
                }
            } else {
                for (TeacherFilterBean item : list) {
                    String name = item.name;
                    boolean hasName = !TextUtils.isEmpty(name);
                    if (hasName && name.equals(selected)) {
                        item.isChecked = true;
                    }
                }
            }
        }
    }

    /**
     * 构造筛选的样式
     */
    private void buildSections(ArrayList<TeacherFilterBean> subjectItems, ArrayList<TeacherFilterBean> gradeItems) {
        // Order is the first title, its grid, a gap, then the second title and its grid; each
        // title text is the same key used to read filterMap.
        TextView subjectTitle = buildTitle("\u5b66\u79d1");
        container.addView(subjectTitle);
        View subjectGrid = buildGrid(subjectItems);
        container.addView(subjectGrid);
        View divider = Utils.createTeacherFilterGap(context);
        container.addView(divider);
        TextView gradeTitle = buildTitle("\u5e74\u7ea7");
        container.addView(gradeTitle);
        View gradeGrid = buildGrid(gradeItems);
        container.addView(gradeGrid);
    }

    /**
     * 构建筛选类型的标题
     */
    private TextView buildTitle(String title) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText(title);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine();
        textView.setTextColor(context.getResources().getColor(R.color.teacher_list_item_text_color));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Utils.dp2px(context, 20);
        params.topMargin = Utils.dp2px(context, 10);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * 填充每种筛选类型
     */
    private View buildGrid(ArrayList<TeacherFilterBean> items) {
        // Inflated without a parent, so the layout root's layout_ attributes are not applied; the
        // container supplies default params on addView.
        View contentView = inflater.inflate(R.layout.teacher_filter_grid_layout, null);
        GridView gridView = (GridView) contentView.findViewById(R.id.gv_content);
        // The adapter receives the same list whose items applySelections marked and that
        // collectSelections and clearChecked later read.
        gridView.setAdapter(new TeacherFilterAdapter(context, items));
        // The grid's height is set from the item count through Utils.resetGridViewHeight.
        Utils.resetGridViewHeight(context, gridView, 3, items.size(), 20);
        return contentView;
    }

    /**
     * 设置回调监听
     */
    public void setFilterCallback(FilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Without a callback neither button responds, reset included.
        if (callback != null) {
            switch (v.getId()) {
                // 重置
                case R.id.tv_reset:
                    // The saved strings are cleared first, so a back press after a reset reports
                    // null for both.
                    subjectSelected = null;
                    gradeSelected = null;
                    resetSelections();
                    break;
                // 完成（状态2）
                case R.id.tv_sub:
                    // The current checks replace the saved strings, which are then sent with state
                    // 2 before the dialog is dismissed.
                    String[] results = collectSelections();
                    subjectSelected = results[0];
                    gradeSelected = results[1];
                    callback.onFilterSelected(2, subjectSelected, gradeSelected);
                    this.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 收集学科和年级中选中项的名称，用","拼接
     */
    private String[] collectSelections() {
        // A group with no items leaves its slot null, and a group with items but none checked gets
        // an empty string. For example, checked items A and C build "A,C," and the last comma is
        // cut to give "A,C".
        String[] results = new String[2];
        if (subjectItems != null && subjectItems.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (TeacherFilterBean item : subjectItems) {
                if (item != null && item.isChecked) {
                    builder.append(item.name).append(",");
                }
            }
            String str = builder.toString();
            if (!TextUtils.isEmpty(str) && str.length() > 0) {
                results[0] = str.substring(0, str.length() - 1);
            } else {
                results[0] = str;
            }
        }
        if (gradeItems != null && gradeItems.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (TeacherFilterBean item : gradeItems) {
                if (item != null && item.isChecked) {
                    builder.append(item.name).append(",");
                }
            }
            String str = builder.toString();
            if (!TextUtils.isEmpty(str) && str.length() > 0) {
                results[1] = str.substring(0, str.length() - 1);
            } else {
                results[1] = str;
            }
        }
        return results;
    }

    /**
     * Views are rebuilt before the checks are cleared; the new adapters receive the same item
     * objects that clearChecked then unchecks.
     */
    private void resetSelections() {
        rebuildSections();
        clearChecked();
    }

    /**
     * 重新构造筛选视图
     */
    private void rebuildSections() {
        container.removeAllViews();
        buildSections(subjectItems, gradeItems);
    }

    /**
     * 将所有选项重置为未选中
     */
    private void clearChecked() {
        // Null items are skipped; the lists themselves are kept, so a later submit still reads
        // them.
        if (subjectItems != null && subjectItems.size() > 0) {
            for (TeacherFilterBean item : subjectItems) {
                if (item != null) {
                    item.isChecked = false;
                }
            }
        }
        if (gradeItems != null && gradeItems.size() > 0) {
            for (TeacherFilterBean item : gradeItems) {
                if (item != null) {
                    item.isChecked = false;
                }
            }
        }
    }
}
