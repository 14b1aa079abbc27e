/*
 * Shows one student's profile. When the view is created, it requests the details for the
 * "studentId" argument. The answer arrives in onDetailLoaded, which posts a StudentDetailRunnable
 * so showDetails fills the views on the fragment's creating thread. showDetails writes fixed
 * labels and the student's values into the TextView and ShowView rows and sets the title bar to
 * the student's name. setupBars runs before setupView, so the title bar exists when an answer is
 * shown. bindViews runs before the request, so every field is set when showDetails reads it.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.StudentDetailsBean;
import com.melrevan.onetargetclient.callback.StudentDetailCallback;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.utils.Utils;
import com.melrevan.onetargetclient.view.ShowView;

/**
 * 学生详情页面
 */
public class StudentDetailFragment extends BaseFragment implements StudentDetailCallback {
    private TextView sex;
    private TextView birthday;
    private TextView nationality;
    private ShowView studentNumber;
    private ShowView loginAccount;
    private ShowView idCard;
    private ShowView school;
    private ShowView className;
    private ShowView entryYear;
    private ShowView fatherName;
    private ShowView fatherRole;
    private ShowView fatherPhone;
    private ShowView motherName;
    private ShowView motherRole;
    private ShowView motherPhone;
    /**
     * Spacing placed between the label and the value in the sex, birthday and nationality rows.
     */
    private final String indent = "   ";


    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_detail, container, false);

        //防止穿透点击
        view.setOnClickListener(null);
        // context is filled from the host activity only if it is still null; showDetails uses it
        // to colour the parent rows.
        if (context == null) {
            context = getActivity();
        }

        setupBars(view);
        setupView(view);

        return view;
    }

    /**
     * 绑定页面资源、加载详情
     */
    private void setupView(View view) {
        bindViews(view);
        loadDetails();
    }

    private void bindViews(View view) {
        sex = (TextView) view.findViewById(R.id.student_sex);
        birthday = (TextView) view.findViewById(R.id.student_birthday);
        nationality = (TextView) view.findViewById(R.id.student_nationality);
        studentNumber = (ShowView) view.findViewById(R.id.student_number);
        loginAccount = (ShowView) view.findViewById(R.id.login_account);
        idCard = (ShowView) view.findViewById(R.id.student_id_card);
        school = (ShowView) view.findViewById(R.id.student_school);
        className = (ShowView) view.findViewById(R.id.student_class);
        entryYear = (ShowView) view.findViewById(R.id.student_entry_year);

        fatherName = (ShowView) view.findViewById(R.id.student_father_name);
        fatherRole = (ShowView) view.findViewById(R.id.student_father_role);
        fatherPhone = (ShowView) view.findViewById(R.id.student_father_phone);

        motherName = (ShowView) view.findViewById(R.id.student_mother_name);
        motherRole = (ShowView) view.findViewById(R.id.student_mother_role);
        motherPhone = (ShowView) view.findViewById(R.id.student_mother_phone);
        motherPhone.setSplitLineViewState(false);
    }


    private void loadDetails() {
        DataFromNetUtil dataFromNetUtil = new DataFromNetUtil(getActivity(), this);

        //获取学生ID，作为参数
        Bundle args = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a missing id requests student 0.
        int studentId = args.getInt("studentId");

        dataFromNetUtil.getStudentDetailFromNet(studentId);
    }

    @Override
    public void onDetailLoaded(StudentDetailsBean student) {
        // The bean is handed to showDetails through the handler rather than used on the callback's
        // thread.
        handler.post(new StudentDetailRunnable(this, student));
    }

    /**
     * Failures are ignored: no message is shown, and the rows keep their layout text.
     */
    @Override
    public void onError(String errorCode, String errorDetail) {

    }

    public void showDetails(StudentDetailsBean student) {
        // A null bean leaves the page unchanged.
        if (student == null) {
            return;
        }
        Utils.null2Empty(student);

        titleBar.setTitle(student.getName());

        String sexText = "";
        // The sex code is compared as a string. "1" and "2" each pick a fixed label; any other
        // value, including an empty one, leaves only the label and the indent.
        if ("1".equals(student.getSex())) {
            sexText = "\u7537";
        } else if ("2".equals(student.getSex())) {
            sexText = "\u5973";
        }
        sex.setText("\u6027\u522b:" + indent + sexText);

        birthday.setText("\u751f\u65e5:" + indent + student.getBirthday());
        nationality.setText("\u6c11\u65cf:" + indent + student.getNationality());

        studentNumber.setFirstText("\u5b66\u7c4d\u53f7:");
        studentNumber.setSecondText(student.getStudentNumber());

        loginAccount.setFirstText("\u767b\u5f55\u8d26\u53f7:");
        // The login account row shows the student id, turned into text by concatenating it with
        // "".
        loginAccount.setSecondText(student.getId() + "");

        idCard.setFirstText("\u8eab\u4efd\u8bc1\u53f7:");
        idCard.setSecondText(student.getIdCard());

        school.setFirstText("\u6240\u5728\u5b66\u6821:");
        school.setSecondText(student.getSchoolName());

        className.setFirstText("\u6240\u5728\u73ed\u7ea7:");
        className.setSecondText(student.getClassName());

        entryYear.setFirstText("\u5165\u5b66\u65f6\u95f4:");
        entryYear.setSecondText(student.getSchoolYear());

        // The father rows are filled only when the father's phone is given (null2Empty above made
        // a missing one ""), even if a name exists. Otherwise they keep their layout defaults.
        if (!"".equals(student.getFatherPhone())) {
            fatherName.setFirstText("\u5bb6\u957f\u59d3\u540d:");
            fatherName.setSecondText(student.getFatherName());
            // Each filled parent row gets the dim_blue colour for both texts, read through
            // context, so context must already be set, which onCreateView ensures.
            fatherName.setAllTextColor(context.getResources().getColor(R.color.dim_blue));

            fatherRole.setFirstText("\u5bb6\u5ead\u89d2\u8272:");
            // The role value is a fixed label for each parent, not a value read from the bean.
            fatherRole.setSecondText("\u7236\u4eb2");
            fatherRole.setAllTextColor(context.getResources().getColor(R.color.dim_blue));

            fatherPhone.setFirstText("\u8054\u7cfb\u65b9\u5f0f:");
            fatherPhone.setSecondText(student.getFatherPhone());
            fatherPhone.setAllTextColor(context.getResources().getColor(R.color.dim_blue));
        }

        // The mother rows follow the same rule as the father rows: they are filled and coloured
        // only when the mother's phone is not empty.
        if (!"".equals(student.getMotherPhone())) {
            motherName.setFirstText("\u5bb6\u957f\u59d3\u540d:");
            motherName.setSecondText(student.getMotherName());
            motherName.setAllTextColor(context.getResources().getColor(R.color.dim_blue));

            motherRole.setFirstText("\u5bb6\u5ead\u89d2\u8272:");
            motherRole.setSecondText("\u6bcd\u4eb2");
            motherRole.setAllTextColor(context.getResources().getColor(R.color.dim_blue));

            motherPhone.setFirstText("\u8054\u7cfb\u65b9\u5f0f:");
            motherPhone.setSecondText(student.getMotherPhone());
            motherPhone.setAllTextColor(context.getResources().getColor(R.color.dim_blue));
        }

    }
}
