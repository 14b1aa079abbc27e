/*
 * Shows one teacher's details as rows of TeacherItemView. onCreate reads a serialized TeacherBean
 * from the "teacherBean" argument. onCreateView inflates the layout, finds the rows and fills them
 * in bindTeacher, which runs only when a teacher was passed. Section headers get a title only, and
 * item rows get a label and a value. Coded fields are turned into readable text: sex codes become
 * words, the education string is split into first and highest, and class codes become Chinese
 * grade and class names through toChineseClass.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.bean.TeacherBean;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.Utils;
import com.melrevan.onetargetclient.view.TeacherItemView;

public class TeacherInfoFragment extends BaseFragment {
    private TeacherBean teacher;

    TeacherItemView headerView, accountSection, accountItem, personalSection, sexItem, nationItem, firstEducationItem, highestEducationItem,
            phoneItem, idCardItem, emailItem, workSection, schoolAgeItem, positionItem,subjectItem,classItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, teacher stays null, and bindTeacher leaves every row as inflated.
            teacher = (TeacherBean) arguments.getSerializable("teacherBean");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_teacher_info, container, false);
        rootView.setOnClickListener(null);
        setupBars(rootView);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        findViews(rootView);
        bindTeacher();
    }

    private void bindTeacher() {
        if (teacher != null) {
            Utils.null2Empty(teacher);
            String name = teacher.getName();

            String head = Utils.getHeadChar(name);
            // When no head character can be derived from the name, "无" is shown in its place.
            if (TextUtils.isEmpty(head)) {
                head = "无";
            }
            headerView.setTitleAndSubtitle(head, name);
            headerView.setRootScale(50);
            headerView.setSplitLineViewState(false);
            headerView.setTitleBackgroundStyle();
            headerView.applyHeaderLayout();

            accountSection.setTitleOnly("账号信息");
            accountSection.setRootScale(35);
            accountSection.setSplitLineViewState(false);

            accountItem.setTitleAndSubtitle("登录账号", teacher.getAccount());

            personalSection.setTitleOnly("个人信息");
            personalSection.setRootScale(35);
            personalSection.setSplitLineViewState(false);

            String sex = "";
            // Sex code "1" shows 男 and "2" shows 女; any other value leaves the row empty.
            if ("1".equals(teacher.getSex())) {
                sex = "男";
            } else if ("2".equals(teacher.getSex())) {
                sex = "女";
            }

            sexItem.setTitleAndSubtitle("性别", sex);
            nationItem.setTitleAndSubtitle("民族", teacher.getNational());

            String educations = teacher.getEducation();
            // Education is stored as "first|highest". "本科|硕士" fills both rows, and "本科" or "本科|"
            // fills only the first, since split drops trailing empty parts. With three or more
            // parts, neither row is set.
            String[] split = educations.split("\\|");
            if (split.length == 2) {
                firstEducationItem.setTitleAndSubtitle("第一学历", split[0]);
                highestEducationItem.setTitleAndSubtitle("最高学历", split[1]);
            } else if (split.length == 1) {
                firstEducationItem.setTitleAndSubtitle("第一学历", split[0]);
                highestEducationItem.setTitleAndSubtitle("最高学历", "");
            }

            phoneItem.setTitleAndSubtitle("手机号码", teacher.getPhone());
            idCardItem.setTitleAndSubtitle("身份证号", teacher.getIdCard());
            emailItem.setTitleAndSubtitle("邮箱", teacher.getEmail());

            workSection.setTitleOnly("工作信息");
            workSection.setRootScale(35);
            workSection.setSplitLineViewState(false);
            schoolAgeItem.setTitleAndSubtitle("教龄", teacher.getSchoolAge());
            positionItem.setTitleAndSubtitle("职务", teacher.getPosition());
            subjectItem.setTitleAndSubtitle("任职学科", teacher.getTeachingSubject());

            String classNames=teacher.getClassName();
            String[] nameSplit=classNames.split(",");
            String classInfo="";
            // Class names are comma-separated. An empty string splits into one empty element,
            // which this check skips, so the row is set to an empty string.
            if (nameSplit.length>0&&!"".equals(nameSplit[0])) {
                for (String s : nameSplit) {
                    // Only the text before the first "|" is converted, and an entry is used only
                    // if it holds a "-". For example, "7-3|x" becomes 初一年级三班.
                    String[] classParts = s.split("\\|");
                    String[] gradeAndClass = s.split("-");
                    if (gradeAndClass.length >= 2) {
                        // The comma is added once classInfo holds more than one character, so
                        // "7-3,8-1" gives 初一年级三班,初二年级一班.
                        if (classInfo.length() > 1) {
                            classInfo = classInfo + "," + toChineseClass(classParts[0]);
                        } else {
                            classInfo = classInfo + toChineseClass(classParts[0]);
                        }
                    }
                }
            }

            classItem.setTitleAndSubtitle("任职班级", classInfo);


        }
    }

    private void findViews(View rootView) {
        headerView = (TeacherItemView) rootView.findViewById(R.id.teacher_info_header);
        accountSection = (TeacherItemView) rootView.findViewById(R.id.teacher_info_account_section);
        accountItem = (TeacherItemView) rootView.findViewById(R.id.teacher_info_account_item);
        personalSection = (TeacherItemView) rootView.findViewById(R.id.teacher_info_personal_section);
        sexItem = (TeacherItemView) rootView.findViewById(R.id.teacher_info_sex_item);
        nationItem = (TeacherItemView) rootView.findViewById(R.id.teacher_info_nation_item);
        firstEducationItem = (TeacherItemView) rootView.findViewById(R.id.teacher_info_first_education_item);
        highestEducationItem = (TeacherItemView) rootView.findViewById(R.id.teacher_info_highest_education_item);
        phoneItem = (TeacherItemView) rootView.findViewById(R.id.teacher_info_phone_item);
        idCardItem = (TeacherItemView) rootView.findViewById(R.id.teacher_info_id_card_item);
        emailItem = (TeacherItemView) rootView.findViewById(R.id.teacher_info_email_item);
        workSection = (TeacherItemView) rootView.findViewById(R.id.teacher_info_work_section);
        schoolAgeItem = (TeacherItemView) rootView.findViewById(R.id.teacher_info_school_age_item);
        positionItem = (TeacherItemView) rootView.findViewById(R.id.teacher_info_position_item);
        subjectItem= (TeacherItemView) rootView.findViewById(R.id.teacher_info_subject_item);
        classItem= (TeacherItemView) rootView.findViewById(R.id.teacher_info_class_item);
    }

    /**
     * Converts a "grade-class" code into a Chinese label. Both parts go through Integer.valueOf,
     * which throws NumberFormatException on non-numeric text, and a code without "-" fails on
     * split[1].
     */
    public String toChineseClass(String string) {
        String[] chineseNumArray = new String[]{"", "一", "二", "三", "四", "五", "六", "七", "八", "九","十"};
        String chineseNum = "";
        String[] split = string.split("-");
        int grade=Integer.valueOf(split[0]);
        int classNum=Integer.valueOf(split[1]);

        // Grades 1 to 6 map directly, so 3 gives 三年级. Grades 7 to 9 subtract 6 under 初, so 8 gives
        // 初二年级. Grades 10 to 12 subtract 9 under 高, so 11 gives 高二年级. Grades above 12 get no grade
        // text.
        if (grade<=6){
           chineseNum=chineseNumArray[grade]+"年级";
        }else{
            if (grade<=9){
                int limit=grade-6;
                chineseNum="初"+chineseNumArray[limit]+"年级";
            }else if (grade<=12){
                int limit=grade-9;
                chineseNum="高"+chineseNumArray[limit]+"年级";
            }
        }

        // Values up to 10 are a direct lookup, so 10 gives 十. Above that the tens and units are
        // spelled out: 23 gives 二十三, 20 gives 二十 because index 0 is empty, and 13 gives 十三.
        if (classNum<=10) {
            chineseNum+=chineseNumArray[classNum]+"班";
        }else{
            int shi=classNum/10;
            int ge=classNum%10;
            chineseNum+=(shi==1?"":chineseNumArray[shi])+"十"+chineseNumArray[ge]+"班";
        }
        return chineseNum;
    }

}
