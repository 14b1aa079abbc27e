package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.adapter.TeacherAdapter;
import com.melrevan.onetargetclient.callback.ListCallback;
import com.melrevan.onetargetclient.bean.TeacherBean;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.utils.ToastUtil;
import com.melrevan.onetargetclient.view.NoDataView;
import com.melrevan.onetargetclient.view.TeacherFilterDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherListFragment extends BaseFragment implements ListCallback{
    /**
     * Shared by all instances. showFilterPopup does nothing while this is true, and initViews
     * resets it to false.
     */
    public static boolean filterShown = false;
    /**
     * Shared by all instances. While true, the next showFilterPopup rebuilds the filter options;
     * it is cleared once they are built and in onDestroy.
     */
    public static boolean firstLoad = true;//判断是否是第一次进入教师页面
    private ListView listView;
    private NoDataView noDataView;

    private ArrayList<TeacherBean> teacherList ;
    private TeacherAdapter teacherAdapter;

    private final String TAG = "TeacherListFragment";
    private Handler handler = new Handler();
    /**
     * Holds at most two entries, "学科" for subjects and "年级" for grades, each mapping an option to
     * itself.
     */
    private HashMap<String, HashMap<String, String>> filterMap; // 全部的筛选key value
    /**
     * Comma-separated selections written by FilterSelectionListener; an empty value means that
     * dimension is not filtered.
     */
    String subjectFilter, gradeFilter; // 筛选的两个返回值

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_teacher, container, false);
        setupBars(rootView);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        if(context==null){
            context =getActivity();
        }
        // Both statics are reset each time the view is created, so the next filter popup rebuilds
        // its options from the newly loaded list.
        filterShown = false;
        firstLoad = true;
        findViews(rootView);
        loadTeachers();
    }

    private void loadTeachers() {
        // The list arrives through onListLoaded, which hands it to showTeacherList on the
        // Handler's thread.
        new DataFromNetUtil(getActivity(), this).getAutTeacherFromNet(-1);
    }

    private void findViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.teachers_list);
        noDataView = (NoDataView) rootView.findViewById(R.id.teacher_noDataView);
    }

    @Override
    public void onError(String code, String message) {

    }

    /**
     * A null or empty list only shows a toast and keeps any earlier list and adapter. Otherwise
     * the list must be an ArrayList, or the cast throws; TeacherListUpdater catches that.
     */
    void showTeacherList(List teacherList) {
        if (teacherList == null || teacherList.size() == 0) {
            ToastUtil.showToast(context, context.getString(R.string.toast_no_teacher));
        } else {
            this.teacherList = (ArrayList<TeacherBean>) teacherList;
            //教师(共10名教师)
            SpannableString spannableString = new SpannableString("教师(共" + this.teacherList.size() + "名教师)");
            // The same count title as TeacherCountTitleUpdater, built inline because this already
            // runs on the Handler's thread.
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), "教师".length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setMiddleText(spannableString);
            teacherAdapter = new TeacherAdapter(context, this.teacherList);
            listView.setAdapter(teacherAdapter);
        }
    }

    /**
     * Only type 2 runs the filter; any other type is ignored.
     */
    void dispatchFilter(int type) {
        switch (type) {
            case 2:
                applyFilter();
                break;
        }
    }

    /**
     * Filters the full loaded list. Subjects are matched first, and grades are then applied to the
     * subject matches when there are any; otherwise grades are matched against the whole list.
     * Matching is by substring, and the result order follows HashMap iteration, not the loaded
     * order.
     */
    private void applyFilter() {//设置筛选结果适配器
        final boolean isSubjectEmpty = TextUtils.isEmpty(subjectFilter);
        final  boolean isGradeEmpty = TextUtils.isEmpty(gradeFilter);
        if (isSubjectEmpty && isGradeEmpty) {
            Logger.e(TAG,"-----点击筛选时 筛选条件都为空直接返回");
            // With no criteria, the full loaded list is shown again.
            showTeachers(teacherList);
        } else {
            // Keyed by teacher id, so a teacher matched by several selected subjects or grades
            // appears once.
            HashMap<Integer, TeacherBean> resultTeacherMap = new HashMap<>();
            if (!isSubjectEmpty) { //不为空执行
                if (subjectFilter.contains(",")) {
                    String[] s = subjectFilter.split(",");
                    for (String s1:s){
                        filterBySubject(s1,resultTeacherMap);
                    }
                } else { //单个筛选学科
                    filterBySubject(subjectFilter, resultTeacherMap);
                }
            }
            ArrayList<TeacherBean> subjectList=new ArrayList<>();
            subjectList.clear();
            ArrayList<TeacherBean> result=new ArrayList<>();
            // With a grade filter, a teacher from the subject matches is kept if its grades
            // contain any selected grade.
            if (!isGradeEmpty){//年级非空
                if (resultTeacherMap.size()>0){   //之前学科不为空
                    for (Map.Entry<Integer, TeacherBean> item : resultTeacherMap.entrySet()) {
                        subjectList.add(item.getValue());
                    }
                    Logger.i(TAG,"---subjectList-----"+subjectList.toString());
                    result= new ArrayList<>();
                    if (gradeFilter.contains(",")) { //多个年级筛选 那么先筛选包含年级的列表
                        String[] s = gradeFilter.split(",");
                        for (TeacherBean teacherBean:subjectList){
                            String teachingGrades=teacherBean.getGrades();
                            boolean hasTeachingGrades=!TextUtils.isEmpty(teachingGrades);
                            for (String s1:s){
                                if (hasTeachingGrades&&teachingGrades.contains(s1)){
                                    result.add(teacherBean);
                                    // 匹配任一年级即可，避免重复添加
                                    break;
                                }
                            }
                        }
                    } else { //单个筛选年级
                        for (TeacherBean teacherBean:subjectList){
                            String teachingGrades=teacherBean.getGrades();
                            if (!TextUtils.isEmpty(teachingGrades)&&teachingGrades.contains(gradeFilter)){
                                result.add(teacherBean);
                            }
                        }
                    }
                }else{//之前学科为空
                    if (gradeFilter.contains(",")) { //多个年级筛选 那么先筛选包含年级的列表
                        String[] s = gradeFilter.split(",");
                        for (String s1:s){
                            filterByGrade(s1,resultTeacherMap);
                        }
                    } else { //单个筛选年级
                        filterByGrade(gradeFilter,resultTeacherMap);
                    }
                    for (Map.Entry<Integer, TeacherBean> item : resultTeacherMap.entrySet()) {
                        result.add(item.getValue());
                    }
                }
            }else{
                // Without a grade filter, the result is just the subject matches.
                if (resultTeacherMap.size()>0){   //之前学科不为空
                    for (Map.Entry<Integer, TeacherBean> item : resultTeacherMap.entrySet()) {
                        result.add(item.getValue());
                    }
                }
            }
            if (result.size() > 0) {
                showTeachers(result);
            } else {
                // An empty result hides the list and shows NoDataView, and leaves the title as it
                // was.
                listView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The title update is posted, while visibility and the new adapter are set right away.
     */
    private void showTeachers(ArrayList<TeacherBean> teachers){
        handler.post(new TeacherCountTitleUpdater(this, teachers));
        noDataView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        teacherAdapter = new TeacherAdapter(context, teachers);
        listView.setAdapter(teacherAdapter);
    }

    /**
     * Adds each teacher whose subject text contains s1. For example, "数学" matches a teacher whose
     * subject is "数学|物理".
     */
    private void filterBySubject(String s1, HashMap<Integer, TeacherBean> matches) {
        for (TeacherBean teacherBean:teacherList){
            String subject=teacherBean.getTeachingSubject();
            if (!TextUtils.isEmpty(subject)&&subject.contains(s1)){
                matches.put(teacherBean.getId(),teacherBean);
            }
        }
    }


    /**
     * Adds each teacher whose grade text contains the given grade.
     */
    private void filterByGrade(String grade, HashMap<Integer, TeacherBean> matches) {
        for (TeacherBean teacherBean:teacherList){
            String grades=teacherBean.getGrades();
            if (!TextUtils.isEmpty(grades)&&grades.contains(grade)){
                matches.put(teacherBean.getId(),teacherBean);
            }
        }
    }

    /**
     * Filter options are built from the loaded teachers only on the first call after they are
     * loaded. Later calls reuse filterMap; before the load no dialog is shown. Any exception is
     * printed and no dialog is shown.
     */
    public void showFilterPopup() {
        if (!filterShown) {
            try {
                // A null teacherList means nothing has loaded yet, so no options are built and,
                // with filterMap still null, no dialog opens.
                if (firstLoad && teacherList != null) {
                    firstLoad = false;
                    filterMap = new HashMap<String, HashMap<String, String>>();

                    HashMap<String, String> subjectMap = new HashMap<>();
                    HashMap<String, String> gradeMap = new HashMap<>();

                    for (TeacherBean teacher : teacherList) {
                        collectSubjects(teacher, subjectMap);
                        collectGrades(teacher,gradeMap);
                    }

                    // Only non-empty maps are added. If no teacher has a subject or a grade,
                    // filterMap stays empty and no dialog is shown.
                    if (subjectMap.size() > 0)
                        filterMap.put("学科", subjectMap);

                    if (gradeMap.size() > 0)
                        filterMap.put("年级", gradeMap);
                } else {
                    Logger.i(TAG, "---非首次不行数据操作 只是显示-----");
                }
                if (filterMap != null && filterMap.size() > 0) {
                    // The current subjectFilter and gradeFilter are passed to the dialog, and its
                    // choice comes back through FilterSelectionListener.
                    TeacherFilterDialog dialog = new TeacherFilterDialog(context, filterMap, subjectFilter, gradeFilter);
                    dialog.show();
                    dialog.setFilterCallback(new FilterSelectionListener(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subjects are split on "|", so "语文|数学" adds two options. Keys deduplicate subjects shared by
     * several teachers.
     */
    private void collectSubjects(TeacherBean teacher, HashMap<String, String> subjectMap) {
        String teachingSubject=teacher.getTeachingSubject();
        if (!TextUtils.isEmpty(teachingSubject)){
            if (teachingSubject.contains("|")){
                String[] s = teachingSubject.split("\\|");
                for (String s1:s){
                    subjectMap.put(s1,s1);
                }
            }else{
                subjectMap.put(teachingSubject,teachingSubject);
            }
        }
    }

    /**
     * Grades are split on ",", and keys deduplicate repeated grades.
     */
    private void collectGrades(TeacherBean teacher, HashMap<String, String> gradeMap) {
        String teachingGrades=teacher.getGrades();
        if (!TextUtils.isEmpty(teachingGrades)){
            if (teachingGrades.contains(",")){
                String[] s = teachingGrades.split(",");
                for (String s1:s){
                    gradeMap.put(s1,s1);
                }
            }else{
                gradeMap.put(teachingGrades,teachingGrades);
            }
        }
    }

    @Override
    public void onListLoaded(List teachers) {
        // Posting moves the list handling onto the Handler's thread.
        handler.post(new TeacherListUpdater(this, teachers));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = false;
    }
}
