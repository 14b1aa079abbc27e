package com.melrevan.onetargetclient.view.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical row of two children: the first is the header, the second the content. The content
 * starts closed, and a click on the header opens or closes it.
 */
public class ExpandableLayoutItem extends LinearLayout implements View.OnClickListener {

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setOnClickListener(this);
        getChildAt(1).setVisibility(GONE);
    }

    public void expand() {
        getChildAt(1).setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        View content = getChildAt(1);
        content.setVisibility(content.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
