/*
 * Lists teachers for a trial when userType is "2", or the students of a class when it is "1", and
 * tracks whether that list is confirmed through the "isConfirm" argument. Requests go to
 * DataFromNetUtil with this fragment as ListCallback. Loaded lists, confirmation results and
 * errors each post a runnable to the handler, so view changes run on the handler's thread. An
 * unconfirmed list shows a notice dialog on open and a clickable confirm bar; a confirmed one
 * shows a disabled grey bar.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.callback.ListCallback;
import com.melrevan.onetargetclient.callback.RequestCallback;
import com.melrevan.onetargetclient.bean.BaseBean;
import com.melrevan.onetargetclient.bean.StudentBean;
import com.melrevan.onetargetclient.bean.TeacherBean;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.view.ChoiceDialog;

import java.util.ArrayList;
import java.util.List;

public class TeacherStudentListFragment extends BaseFragment implements RequestCallback,ListCallback {
    TextView titleView;
    ListView listView;
    private RelativeLayout confirmLayout;
    Bundle arguments;
    List entries;
    /**
     * Bound to the looper of the thread that constructs the fragment; all four callbacks post to
     * it.
     */
    private Handler handler = new Handler();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        setupBars(view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        arguments = getArguments();
        bindViews(view);
        loadData();
    }

    /**
     * userType must not be null, as a switch on a null String throws; other user types start no
     * request.
     */
    private void loadData() {
        String userType = ((YTApplication) getActivity().getApplication()).userType;
        switch (userType) {
            case "2":
                // The cast decides which DataFromNetUtil constructor overload receives this, since
                // the fragment is both a ListCallback and a RequestCallback.
                new DataFromNetUtil(getActivity(), (ListCallback) this).getAutTeacherFromNet(arguments.getInt("trialId"));
                break;
            case "1":
                // Students are loaded by "classId", teachers by "trialId".
                new DataFromNetUtil(getActivity(), (ListCallback) this).getAutStudentListFromNet(arguments.getInt("classId"));
                break;
            default:
                break;
        }
    }

    private void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.lv_list);
        String userType = ((YTApplication) getActivity().getApplication()).userType;
        switch (userType) {
            case "2":
                setMiddleText("教师");
                break;
            case "1":
                setMiddleText("学生认证");
                titleView = (TextView) view.findViewById(R.id.tv_title);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText("班级:" + arguments.getString("className"));
                break;
            default:
                break;
        }

        confirmLayout = (RelativeLayout) view.findViewById(R.id.rl_confirm);
        String isConfirm = arguments.getString("isConfirm");
        boolean hadConfirmed = false;
        // Only "1" counts as confirmed. "0", "2", "3" and any other value leave it false, and a
        // null value throws NullPointerException in the switch.
        switch (isConfirm) {
            case "0":
                hadConfirmed = false;
                break;
            case "1":
                hadConfirmed = true;
                break;
            case "2":
                hadConfirmed = false;
                break;
            case "3":
                hadConfirmed = false;
                break;
        }

        // The notice dialog opens during view creation, before the list has loaded.
        if (!hadConfirmed) {
            showInfoDialog();
        }
        setConfirmed(hadConfirmed);

    }


    /**
     * Builds one type 1 row per teacher, with job title, position and the whole TeacherBean in its
     * Bundle. As a side effect it retitles the page with the count. Only the first element's class
     * is checked before every element is cast.
     */
    List<BaseBean> buildTeacherItems(List<?> result) {
        List<BaseBean> beans = new ArrayList<>();
        if (result != null && result.size() != 0) {
            if (result.get(0) instanceof TeacherBean) {
                // title shows the teacher count in a smaller font
                SpannableString middleText = new SpannableString("教师(共"+result.size()+"名教师)");
                // The span runs from just after the leading two characters to the end, at 12 dip
                // since the second argument is true. With 5 teachers the title has 9 characters
                // and the span covers indices 2 to 9.
                middleText.setSpan(new AbsoluteSizeSpan(12,true),"教师".length(),middleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setMiddleText(middleText);
                for (TeacherBean teacherBean : (List<TeacherBean>) result) {
                    BaseBean bean = new BaseBean(1, teacherBean.getName(), teacherBean.getId());
                    Bundle bundle = new Bundle();
                    bundle.putString("jobTitle", teacherBean.getJobTitle());
                    bundle.putString("position", teacherBean.getPosition());
                    bundle.putSerializable("teacherBean", teacherBean);
                    bean.setBundle(bundle);
                    beans.add(bean);
                }
            }

        }
        return beans;
    }

    /**
     * Builds one type 1 row per student with name and id, plus the student number under
     * "studentNumber"; there are no letter headers here.
     */
    List<BaseBean> buildStudentItems(List<?> result) {
        List<BaseBean> beans = new ArrayList<>();
        if (result != null && result.size() != 0) {
            if (result.get(0) instanceof StudentBean) {
                for (Object studentBean : result) {
                    BaseBean sub = new BaseBean(1, ((StudentBean) studentBean).getName(), ((StudentBean) studentBean).getId());
                    Bundle bundle = new Bundle();
                    bundle.putString("studentNumber", ((StudentBean) studentBean).getStudentNumber());
                    sub.setBundle(bundle);
                    beans.add(sub);
                }
            }
        }
        return beans;
    }




    private void showInfoDialog() {
        ChoiceDialog dialog = new ChoiceDialog(getActivity(), "温馨提示：如信息有误，请通过我们的网站下载Excel模板文件，邮件发送至contact@school.example，谢谢合作！");
        dialog.show();
        dialog.showSingleOption("知道了");
        // CancelDialogListener receives the dialog itself along with the fragment.
        dialog.setListener(new CancelDialogListener(this, dialog));
    }


    final void showConfirmDialog() {
        ChoiceDialog dialog = new ChoiceDialog(getActivity(), "请仔细核实信息，认证通过后将无法修改！");
        dialog.show();
        dialog.setOptionTexts("取消", "确认");
        // Two-option dialog warning that confirmed data cannot be edited; AuthPassListener gets
        // both the fragment and the dialog.
        dialog.setListener(new AuthPassListener(this, dialog));
    }



    @Override
    public void onSuccess() {
        handler.post(new ReloadRunnable(this));
    }

    @Override
    public void onFailure(String type, String message) {
        handler.post(new AuthFailToastRunnable(this));
    }

    @Override
    public void onListLoaded(List list) {
        handler.post(new ApplyAdapterRunnable(this, list));
    }


    /**
     * true disables the bar, sets its text and grey colour and resets its background. false
     * attaches RetryClickListener, and setting a listener also makes the bar clickable again.
     */
    public void setConfirmed(boolean confirmed) {
        if (confirmed) {
            confirmLayout.setClickable(false);
            TextView confirmText = (TextView) confirmLayout.findViewById(R.id.tv_confirm);
            confirmText.setText("已经认证，请查看账号信息");
            confirmText.setTextColor(getResources().getColor(R.color.editor_gray_light));
            confirmLayout.setBackgroundResource(R.color.background);
        } else {
            confirmLayout.setOnClickListener(new RetryClickListener(this));

        }
    }

    @Override
    public void onError(String type, String message) {
        // Only the error type is passed on; the message is not used.
        handler.post(new RedirectOn401Runnable(this,type));
    }

}
