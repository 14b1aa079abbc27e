/*
 * Serves as the base page that the other pages build on. onCreate registers the fragment in the
 * application's tasks list and reads display flags from its arguments. A subclass then calls
 * setupBars from onCreateView, which packs those flags into PageOptions for the title bar. Clicks
 * on the title and navigation bars come back through the listener methods and go on to the host
 * BaseActivity or to FragmentSkipUtil. onDestroy removes the fragment from tasks, may reload a
 * TrialExamFragment that is now current, and rolls the title bar back one state.
 */
package com.melrevan.onetargetclient.framework;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.activity.BaseActivity;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.fragment.TrialExamFragment;
import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

import java.util.ArrayList;

public class BaseFragment extends Fragment implements PositionListener,
        TitleBarListener {

    // 中间标题
    protected CharSequence middleText;
    // 标题
    protected boolean showTitleBar;
    protected boolean showSubmit;
    // 是否有返回按钮
    protected boolean showBack;
    protected int fragmentId;
    protected boolean fromNav = false;
    public TitleBarView titleBar;
    public NavigationBarView navigationBar;
    protected boolean showSearchView;
    protected boolean showNavigationBar;
    protected boolean showLogo;
    protected boolean showSearch;
    protected boolean showFilter;
    protected boolean showSwitchRole;

    /**
     * 用于执行TitleBar and BottomNavigationBar赋值的相关操作
      */

    protected void setupBars(View view) {
        // The layout must hold both bar views, since setListener is called on each before the null
        // check below.
        titleBar = (TitleBarView) view.findViewById(R.id.title_bar_view);
        titleBar.setListener(this);

        navigationBar = (NavigationBarView) view.findViewById(R.id.navigation_bar_view);
        navigationBar.setListener(this);

        if (titleBar != null) {
            // PageOptions.create takes these flags by position, so their order must match its
            // parameters.
            titleBar.setState(PageOptions.create(showBack, showTitleBar, showSwitchRole, showSubmit, middleText,
                    showNavigationBar, showUserCenter, showLogo, showFilter, showSearchView, showSearch));
        }

    }

    /**
     * Has no effect before setupBars has found the title bar.
     */
    public void setMiddleText(CharSequence text) {
        if (titleBar != null)
            titleBar.setTitle(text);
    }

    public BaseFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        // The list is created on first use, and each fragment adds itself once per onCreate.
        if (((YTApplication) getActivity().getApplication()).tasks == null)
            ((YTApplication) getActivity().getApplication()).tasks = new ArrayList<BaseFragment>();

        ((YTApplication) getActivity().getApplication()).tasks.add(this);


        // These defaults hold only without arguments. With a Bundle, each flag is overwritten, and
        // a missing boolean key reads as false, so showTitleBar turns false unless
        // "show_title_bar" is set. A missing "middle_text" gives null.
        showTitleBar = true;
        showNavigationBar = false;
        fragmentId = 0;
        showBack = false;
        showUserCenter = false;
        middleText = "";
        showLogo = false;
        showSearchView = false;
        showSearch = false;
        showFilter = false;
        showSubmit = false;
        showSwitchRole = false;

        Bundle args = getArguments();

        if (args != null) {
            showTitleBar = args.getBoolean("show_title_bar");
            showNavigationBar = args.getBoolean("show_navigation_bar");
            fragmentId = args.getInt("fragment_id");
            // fromNav keeps its false initializer unless arguments are present.
            fromNav = args.getBoolean("fromNav");
            showBack = args.getBoolean("show_back");
            showUserCenter = args.getBoolean("show_user_center");
            middleText = args.getCharSequence("middle_text");
            showLogo = args.getBoolean("show_logo");
            showSearchView = args.getBoolean("show_search_view");
            // Keys are case-sensitive, and this one is spelled "show_FILTER".
            showFilter = args.getBoolean("show_FILTER");
            showSearch = args.getBoolean("show_search");
            showSubmit = args.getBoolean("show_submit");
            showSwitchRole = args.getBoolean("show_switch_role");
        }
    }

    public Context context;

    protected boolean showUserCenter;

    @Override
    public void onDestroy() {
        // The context must be a BaseActivity, as set from getActivity in onCreate.
        YTApplication application = (YTApplication) ((BaseActivity) context)
                .getApplication();
        if (application != null) {
            if (application.tasks != null) {
                // Removed before getCurrentTask is called, so this fragment is no longer in tasks
                // when the current one is looked up.
                application.tasks.remove(this);
            }

            BaseFragment task = application.getCurrentTask();
            if (task != null && task instanceof TrialExamFragment) {
                ((TrialExamFragment) task).loadTrialData(false);
            }

        }

        if (titleBar != null) {
            // Pops the title bar's history so its previous options are applied again, before the
            // reference is dropped.
            titleBar.goBack();
            titleBar = null;
        }

        super.onDestroy();
    }

    /**
     * Toggles only between VISIBLE and GONE; a bar that is INVISIBLE stays as it is under these
     * four methods.
     */
    public void hideNavigationBar() {
        if (navigationBar != null && navigationBar.getVisibility() == View.VISIBLE)
            navigationBar.setVisibility(View.GONE);
    }

    public void showNavigationBar() {
        if (navigationBar != null && navigationBar.getVisibility() == View.GONE)
            navigationBar.setVisibility(View.VISIBLE);
    }

    public void hideTitleBar() {
        if (titleBar != null && titleBar.getVisibility() == View.VISIBLE)
            titleBar.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        if (titleBar != null && titleBar.getVisibility() == View.GONE)
            titleBar.setVisibility(View.VISIBLE);
    }

    public void setNavigationSelected(boolean home) {
        if (navigationBar != null)
            navigationBar.setSelectedTab(home);
    }

    @Override
    public void onPositionChanged(int position) {

        // Position 0 opens the main fragment with true and position 1 with false; any other
        // position is ignored.
        BaseActivity activity = (BaseActivity) getActivity();

        if (position == 0) {
            FragmentSkipUtil.goToMainFragment(true, activity, null);
        } else if (position == 1) {
            FragmentSkipUtil.goToMainFragment(false, activity, null);
        }
    }

    @Override
    public void onBackClicked() {
        // The null check skips the call once the fragment is detached; the user-center,
        // switch-role, filter and submit handlers follow the same pattern.
        BaseActivity activity = (BaseActivity)getActivity();
        if(activity!=null){
            activity.onBackKeyPressed();
        }
    }

    @Override
    public void onSwitchRoleClicked() {
        BaseActivity activity = (BaseActivity)getActivity();
        if(activity!=null){
            activity.callSwitchRoleHandler();
        }
    }

    @Override
    public void onUserCenterClicked() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.goToUserCenter();
        }
    }

    @Override
    public void onSearchClicked() {

    }

    @Override
    public void onFilterClicked() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.callCategoryHandler();
        }
    }

    @Override
    public void onSubmitClicked() {
        BaseActivity activity = (BaseActivity)getActivity();
        if(activity!=null){
            activity.callSubmitHandler();
        }
    }
}
