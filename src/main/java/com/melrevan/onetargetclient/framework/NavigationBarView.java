/*
 * Provides a bottom bar with a home and a product button that reports taps to a PositionListener
 * as position 0 or 1. Taps are dropped when no listener is set, when Utils.isFastDoubleClick(200)
 * says they came too fast, or when they hit the button tapped or selected last. setSelectedTab
 * changes both the highlight and the remembered button, while onClick leaves the highlight
 * untouched.
 */
package com.melrevan.onetargetclient.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.utils.Utils;
import com.melrevan.onetargetclient.view.NavigationButton;

public class NavigationBarView extends RelativeLayout implements View.OnClickListener {

    private final String tag = "NavigationBarView";

    private Context context;

    private PositionListener listener;

    private NavigationButton homeButton;
    private NavigationButton productButton;
    /**
     * The button of this bar that was last clicked or selected.
     */
    private View lastClickedView = null;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Both constructors inflate the layout and set up the buttons straight away.
        initLayout();

    }

    public NavigationBarView(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    private void initLayout() {

        inflateViews();

        setupButtons();

    }

    private void inflateViews() {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout to the bar itself.
        View v = inflater.inflate(R.layout.view_bottom_navigation, this);
        homeButton = (NavigationButton) v.findViewById(R.id.home_navigation_button);
        productButton = (NavigationButton) v.findViewById(R.id.product_navigation_button);
    }

    private void setupButtons() {
        homeButton.setItem("首页", R.drawable.nav_home);
        homeButton.setOnClickListener(this);
        // Home starts highlighted, but lastClickedView starts null, so a first tap on home still
        // reports position 0.
        homeButton.setTextAndIconState(true, R.drawable.home_orange, R.drawable.home_gray);

        productButton.setItem("产品", R.drawable.nav_product);
        productButton.setOnClickListener(this);
        productButton.setTextAndIconState(false, R.drawable.product_orange, R.drawable.product_gray);
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    /**
     * The selected button also becomes the last click, so only the other button changes position.
     */
    public void setSelectedTab(boolean onHome) {
        if (onHome) {
            homeButton.setTextAndIconState(true, R.drawable.home_orange, R.drawable.home_gray);
            productButton.setTextAndIconState(false, R.drawable.product_orange, R.drawable.product_gray);
        } else {
            homeButton.setTextAndIconState(false, R.drawable.home_orange, R.drawable.home_gray);
            productButton.setTextAndIconState(true, R.drawable.product_orange, R.drawable.product_gray);
        }
        lastClickedView = onHome ? homeButton : productButton;
    }


    @Override
    public void onClick(View view) {
        if (view == null || listener == null)
            return;
        // A fast repeat is only logged and does not update lastClickedView.
        if (Utils.isFastDoubleClick(200)) {
            Logger.d(tag, "---快速点击底部导航栏了------------");
        } else {
            if (lastClickedView == view) {
                Logger.d(tag, "----click the  same navigation ----" + view.getTag());
            } else {
                if (view == homeButton) {
                    listener.onPositionChanged(0);
                } else if (view == productButton) {
                    listener.onPositionChanged(1);
                }
                // Only a tap that reports a position becomes the new last click; highlighting is
                // left to setSelectedTab.
                lastClickedView = view;
            }
        }
    }

}
