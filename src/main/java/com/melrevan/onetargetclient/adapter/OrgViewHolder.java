/*
 * Holds the views of an OrgListAdapter school row, so getView looks them up only when it inflates
 * the row.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class OrgViewHolder {
	TextView 
	  headChar, //名称首字
	  name,
	  grade, //测评年级
	  count;//测评人数
	ImageView icon; //图标
}
