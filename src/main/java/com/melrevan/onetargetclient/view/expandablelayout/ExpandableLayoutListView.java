package com.melrevan.onetargetclient.view.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView of rows holding an ExpandableLayoutItem each; every row opens and closes itself.
 */
public class ExpandableLayoutListView extends ListView {

    public ExpandableLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
