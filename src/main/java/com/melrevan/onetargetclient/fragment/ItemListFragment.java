/*
 * Shows one of several server-loaded lists, picked by the integer type argument. loadData starts
 * the matching DataFromNetUtil request with this fragment as callback, and onListLoaded or onError
 * post a ListUpdateRunnable or NetErrorRunnable to the handler. ListUpdateRunnable turns the raw
 * beans into header and item rows with one of the build methods, stores them in items and sets the
 * adapter for the type. ItemSearchListener then filters items and redraws through showAdapter,
 * which maps each type to the same adapter class. Types 13, 14, 18, 20, 22, 23 and 31 are handled;
 * other values load nothing.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.adapter.ClassListAdapter;
import com.melrevan.onetargetclient.adapter.GradeListAdapter;
import com.melrevan.onetargetclient.adapter.ListItemAdapter;
import com.melrevan.onetargetclient.adapter.ModeBeanAdapter;
import com.melrevan.onetargetclient.adapter.OrgListAdapter;
import com.melrevan.onetargetclient.adapter.SimpleBeanAdapter;
import com.melrevan.onetargetclient.adapter.TypedBeanAdapter;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.callback.ListCallback;
import com.melrevan.onetargetclient.bean.AreaBean;
import com.melrevan.onetargetclient.bean.BaseBean;
import com.melrevan.onetargetclient.bean.ClassBean;
import com.melrevan.onetargetclient.bean.GradeBean;
import com.melrevan.onetargetclient.bean.GradeItemBean;
import com.melrevan.onetargetclient.bean.MeasurementBean;
import com.melrevan.onetargetclient.bean.OrgListBean;
import com.melrevan.onetargetclient.bean.SchoolBean;
import com.melrevan.onetargetclient.bean.StudentBean;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.CharacterParser;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.view.ChoiceDialog;
import com.melrevan.onetargetclient.view.SearchLayout;
import com.melrevan.onetargetclient.view.SettingItemView;

import java.util.ArrayList;
import java.util.List;

public class ItemListFragment extends BaseFragment implements ListCallback<Object> {
    /**
     * Read from the "type_dif_home_item" argument; it selects the header rows, the request, the
     * row builder and the adapter.
     */
    int type;
    ListView listView;
    RelativeLayout emptyLayout;
    Bundle arguments;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so the posted
     * runnables touch the views on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Last built row list, which the search listener reads as its unfiltered source; it stays
     * empty until the first non-empty load.
     */
    List items = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            arguments = savedInstanceState.getBundle("bundle");
        }

        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        // Setting even a null listener marks the root clickable, so taps on it are consumed here
        // and do not reach views beneath.
        view.setOnClickListener(null);
        setupBars(view);
        initView(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initView(View view) {
        // The fragment must be created with arguments; a missing "type_dif_home_item" reads as 0,
        // which falls to the default cases and only adds the search box.
        arguments = getArguments();
        type = arguments.getInt("type_dif_home_item");
        bindViews(view);
        loadData();
    }

    /**
     * Adds a SearchLayout as a list header and wires it to an ItemSearchListener whose result list
     * is created here once and reused for every search.
     */
    private void initSearch() {
        SearchLayout searchLayout = new SearchLayout(getContext());
        listView.addHeaderView(searchLayout);
        List currentItems = new ArrayList();
        searchLayout.getSearchView().setOnSearchListener(new ItemSearchListener(this, currentItems));
    }

    private void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.lv_list);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_list_empty);
        // Type 22 gets the search box and head-teacher row only when the userType is "2". Other user
        // types get no header at all. Every other type gets just the search box.
        switch (type) {
            case 22:
                Logger.d("userType = ", "" + ((YTApplication) getActivity().getApplication()).userType);
                // userType must not be null, as a switch on a null String throws
                // NullPointerException.
                switch (((YTApplication) getActivity().getApplication()).userType) {
                    case "2":
                        initSearch();
                        SettingItemView teacherItemView = new SettingItemView(getContext());
                        teacherItemView.setBackgroundResource(R.color.background);
                        teacherItemView.setTitle("班主任：" + arguments.getString("principalName"));
                        teacherItemView.setRightDrawable(R.drawable.ic_right_arrow);
                        teacherItemView.setBackgroundResource(R.drawable.selector_item_bg);
                        // Tapping the row opens the call dialog for the "principalPhone" argument.
                        teacherItemView.setOnClickListener(new PrincipalPhoneClickListener(this));
                        View blankView = LayoutInflater.from(getContext()).inflate(R.layout.view_blank, null);
                        // Headers are added before ListUpdateRunnable sets any adapter, and in
                        // this order: search box, blank view, head-teacher row.
                        listView.addHeaderView(blankView);
                        listView.addHeaderView(teacherItemView);
                        return;
                    default:
                        return;
                }
            default:
                initSearch();
                break;
        }

    }

    /**
     * Builds year-grouped rows for types 13 and 23: a type 0 header per year, followed by type 1
     * rows that each carry a Bundle of the measurement's fields. Only the first element's class is
     * checked; every element is then cast to MeasurementBean. Input order is kept and a header is
     * written only before the first item of a year, so the result must already be ordered by year
     * to keep each year's items together.
     */
    final List<BaseBean> buildMeasurementItems(List<?> result) {
        List<BaseBean> beans = new ArrayList<>();
        if (result != null && result.size() != 0) {
            if (result.get(0) instanceof MeasurementBean) {
                for (Object measurementBean : result) {
                    // grouped by the year part of the start time
                    String headerTitle = ((MeasurementBean) measurementBean).getStartTime().split("-")[0];
                    // A header is needed only when no earlier row carries this group. The items
                    // added for a year set their group, so the second item of that year finds it.
                    // Example: start times "A-1" then "A-2" give header "A", item, item.
                    boolean isContained = false;
                    for (BaseBean bean : beans) {
                        if (headerTitle.equals(bean.getGroup())) {
                            isContained = true;
                        }
                    }
                    if (!isContained) {
                        beans.add(new BaseBean(0, headerTitle));
                    }
                    // Copies the measurement's fields under fixed keys; the row keeps this Bundle,
                    // so anything reading it must use these exact keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("progress", ((MeasurementBean) measurementBean).getPercent());
                    bundle.putInt("trialId", ((MeasurementBean) measurementBean).getId());
                    bundle.putString("title", ((MeasurementBean) measurementBean).getTitle());
                    bundle.putString("testRole", ((MeasurementBean) measurementBean).getTestRole());
                    bundle.putString("stateDesc", ((MeasurementBean) measurementBean).getStateDesc());
                    bundle.putString("tester", ((MeasurementBean) measurementBean).getTester());
                    bundle.putString("startTime", ((MeasurementBean) measurementBean).getStartTime());
                    bundle.putString("isConfirm", ((MeasurementBean) measurementBean).getIsConfirm());
                    BaseBean sub = new BaseBean(1
                            , ((MeasurementBean) measurementBean).getTitle()
                            , ((MeasurementBean) measurementBean).getId()
                            , bundle);
                    sub.setGroup(headerTitle);
                    beans.add(sub);
                }
            }
        }
        return beans;
    }

    /**
     * Uses the same grouping as buildMeasurementItems, for type 14, but its rows carry only title
     * and id, with no Bundle.
     */
    final List<BaseBean> buildMeasurementGroups(List<?> result) {
        List<BaseBean> beans = new ArrayList<>();
        if (result != null && result.size() != 0) {
            if (result.get(0) instanceof MeasurementBean) {
                for (Object measurementBean : result) {
                    String headerTitle = ((MeasurementBean) measurementBean).getStartTime().split("-")[0];
                    boolean isContained = false;
                    for (BaseBean bean : beans) {
                        if (headerTitle.equals(bean.getGroup())) {
                            isContained = true;
                        }
                    }
                    if (!isContained) {
                        beans.add(new BaseBean(0, headerTitle));
                    }
                    BaseBean sub = new BaseBean(1
                            , ((MeasurementBean) measurementBean).getTitle()
                            , ((MeasurementBean) measurementBean).getId());
                    sub.setGroup(headerTitle);
                    beans.add(sub);
                }
            }
        }
        return beans;
    }

    /**
     * Builds rows for type 20: a type 0 OrgListBean for every area, even one with no schools,
     * followed by a type 1 row per school with its id, personal count and test grade. Every row
     * gets the fragment's arguments. getSchoolBase must return a list, not null, or the loop
     * throws.
     */
    final List<BaseBean> buildAreaItems(List<?> result) {
        List<BaseBean> beans = new ArrayList<>();
        if (result != null && result.size() != 0) {
            if (result.get(0) instanceof AreaBean) {
                for (AreaBean areaBean : (List<AreaBean>) result) {
                    String headerTitle = areaBean.getAreaName();
                    beans.add(new OrgListBean(0, headerTitle, 0, null, null, arguments));
                    List<SchoolBean> schools = areaBean.getSchoolBase();
                    for (SchoolBean bean : schools) {
                        beans.add(new OrgListBean(1, bean.getName(), bean.getId(), bean.getPersonalNum(), bean.getTestGrade(), arguments));
                    }
                }
            }
        }
        return beans;
    }


    /**
     * Builds rows for types 18 and 31 as GradeItemBean: a type 0 header per grade, then a type 1
     * row per class holding the ClassBean. A grade with an empty class list gets no header and no
     * rows.
     */
    final List<GradeItemBean> buildGradeItems(List<?> result) {
        List<GradeItemBean> beans = new ArrayList<>();
        if (result != null && result.size() != 0) {
            if (result.get(0) instanceof GradeBean) {
                for (GradeBean gradeBean : (List<GradeBean>) result) {
                    if (gradeBean != null && gradeBean.getClassList().size() != 0) {
                        beans.add(new GradeItemBean(0, gradeBean.getName()));
                    }
                    for (ClassBean bean : gradeBean.getClassList()) {
                        GradeItemBean sub = new GradeItemBean(1, bean.getName(), bean.getId(), bean);
                        sub.setGroup(gradeBean.getName());
                        // Copies the fragment's arguments so each class gets its own Bundle and
                        // the shared arguments stay unchanged.
                        Bundle bundle = new Bundle(arguments);
                        bundle.putInt("classId", bean.getId());
                        // Group and text are joined with no separator; grade "G1" and class "C2"
                        // give "G1C2".
                        bundle.putString("className", sub.getGroup() + sub.getText());
                        sub.setBundle(bundle);
                        beans.add(sub);
                    }
                }
            }

        }
        return beans;
    }

    /**
     * Builds rows for type 22, grouped by the first letter of each student's spelled form. Letters
     * are emitted in the order A to Z, then "#", and each letter keeps its students in input
     * order.
     */
    final List<BaseBean> buildStudentItems(List<?> result) {
        List<BaseBean> beans = new ArrayList<>();
        List<BaseBean> tempBeans = new ArrayList<>();
        if (result != null && result.size() != 0) {
            if (result.get(0) instanceof StudentBean) {
                // Labels in output order; a student whose uppercased first character is none of
                // these is left out of the result.
                String[] chars = {
                        "A",
                        "B",
                        "C",
                        "D",
                        "E",
                        "F",
                        "G",
                        "H",
                        "I",
                        "J",
                        "K",
                        "L",
                        "M",
                        "N",
                        "O",
                        "P",
                        "Q",
                        "R",
                        "S",
                        "T",
                        "U",
                        "V",
                        "W",
                        "X",
                        "Y",
                        "Z",
                        "#"
                };
                // each student is grouped by the first letter of the spelled-out name
                for (Object studentBean : result) {
                    String characters = CharacterParser.getInstance().getSelling(((StudentBean) studentBean).getName());
                    final BaseBean sub = new BaseBean(1, ((StudentBean) studentBean).getName(), ((StudentBean) studentBean).getId());
                    // getSelling must return a non-empty string, or charAt(0) throws
                    // StringIndexOutOfBoundsException. Example: a spelling "li" gives group "L".
                    sub.setGroup(characters.toUpperCase().charAt(0) + "");
                    tempBeans.add(sub);
                }
                for (String s : chars) {
                    boolean hadAdded = false;
                    for (BaseBean bean : tempBeans) {
                        if (s.equals(bean.getGroup())) {
                            // The header goes in only before the first student of a letter, so
                            // letters with no students get no header.
                            if (!hadAdded) {
                                beans.add(new BaseBean(0, bean.getGroup()));
                                hadAdded = true;
                            }
                            beans.add(bean);
                        }
                    }

                }
            }
        }
        return beans;
    }


    /**
     * Starts at most one request per call; the results arrive through onListLoaded or onError.
     * Types 13 and 23 share the in-progress request. Type 18 picks grades or classes by userType
     * and starts nothing for other user types.
     */
    private void loadData() {
        switch (type) {
            case 13:
            case 23:
                new DataFromNetUtil(getActivity(), this).getTrialInprogressFromNet();
                break;
            case 14:
                new DataFromNetUtil(getActivity(), this).getTrialCompletedFromNet();
                break;
            case 18:
                switch (((YTApplication) getActivity().getApplication()).userType) {
                    case "2":
                        new DataFromNetUtil(getActivity(), this).getGradeListFromNet();
                        return;
                    case "1":
                        new DataFromNetUtil(getActivity(), this).getClassListFromNet();
                        return;
                    default:
                        return;
                }
            case 20:
                // Needs "trialId" in the arguments; Bundle.getInt yields 0 when the key is absent.
                new DataFromNetUtil(getActivity(), this).getSchoolListFromNet(arguments.getInt("trialId"));
                break;
            case 22:
                // Type 22 reads the key "id", not "trialId".
                new DataFromNetUtil(getActivity(), this).getStudentListFromNet(arguments.getInt("id"));
                break;
            case 31:
                new DataFromNetUtil(getActivity(), this).getAutClassListFromNet(arguments.getInt("trialId"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onListLoaded(List<Object> result) {
        // Posts the view update instead of running it here, so it runs on the handler's thread
        // whichever thread delivers the callback.
        handler.post(new ListUpdateRunnable(this, result));
    }

    @Override
    public void onError(String code, String message) {
        handler.post(new NetErrorRunnable(this, code));
    }

    /**
     * Replaces the adapter with a new one over the given list, using the same type-to-adapter
     * mapping as ListUpdateRunnable. The search listener calls it with filtered or full rows.
     * Other types leave the current adapter in place.
     */
    public void showAdapter(List result){
        switch (type) {
            case 13:
                ListItemAdapter measurementListAdapter = new ListItemAdapter(getActivity(), result);
                listView.setAdapter(measurementListAdapter);
                break;
            case 14:
                SimpleBeanAdapter simpleBeanAdapter = new SimpleBeanAdapter(result);
                listView.setAdapter(simpleBeanAdapter);
                break;
            case 18:
                ClassListAdapter classListAdapter = new ClassListAdapter(getActivity(), result);
                listView.setAdapter(classListAdapter);
                break;
            case 20:
                OrgListAdapter orgListAdapter = new OrgListAdapter(getActivity(), result);
                listView.setAdapter(orgListAdapter);
                break;
            case 22:
                TypedBeanAdapter studentListAdapter = new TypedBeanAdapter(getActivity(), result);
                listView.setAdapter(studentListAdapter);
                break;
            case 23:
                ModeBeanAdapter modeBeanAdapter = new ModeBeanAdapter(getActivity(), result);
                listView.setAdapter(modeBeanAdapter);
                break;
            case 31:
                GradeListAdapter gradeListAdapter = new GradeListAdapter(getActivity(), result);
                listView.setAdapter(gradeListAdapter);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a two-option dialog that shows the number; through DialogButtonListener, the first
     * option cancels and the second dials.
     */
    void showCallDialog(String phone) {
        ChoiceDialog dialog = new ChoiceDialog(getActivity(), phone);
        dialog.show();
        dialog.setOptionTexts("取消", "拨打");
        dialog.setListener(new DialogButtonListener(this, dialog, phone));
    }


}
