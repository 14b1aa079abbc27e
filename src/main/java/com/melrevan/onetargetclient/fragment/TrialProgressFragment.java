/*
 * Shows a trial's progress as a list of school records, each tagged with its entry's name, under a
 * header of school count, grades, participant count and contact, with area and type filters.
 * initViews reads the arguments, bindViews adds the header row and the filter listener, and
 * loadProgress starts the request. onListLoaded stores a non-empty result in trialRecords and
 * posts ProgressRecordsRunnable, which builds the unfiltered list and the filter menus. Later
 * filter picks come through RankFilterListener to filterRecords, which rebuilds the list and all
 * four header values.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.adapter.OrgListAdapter;
import com.melrevan.onetargetclient.bean.FilterItemBean;
import com.melrevan.onetargetclient.bean.OrgListBean;
import com.melrevan.onetargetclient.bean.RecordBean;
import com.melrevan.onetargetclient.bean.TrialRecordBean;
import com.melrevan.onetargetclient.callback.ListCallback;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.view.SchoolItemView;
import com.melrevan.onetargetclient.view.SchoolListHeaderView;

import java.util.ArrayList;
import java.util.List;

public class TrialProgressFragment extends BaseFragment implements
        ListCallback<TrialRecordBean> {
    private Bundle arguments;
    private int orgId;
    private ListView listView;
    private List<OrgListBean> orgList;
    private View headerView;
    /**
     * Package-private so that RankFilterListener can hide the menu that was used.
     */
    SchoolListHeaderView schoolHeader;
    private SchoolItemView schoolItem;
    private SchoolItemView contactItem;
    private SchoolItemView gradeItem;
    private SchoolItemView countItem;
    private Handler handler = new Handler();
    /**
     * Current district and type choices, kept between filterRecords calls; "全部" matches every
     * entry. Picking a district leaves the type choice as it was, and the reverse is also true.
     */
    private String districtFilter = "全部";
    private String typeFilter = "全部";
    /**
     * Set only by onListLoaded for a non-empty list. RankFilterListener uses it as the list to
     * filter.
     */
    List<TrialRecordBean> trialRecords;

    private void loadProgress() {
        // The request starts first. The count and contact rows are blanked here; filterRecords
        // later sets both, and showRecords sets only the count.
        new DataFromNetUtil(getActivity(), this).getProgressListFromNet(arguments.getInt("trialId"));
        schoolItem.setMiddleText(arguments.getString("schoolNum"));
        gradeItem.setMiddleText(arguments.getString("testRole"));
        countItem.setMiddleText("");
        contactItem.setMiddleText("");
    }


    private void setHeaderValues(String schoolNum, String grade, String personNum, String phone) {
        schoolItem.setMiddleText(schoolNum);
        gradeItem.setMiddleText(grade);
        countItem.setMiddleText(personNum);
        contactItem.setMiddleText(phone);
    }

    private void initViews(View view) {

        if(context==null){
            context = getActivity();
        }
        arguments = getArguments();

        bindViews(view);

        loadProgress();
    }

    private void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.listview);

        schoolHeader = (SchoolListHeaderView) view.findViewById(R.id.list_header);
        // The header row is inflated without a parent and added to the ListView here, before
        // showRecords or filterRecords calls setAdapter.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_school, null);
        listView.addHeaderView(headerView);
        // 设置事件监听器
        schoolHeader.setListener(new RankFilterListener(this));

        schoolItem = (SchoolItemView) headerView.findViewById(R.id.school_num_item);
        contactItem = (SchoolItemView) headerView.findViewById(R.id.contact_item);
        gradeItem = (SchoolItemView) headerView.findViewById(R.id.class_count_item);
        countItem = (SchoolItemView) headerView.findViewById(R.id.school_student_count_item);

        schoolItem.setTitle("学校");
        schoolItem.setLeftDrawable(R.drawable.icon_school);
        schoolItem.setMiddleTextRightMargin();

        gradeItem.setTitle("年级");
        gradeItem.setLeftDrawable(R.drawable.icon_class_count);
        gradeItem.setMiddleTextRightMargin();

        countItem.setTitle("参测人数");
        countItem.setLeftDrawable(R.drawable.icon_student_count);
        countItem.setMiddleTextRightMargin();

        contactItem.setTitle("负责人联系方式");
        contactItem.setLeftDrawable(R.drawable.icon_mail);
        contactItem.setMiddleTextRightMargin();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orgId = bundle.getInt("orgId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_trial_progress, container, false);
        view.setOnClickListener(null);
        setupBars(view);
        initViews(view);
        return view;
    }


    /**
     * Joins sorted grade labels into runs: consecutive numbers become "first~last", and a gap
     * starts a new item after a comma. Each label's number is read after its first character, so a
     * rest that is not a number throws NumberFormatException, and grades needs at least one
     * element. For K1,K2,K3,K5, the gap before K5 appends "~K3" and then ",K5", giving K1~K3,K5.
     */
    public String formatGradeRanges(String[] grades) {
        String rangeStr = "" + grades[0];
        for (int i = 1; i < grades.length; i++) {
            int gradeFirst = Integer.valueOf(grades[i - 1].substring(1));
            int gradeSecond = Integer.valueOf(grades[i].substring(1));
            if (gradeSecond - gradeFirst > 1) {
                // The end of a run is added only when it is not already the last text and not the
                // first label, which rangeStr already holds. E.g. K1,K3,K5 gives K1,K3,K5 with no
                // "~".
                if (!rangeStr.endsWith(grades[i - 1])
                        && i - 1 != 0) {
                    rangeStr += "~" + grades[i - 1];
                }
                if (!rangeStr.endsWith(grades[i])) {
                    rangeStr += "," + grades[i];
                }
            } else {
                // A run that reaches the last label is closed here; e.g. K1,K3,K4 gives K1,K3~K4.
                if (i == grades.length - 1) {
                    rangeStr += "~" + grades[grades.length - 1];
                }
            }
        }
        return rangeStr;
    }

    @Override
    public void onListLoaded(List<TrialRecordBean> schoolAreaList) {
        // A null or empty result is dropped, so trialRecords and the shown list keep their earlier
        // values.
        if (schoolAreaList == null || schoolAreaList.size() == 0) {
            return;
        }
        trialRecords = schoolAreaList;
        handler.post(new ProgressRecordsRunnable(this, schoolAreaList));

    }

    /**
     * Stores filterStr as the district filter when isAera is true, and as the type filter
     * otherwise. It then rebuilds orgList from the records that match both remembered filters. The
     * header gets the matched record count, the distinct grades, the summed pCount and a contact
     * phone. schoolAreaList must not be null.
     */
    public void filterRecords(List<TrialRecordBean> schoolAreaList, boolean isAera, String filterStr) {
        int personCount = 0;
        String contact = "";
        if (isAera) {
            districtFilter = filterStr;
        } else {
            typeFilter = filterStr;
        }
        orgList = new ArrayList<>();

        String grade = "";

        for (TrialRecordBean bean : schoolAreaList) {
            if ("全部".equals(districtFilter)
                    || districtFilter.equals(bean.getName())) {
                // With a specific district, contact is the phone of the last matching entry,
                // whatever the type filter. With "全部" it stays empty.
                if (!"全部".equals(districtFilter)) {
                    contact = bean.getPhone();
                }
                List<RecordBean> records = bean.getRecords();
                for (RecordBean record : records) {
                    if ("全部".equals(typeFilter)
                            || typeFilter.equals(record.getTypeName())) {
                        OrgListBean orgListBean = new OrgListBean(1,
                                record.getName(), record.getId(),
                                record.getpCount(), record.getGrades(), null);
                        orgListBean.setGroup(bean.getName());
                        orgListBean.setBundle(arguments);
                        orgList.add(orgListBean);
                        try {
                            // A pCount that is not a number is logged and left out; e.g. "30", "x"
                            // and "12" sum to 42.
                            personCount += Integer.parseInt(record.getpCount());
                        } catch (NumberFormatException e) {
                            Logger.d("学校参测人数不是数字");
                        }
                        // 获取年级，并校验年级是否已存在
                        for (String g : record.getGrades().split(",")) {
                            boolean exist = false;
                            for (String gradeExisted : grade.split(",")) {
                                if (g.equals(gradeExisted)) {
                                    exist = true;
                                    break;
                                }
                            }
                            if (!exist) {
                                // The first new grade is added without a leading comma; e.g.
                                // records with K1,K2 and K2,K3 build K1,K2,K3.
                                if(grade.length()==0){
                                    grade+=g;
                                }else {
                                    grade += "," + g;
                                }
                            }
                        }
                    }
                }
            }
        }
        String[] allGrade = grade.split(",");
        int length = allGrade.length;
        // Pairwise swap sort in ascending order of the number left after removing "K". A pair that
        // holds a non-number is logged and left in place. E.g. K3,K1,K2 becomes K1,K3,K2 and then
        // K1,K2,K3.
        for (int i=0;i<length-1;i++){
            for (int j=i+1;j<length;j++){
                try {
                    int x = Integer.parseInt(allGrade[i].replace("K",""));
                    int y = Integer.parseInt(allGrade[j].replace("K",""));
                    if (x>y){
                        String temp = allGrade[i];
                        allGrade[i] = allGrade[j];
                        allGrade[j] = temp;
                    }
                }catch (NumberFormatException e){
                    Logger.d("年级不是数字");
                }

            }
        }
        // An empty grade string splits into one empty element and shows as 0个. Otherwise, e.g.,
        // K1,K2,K3,K5 shows as 4个(1~3,5).
        if(allGrade.length==1&&"".equals(allGrade[0])){
            grade = "0"+"个";
        }else {
            grade = allGrade.length + "个("+formatGradeRanges(allGrade).replace("K","")+")";
        }

        // These header values and a new adapter replace what showRecords set.
        setHeaderValues(orgList.size() + "", grade, personCount + "", contact);
        listView.setAdapter(new OrgListAdapter(getActivity(), orgList));
    }


    @Override
    public void onError(String error, String statusMsg) {
        // The error is posted so that LoginRedirectRunnable can react to "401" on the handler's
        // thread; statusMsg is not used.
        handler.post(new LoginRedirectRunnable(this,error));
    }


    /**
     * Unfiltered first view. As in filterRecords, a non-numeric pCount is left out of the total.
     * Only the participant count in the header is updated.
     */
    public void showRecords(List<TrialRecordBean> schoolAreaList) {
        // Lists every record of every entry, regardless of districtFilter and typeFilter.
        orgList = new ArrayList<>();
        int personCount = 0;
        for (TrialRecordBean bean : schoolAreaList) {
            List<RecordBean> records = bean.getRecords();
            for (RecordBean record : records) {
                OrgListBean orgListBean = new OrgListBean(1,
                        record.getName(), record.getId(),
                        record.getpCount(), record.getGrades(), null);
                orgListBean.setGroup(bean.getName());
                orgListBean.setBundle(arguments);
                orgList.add(orgListBean);
                try {
                    personCount += Integer.parseInt(record.getpCount());
                } catch (NumberFormatException e) {
                    Logger.d("学校参测人数不是数字");
                }
            }

        }
        countItem.setMiddleText(personCount + "");
        listView.setAdapter(new OrgListAdapter(getActivity(), orgList));
    }


    /**
     * Builds one area entry per record entry, in list order and with duplicates kept, and one type
     * entry per distinct type name. Both lists are then handed to schoolHeader.
     */
    public void showFilters(List<TrialRecordBean> schoolAreaList) {

        ArrayList<FilterItemBean> areaList = new ArrayList<>();
        ArrayList<FilterItemBean> typeList = new ArrayList<>();
        for (TrialRecordBean bean : schoolAreaList) {
            areaList.add(new FilterItemBean(schoolAreaList.size(), bean.getName(), null));
            List<RecordBean> records = bean.getRecords();
            // The labelled continue skips a type that is already in typeList.
            schoolCheck:
            for (RecordBean record : records) {
                for (FilterItemBean item : typeList) {
                    if (item.catName.equals(record.getTypeName())) {
                        continue schoolCheck;
                    }
                }
                typeList.add(new FilterItemBean(schoolAreaList.size(), record.getTypeName(), null));

            }
        }

        schoolHeader.addAreaFilters(areaList);
        schoolHeader.addTypeFilters(typeList);

    }
}
