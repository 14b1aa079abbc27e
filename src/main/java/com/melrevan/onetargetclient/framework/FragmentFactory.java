/*
 * Turns a numeric page id into a new fragment and fills its arguments bundle with the id, the
 * title text and the display flags the page reads. Every page starts with a back button and a
 * title bar, and single cases then add or turn off flags before the fragment is built. Several ids
 * share one fragment class and differ only in the stored fragment_id. An id with no case yields
 * null and gets no arguments attached.
 */
package com.melrevan.onetargetclient.framework;

import android.os.Bundle;

import com.melrevan.onetargetclient.fragment.AboutFragment;
import com.melrevan.onetargetclient.fragment.ChangePasswordFragment;
import com.melrevan.onetargetclient.fragment.ClassifyFragment;
import com.melrevan.onetargetclient.fragment.EmptyStateFragment;
import com.melrevan.onetargetclient.fragment.FeedbackFragment;
import com.melrevan.onetargetclient.fragment.HomeFragment;
import com.melrevan.onetargetclient.fragment.ItemListFragment;
import com.melrevan.onetargetclient.fragment.LoginFragment;
import com.melrevan.onetargetclient.fragment.NoticeFragment;
import com.melrevan.onetargetclient.fragment.ProductFragment;
import com.melrevan.onetargetclient.fragment.RecordTabsFragment;
import com.melrevan.onetargetclient.fragment.ResetPasswordFragment;
import com.melrevan.onetargetclient.fragment.ScaleFragment;
import com.melrevan.onetargetclient.fragment.ScaleIntroduceFragment;
import com.melrevan.onetargetclient.fragment.SchoolDetailFragment;
import com.melrevan.onetargetclient.fragment.SettingFragment;
import com.melrevan.onetargetclient.fragment.SettingsFragment;
import com.melrevan.onetargetclient.fragment.StudentDetailFragment;
import com.melrevan.onetargetclient.fragment.TeacherInfoFragment;
import com.melrevan.onetargetclient.fragment.TeacherListFragment;
import com.melrevan.onetargetclient.fragment.TeacherStudentListFragment;
import com.melrevan.onetargetclient.fragment.TrialExamFragment;
import com.melrevan.onetargetclient.fragment.TrialListFragment;
import com.melrevan.onetargetclient.fragment.TrialProgressFragment;
import com.melrevan.onetargetclient.fragment.TrialProgressDetailFragment;
import com.melrevan.onetargetclient.fragment.UserCenterFragment;
import com.melrevan.onetargetclient.fragment.WebFragment;

public class FragmentFactory {    
    /**
     * @param args 可以为Null
     */
    public static BaseFragment createFragment(int fragmentId, CharSequence middleText, Bundle args){
    	BaseFragment fragment = null;
    	// 设置标题
		if(args == null) {
			args = new Bundle();
		}
		args.putInt("fragment_id", fragmentId);
		args.putCharSequence("middle_text", middleText);
		// 默认需要返回
		args.putBoolean("show_back", true);
		// 默认显示标题栏
		args.putBoolean("show_title_bar",true);
    	switch (fragmentId) {
			case 1:
				// 登录
				fragment = new LoginFragment();
				break;
			case 2:
				// 学校列表
				args.putBoolean("show_back", true);
				args.putBoolean("show_title_bar",true);
				fragment = new EmptyStateFragment();
				break;
			case 3:
				// 重置密码/忘记密码 
				fragment = new ResetPasswordFragment();
				break;
			case 4:
				// 学生详情页
				fragment = new StudentDetailFragment();
				break;
			case 5:
				// 个人信息页
				args.putBoolean("show_switch_role", true);
				fragment = new UserCenterFragment();
				break;
			// Ids 6 and 19 both open the notice list; the page can tell them apart by fragment_id.
			case 6:
			case 19:
				// 消息列表/留言列表
				fragment = new NoticeFragment();
				break;
			case 7:
				// 设置页面
				fragment = new SettingFragment();
				break;
			case 8:
				// 反馈
				args.putBoolean("show_submit", true);
				fragment = new FeedbackFragment();
				break;
			case 9: 
				// 关于我们
				fragment = new AboutFragment();
				break;
			case 10:
				// 首页
				args.putBoolean("show_back", false);
				args.putBoolean("show_user_center", true);
				args.putBoolean("show_logo", true);
				args.putBoolean("show_navigation_bar", false);
				fragment = new HomeFragment();
				break;
			case 11:
				// 产品页
				args.putBoolean("show_back", false);
				args.putBoolean("show_navigation_bar", false);
				fragment = new ProductFragment(); 
				break;
			case 12:
				// 记录页
				args.putBoolean("show_back", false);
				// The record page hides the shared title bar entirely.
				args.putBoolean("show_title_bar",false);
				fragment = new RecordTabsFragment();
				break;
			// Seven ids open the same item list; for example ids 13 and 31 give fragments with
			// identical flags that differ only in fragment_id.
			case 13:
			case 14:
			case 18:
			case 20:
			case 22:
			case 23:
			case 31:
				//试题列表
				fragment = new ItemListFragment();
				break;
			case 15:
				// 试测进度
				fragment = new TrialProgressDetailFragment();
				break;
			case 16:
				// 老师学校详情页
				fragment = new SchoolDetailFragment();
				break;
			case 	17:
				//后台传入html
				fragment=new WebFragment();
				break;
			case 21:
				fragment = new TeacherInfoFragment();
				break;
			case 25:
				fragment = new TrialExamFragment();
			 	break;
			 case 26:
				 fragment = new ScaleIntroduceFragment();
				 break;
			 case 27:
				 fragment = new ScaleFragment();
				 break;
			 case 28:
				 fragment=new ClassifyFragment();
				 break;
			 case 29:
				 fragment = new SettingsFragment();
				 break;
				 	
			 case 30:
				 fragment = new TeacherStudentListFragment();
				 break;
			 
			case 32:
				 fragment = new ChangePasswordFragment();
				 break;
			case 33:	//老师列表
				// Turns on the filter menu flag only for the teacher list.
				args.putBoolean("show_FILTER", true);
				fragment = new TeacherListFragment();
				break;
				
			case 34:	//测试答题列表
				fragment = new TrialListFragment();
				break;
				
			case 35: //测试进度
				fragment = new TrialProgressFragment();
				break;
		}
		// Arguments are attached only when an id matched; for an unmatched id such as 24 the
		// method returns null, though a caller's bundle has still been modified.
		if (fragment != null){
	    	fragment.setArguments(args); 
	    }
		return fragment;
    }


 
}
