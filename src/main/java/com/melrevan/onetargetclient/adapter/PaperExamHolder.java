/*
 * Holds the container, icon and label views of a PaperExamAdapter row; the container's layout
 * width is changed on each bind.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PaperExamHolder {
	RelativeLayout container;//整个父容器
	ImageView icon;//图标
	TextView label;//标签
}
