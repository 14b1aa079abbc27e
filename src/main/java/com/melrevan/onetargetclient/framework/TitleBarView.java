/*
 * Runs the top title bar, whose buttons, logo and title are shown or hidden from a PageOptions.
 * setState pushes the previous options onto historyStack before applying the new ones, and goBack
 * pops and reapplies them, so each goBack undoes one setState. updateViews also asks the
 * application's current task to show or hide its own title and navigation bars. Button taps go to
 * the TitleBarListener, filtered by Utils.isFastDoubleClick(400).
 */
package com.melrevan.onetargetclient.framework;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.utils.Utils;

import java.util.LinkedList;

public class TitleBarView extends RelativeLayout implements View.OnClickListener {

    private final String tag = "TitleBarView";
    /**
     * Holds the options last applied, or null before the first setState; it is compared with
     * equals to skip repeats.
     */
    public PageOptions currentState = null;
    private Context context;
    private View rootView;
    private RelativeLayout backButton;
    private RelativeLayout switchRoleButton;

    private RelativeLayout userCenterButton;
    private TitleBarListener listener;
    private TextView titleView;
    private ImageView logoView;
    private RelativeLayout searchButton;
    private RelativeLayout filterButton;
    private RelativeLayout submitButton;
    /**
     * Stores earlier options with the newest at the end; goBack takes from the end.
     */
    private LinkedList<PageOptions> historyStack = new LinkedList<>();

    /**
     * Only the layout-inflation constructor is provided, so the bar is created from XML.
     */
    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_top_title_bar, this);
        // A null listener still makes the bar clickable, so taps on its background are consumed
        // here.
        rootView.setOnClickListener(null);
        bindViews();

    }

    private void bindViews() {

        backButton = (RelativeLayout) rootView.findViewById(R.id.back_button_layout);
        backButton.setOnClickListener(this);

        userCenterButton = (RelativeLayout) rootView.findViewById(R.id.switch_role_layout);
        userCenterButton.setOnClickListener(this);

        titleView = (TextView) rootView.findViewById(R.id.page_title);
        logoView = (ImageView) rootView.findViewById(R.id.title_logo);

        filterButton = (RelativeLayout) rootView.findViewById(R.id.filter_layout);
        filterButton.setOnClickListener(this);

        searchButton = (RelativeLayout) rootView.findViewById(R.id.search_layout);
        searchButton.setOnClickListener(this);

        submitButton = (RelativeLayout) rootView.findViewById(R.id.submit_layout);
        submitButton.setOnClickListener(this);

        switchRoleButton = (RelativeLayout) rootView.findViewById(R.id.query_layout);
        switchRoleButton.setOnClickListener(this);

    }

    private void applyState(PageOptions state) {
        if (state != null)
            updateViews(state);
    }

    public void goBack() {
        // On an empty stack nothing changes and currentState keeps its value.
        if (!historyStack.isEmpty()) {
            currentState = historyStack.getLast();
            historyStack.removeLast();
            applyState(currentState);
        }
    }

    public void setListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public void setState(PageOptions newState) {
        // The title text is set before the equality check, so even a repeated state updates it;
        // newState must be non-null.
        if (this.titleView != null)
            this.titleView.setText(newState.middleText);

        if (newState.equals(currentState)) {
            return;
        }

        // For example, setState(A) then setState(B) leaves stack [A] and current B; goBack
        // restores A with an empty stack, and a further goBack does nothing.
        if (this.currentState != null) {
            this.historyStack.add(this.currentState);
        }

        this.currentState = newState;
        this.applyState(this.currentState);
    }

    /**
     * Unlike updateViews, this shows the title even for empty text.
     */
    public void setTitle(CharSequence middleContent) {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(middleContent);
        }
    }


    public void updateViews(PageOptions options) {

        if (options.showTitleBar) {
            // The context must be an Activity whose application is YTApplication; the show or hide
            // goes to the current task's bars, which need not be this view.
            BaseFragment task = ((YTApplication) ((Activity) context).getApplication()).getCurrentTask();
            if (task != null) {
                task.showTitleBar();
            }
        } else {
            BaseFragment task = ((YTApplication) ((Activity) context).getApplication()).getCurrentTask();
            if (task != null) {
                task.hideTitleBar();
            }
        }

        if (options.showNavigationBar) {
            BaseFragment task = ((YTApplication) ((Activity) context).getApplication()).getCurrentTask();
            if (task != null) {
                task.showNavigationBar();
            }
        } else {
            BaseFragment task = ((YTApplication) ((Activity) context).getApplication()).getCurrentTask();
            if (task != null) {
                task.hideNavigationBar();
            }
        }

        // Each remaining element maps one flag to VISIBLE or GONE, never INVISIBLE.
        if (options.showBack)
            backButton.setVisibility(View.VISIBLE);
        else
            backButton.setVisibility(View.GONE);

        if (options.showUserCenter)
            userCenterButton.setVisibility(VISIBLE);
        else
            userCenterButton.setVisibility(GONE);

        if (options.showMenu) {
        }

        if (options.showLogo) {
            logoView.setVisibility(VISIBLE);
        } else {
            logoView.setVisibility(GONE);
        }

        CharSequence middleContent = options.middleText;
        // Null or empty text hides the title view entirely.
        if (TextUtils.isEmpty(middleContent)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(middleContent);
        }

        if (options.showSearch) {
            searchButton.setVisibility(VISIBLE);
        } else {
            searchButton.setVisibility(GONE);
        }

        if (options.showSubmit) {
            submitButton.setVisibility(VISIBLE);
        } else {
            submitButton.setVisibility(GONE);
        }

        if (options.showFilter) {
            filterButton.setVisibility(VISIBLE);
        } else {
            filterButton.setVisibility(GONE);
        }

        if (options.showSwitchRole) {
            switchRoleButton.setVisibility(VISIBLE);
        } else {
            switchRoleButton.setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View v) {

        // Taps are ignored until setListener has been called.
        if (listener == null) {
            return;
        }
        // A tap too soon after the last one, as judged by isFastDoubleClick(400), is only logged.
        if (Utils.isFastDoubleClick(400)) {
            Logger.d(tag, "------------快速点击了-------------");
        } else {
            if (v == backButton) {
                listener.onBackClicked();
            } else if (v == userCenterButton) {
                listener.onUserCenterClicked();
            } else if (v == searchButton) {
                listener.onSearchClicked();
            } else if (v == filterButton) {
                listener.onFilterClicked();
            } else if (v == submitButton) {
                listener.onSubmitClicked();
            } else if (v == switchRoleButton) {
                listener.onSwitchRoleClicked();
            }
        }
    }

}
