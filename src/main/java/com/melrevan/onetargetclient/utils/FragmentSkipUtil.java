/*
 * Opens app pages as fragments inside the activity's content_container. goToDifFragment maps a
 * numeric page index to a title, passes the index, title and optional bundle to FragmentFactory,
 * and adds the result on top of what the container already holds. goToMainFragment instead
 * replaces the container's content with one of two main pages. Both commit with state loss
 * allowed, so a call made after the activity has saved its state does not throw.
 */
package com.melrevan.onetargetclient.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.activity.BaseActivity;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.framework.FragmentFactory;

/**
 * 跳转到不同fragment页面
 */
public class FragmentSkipUtil {
    private static final String TAG = "FragmentSkipUtil";
    /**
     * 不传Bundle，跳转到没有传值的页面
     */
    public static void goToDifFragment(FragmentActivity activity, int index){
        // A null bundle is only usable for indexes whose case reads nothing from it; 18, 20, 22,
        // 23, 33 and 34 all read from the bundle.
        goToDifFragment(activity , index , null);
    }

    /**
     * 传入Bundle，跳转到传值的页面
     */
    public static void goToDifFragment(FragmentActivity activity, int index , Bundle bundle){
        if(activity != null){
            CharSequence title = null;
            // Indexes with no case, such as 10, 11, 24 or 29, fall to default and leave title
            // null, while 12 gets an empty title; the factory receives whichever value results.
            switch (index) {
                case 1:
                    title = "用户登录";
                    break;
                case 2:
                    title = "注册";
                    break;
                case 3:
                    title = "重置密码";
                    break;
                case 4:
                    title = "学生详情";
                    break;
                case 5:
                    title = "我的";
                    break;
                case 6:
                    title = "系统消息";
                    break;
                case 7:
                    title = "设置";
                    break;
                case 8:
                    title = "意见反馈";
                    break;
                case 9:
                    title = "关于我们";
                    break;
                case 12:
                    title = "";
                    break;
                case 13:
                    title = "进度查询";
                    break;
                case 14:
                    title = "查看报告";
                    break;
                case 15:
                    title = "详情进度";
                    break;
                case 16:
                    title = "学校详情";
                    break;
                case 17:
                    title = "产品详情";
                    break;
                case 18:
                    // Cases 18, 20, 23, 33 and 34 take their title from the caller's bundle under
                    // the key title.
                    title = bundle.getString("title");
                    break;
                case 19:
                    title = "系统通知";
                    break;
                case 20:
                    title = bundle.getString("title");
                    break;
                case 21:
                    title = "教师";
                    break;
                // Builds a styled title from the name and a student count in brackets, e.g. name
                // Class A and studentAmount 30 give Class A(共30名学生).
                case 22: {
                    String stu;
                    // A missing name becomes two spaces, so the span below starts at offset 2.
                    if (bundle.getString("name") == null) {
                        stu = "  ";
                    } else {
                        stu = bundle.getString("name");
                    }
                    SpannableString sb = new SpannableString(stu + "(" + "共" + bundle.getString("studentAmount") + "名学生" + ")");

                    //大小
                    AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);
                    // The span runs from the end of the name to the end of the text, so only the
                    // bracketed count is drawn at 12dp (true means device-independent units); in
                    // the example above it covers offsets 7 to 15.
                    sb.setSpan(span,
                            stu.length(),
                            sb.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    title = sb;
                    break;
                }
                case 23:
                    title = bundle.getString("title");
                    break;
                case 25:
                    title = "测评题";
                    break;
                case 26:
                    title = "测评介绍";
                    break;
                case 27:
                    title = "测评页";
                    break;
                case 28:
                    title = "专题";
                    break;
                case 30:
                    title = "认证";
                    break;
                case 31:
                    title = "学生认证";
                    break;
                case 32:
                    title = "修改密码";
                    break;
                case 33:
                case 34:
                    title = bundle.getString("title");
                    break;
                case 35:
                    title = "学校列表";
                    break;
                default:
                    break;
            }
            // FragmentFactory decides which page an index maps to; if it returns null, nothing is
            // added and the transaction is never committed.
            BaseFragment fragment = FragmentFactory.createFragment(index, title, bundle);
            FragmentManager manager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            if(fragment != null){
                // add keeps the existing fragments, so each call stacks a new page over earlier
                // ones; no back stack entry is recorded.
                fragmentTransaction.add(R.id.content_container,fragment);
                fragmentTransaction.commitAllowingStateLoss();//防止奔溃
            }

        }
    }

    /**
     * Replaces the container content with index 10 (given bundle) when showHome, else index 11 (no
     * bundle); both get an empty title.
     */
    public static void goToMainFragment(boolean showHome, BaseActivity activity , Bundle bundle){
        if(activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction trans = fm.beginTransaction();
            // replace removes every fragment in content_container before adding the new one, which
            // clears pages stacked by goToDifFragment.
            trans.replace(R.id.content_container, (showHome)?
                    FragmentFactory.createFragment(10, "",bundle):FragmentFactory.createFragment(11, "",null));
            trans.commitAllowingStateLoss();
        }
    }

}
