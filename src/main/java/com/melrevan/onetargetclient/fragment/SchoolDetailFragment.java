/*
 * Shows one school's detail page. onCreateView inflates the layout and calls setupViews, which
 * binds the ten SchoolItemView rows and then runs fillItems. fillItems starts the detail request
 * for the "schoolId" argument, sets titles and icons, and fills the four test rows straight from
 * the fragment arguments. The six school rows get their values only when onDetailLoaded posts a
 * SchoolDetailRunnable through handler, which then calls showSchoolDetail.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.SchoolDetailBean;
import com.melrevan.onetargetclient.callback.SchoolDetailCallback;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.utils.Utils;
import com.melrevan.onetargetclient.view.SchoolItemView;

public class SchoolDetailFragment extends BaseFragment implements SchoolDetailCallback {

    /**
     * Set by fillItems from getArguments, then read for the test name, time, grade and participant
     * rows.
     */
    private Bundle arguments;
    private SchoolItemView schoolNameItem;
    private SchoolItemView schoolTypeItem;
    private SchoolItemView addressItem;
    private SchoolItemView principalItem;
    private SchoolItemView contactItem;
    private SchoolItemView classCountItem;
    private SchoolItemView testNameItem;
    private SchoolItemView testTimeItem;
    private SchoolItemView testRoleItem;
    private SchoolItemView studentCountItem;

    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the
     * fragment. Detail results are posted through it, so view updates run on that thread.
     */
    private Handler handler = new Handler();
    private void fillItems() {
        arguments = getArguments();
        getArguments().getInt("schoolId");
        // The request starts before any title is set. Because onDetailLoaded posts instead of
        // calling, showSchoolDetail runs in a later message, after fillItems has returned, when
        // the handler's thread is the one running fillItems.
        new DataFromNetUtil(getActivity(), this).getSchoolDetailFromNet(getArguments().getInt("schoolId"));

        schoolNameItem.setTitle("学校名称");
        schoolNameItem.setLeftDrawable(R.drawable.icon_school);

        schoolNameItem.setMiddleTextRightMargin();
        schoolTypeItem.setTitle("学校类型");
        schoolTypeItem.setLeftDrawable(R.drawable.icon_type);

        schoolTypeItem.setMiddleTextRightMargin();
        addressItem.setTitle("所在地址");
        addressItem.setLeftDrawable(R.drawable.icon_addr);

        addressItem.setMiddleTextRightMargin();

        principalItem.setTitle("负责人");
        principalItem.setLeftDrawable(R.drawable.icon_admin);

        principalItem.setMiddleTextRightMargin();
        contactItem.setTitle("联系方式");
        contactItem.setLeftDrawable(R.drawable.icon_mail);

        contactItem.setMiddleTextRightMargin();
        classCountItem.setTitle("班级数量");
        classCountItem.setLeftDrawable(R.drawable.icon_class_count);

        classCountItem.setMiddleTextRightMargin();

        // The four test rows take their values from the fragment arguments, not from the network
        // response, and get no left icon.
        testNameItem.setTitle("测评名称");
        testNameItem.setMiddleText(arguments.getString("title"));
        testNameItem.setMiddleTextRightMargin();

        testTimeItem.setTitle("测评时间");
        String startTime = arguments.getString("startTime");
        String finishTime = arguments.getString("finishTime");
        // A missing startTime or finishTime turns into the text "null" through string
        // concatenation, e.g. a startTime of "A" alone gives "A~null".
        String timeRange = startTime + "~" + finishTime;
        testTimeItem.setMiddleText(timeRange);
        testTimeItem.setMiddleTextRightMargin();

        testRoleItem.setTitle("参测年级");
        testRoleItem.setMiddleText(arguments.getString("testRole"));
        testRoleItem.setMiddleTextRightMargin();


        studentCountItem.setTitle("参测人数");
        studentCountItem.setMiddleText(arguments.getString("personalNum"));
        studentCountItem.setMiddleTextRightMargin();

    }

    private void setupViews(View view) {
        // The rows must be bound first, because fillItems dereferences every row field.
        bindViews(view);

        fillItems();
    }

    private void bindViews(View view) {


        schoolNameItem = (SchoolItemView) view.findViewById(R.id.school_name_item);
        schoolTypeItem = (SchoolItemView) view.findViewById(R.id.school_type_item);
        addressItem = (SchoolItemView) view.findViewById(R.id.school_address_item);
        principalItem = (SchoolItemView) view.findViewById(R.id.principal_item);
        contactItem = (SchoolItemView) view.findViewById(R.id.contact_item);
        classCountItem = (SchoolItemView) view.findViewById(R.id.class_count_item);

        testNameItem = (SchoolItemView) view.findViewById(R.id.school_test_name_item);
        testTimeItem = (SchoolItemView) view.findViewById(R.id.school_test_time_item);
        testRoleItem = (SchoolItemView) view.findViewById(R.id.school_test_role_item);
        studentCountItem = (SchoolItemView) view.findViewById(R.id.school_student_count_item);
    }

    @Override
    public void onDetailLoaded(SchoolDetailBean schoolDetailBean) {

        // Only hands the bean to the handler; the rows are touched later in
        // SchoolDetailRunnable.run.
        handler.post(new SchoolDetailRunnable(this,schoolDetailBean));
    }

    /**
     * On an error the six school rows keep their titles and icons with no value, and nothing else
     * is shown.
     */
    @Override
    public void onError(String error, String statusMsg) {

    }


    public void showSchoolDetail(SchoolDetailBean schoolDetailBean) {
        // A null bean leaves the six school rows unchanged. Utils.null2Empty runs on the bean
        // before any getter is read.
        if(null!=schoolDetailBean){
            Utils.null2Empty(schoolDetailBean);
            schoolNameItem.setMiddleText(schoolDetailBean.getName());
            schoolTypeItem.setMiddleText(schoolDetailBean.getTypeName());
            addressItem.setMiddleText(schoolDetailBean.getAddressName());
            principalItem.setMiddleText(schoolDetailBean.getpName());
            contactItem.setMiddleText(schoolDetailBean.getpPhone());
            classCountItem.setMiddleText(schoolDetailBean.getClassAcount());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_school_detail, container, false);
        // Setting a click listener, even a null one, makes the root view clickable, so taps on
        // empty parts of this page are consumed instead of reaching views beneath it.
        view.setOnClickListener(null);
        setupBars(view);
        setupViews(view);
        return view;
    }
}
