/*
 * Maps an integer page type to an activity and starts it, so callers open screens by number
 * instead of building intents themselves. The two-argument overload forwards to the three-argument
 * one with no extras, and that one always writes the type into the extras under one fixed key
 * before the switch picks the target class. Several types share an activity, for example 3 and 32,
 * or 6 and 19. The receiving screen can read that key to tell which entry point opened it. A type
 * with no case, or a null context, starts nothing and reports nothing back.
 */
package com.melrevan.onetargetclient.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melrevan.onetargetclient.MainActivity;
import com.melrevan.onetargetclient.activity.AboutUsActivity;
import com.melrevan.onetargetclient.activity.AuthenticationActivity;
import com.melrevan.onetargetclient.activity.ClassifyActivity;
import com.melrevan.onetargetclient.activity.EvaluationActivity;
import com.melrevan.onetargetclient.activity.EvaluationDetailActivity;
import com.melrevan.onetargetclient.activity.FeedbackActivity;
import com.melrevan.onetargetclient.activity.FindPwdActivity;
import com.melrevan.onetargetclient.activity.LoginActivity;
import com.melrevan.onetargetclient.activity.OrgListActivity;
import com.melrevan.onetargetclient.activity.ProductDetailActivity;
import com.melrevan.onetargetclient.activity.QueryActivity;
import com.melrevan.onetargetclient.activity.RegisterActivity;
import com.melrevan.onetargetclient.activity.ScaleActivity;
import com.melrevan.onetargetclient.activity.ScaleFinishedActivity;
import com.melrevan.onetargetclient.activity.ScaleIntroduceActivity;
import com.melrevan.onetargetclient.activity.ScaleListActivity;
import com.melrevan.onetargetclient.activity.SchoolDetailActivity;
import com.melrevan.onetargetclient.activity.SettingActivity;
import com.melrevan.onetargetclient.activity.StudentDetailActivity;
import com.melrevan.onetargetclient.activity.SubsidiaryActivity;
import com.melrevan.onetargetclient.activity.SystemMsgActivity;
import com.melrevan.onetargetclient.activity.TeacherDetailActivity;
import com.melrevan.onetargetclient.activity.TeacherListActivity;
import com.melrevan.onetargetclient.activity.UserCenterActivity;

public class PageSkipUtil {

    /**
     * Form for pages that need no extras; the type still reaches the target through the bundle
     * created in the overload below.
     */
    public static void goToDifPage(Context context, int type) {
        goToDifPage(context, type, null);
    }

    public static void goToDifPage(Context context, int type, Bundle bundle) {
        // With no context there is nothing to build an intent from, so the call is silently
        // dropped.
        if (context == null) {
            return;
        }
        // A fresh bundle lets the type key be written even when the caller passed none. A caller's
        // own bundle is written into directly, so it carries the type key after the call.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Written after any caller values, so this key always holds the requested type, replacing
        // anything the caller put under the same name.
        bundle.putInt("type_dif_home_item", type);
        Intent intent = null;
        switch (type) {
            case 1:
                intent = new Intent(context, LoginActivity.class);
                break;
            case 2:
                intent = new Intent(context, RegisterActivity.class);
                break;
            case 3:
                intent = new Intent(context, FindPwdActivity.class);
                break;
            case 4:
                intent = new Intent(context, StudentDetailActivity.class);
                break;
            case 5:
                intent = new Intent(context, UserCenterActivity.class);
                break;
            case 6:
            case 19:
                intent = new Intent(context, SystemMsgActivity.class);
                break;
            case 7:
                intent = new Intent(context, SettingActivity.class);
                break;
            case 8:
                intent = new Intent(context, FeedbackActivity.class);
                break;
            case 9:
                intent = new Intent(context, AboutUsActivity.class);
                break;
            case 12:
                intent = new Intent(context, EvaluationActivity.class);
                break;
            case 15:
                intent = new Intent(context, EvaluationDetailActivity.class);
                break;
            case 16:
                intent = new Intent(context, SchoolDetailActivity.class);
                break;
            case 17:
                intent = new Intent(context, ProductDetailActivity.class);
                break;
            case 21:
                intent = new Intent(context, TeacherDetailActivity.class);
                break;
            // All seven of these types open the same query screen; only the stored type tells them
            // apart there.
            case 13:
            case 14:
            case 18:
            case 20:
            case 22:
            case 23:
            case 31:
                intent = new Intent(context, QueryActivity.class);
                break;
            case 24:
                intent = new Intent(context, MainActivity.class);
                break;
            case 25:
                intent = new Intent(context, ScaleListActivity.class);
                break;
            case 26:
                intent = new Intent(context, ScaleIntroduceActivity.class);
                break;
            case 27:
                intent = new Intent(context, ScaleActivity.class);
                break;
            case 28:
                intent = new Intent(context, ClassifyActivity.class);
                break;
            case 29:
                intent = new Intent(context, ScaleFinishedActivity.class);
                break;
            case 30:
                intent = new Intent(context, AuthenticationActivity.class);
                break;
            case 32:
                intent = new Intent(context, FindPwdActivity.class);
                break;
            case 34:
                intent = new Intent(context, SubsidiaryActivity.class);
                break;
            case 35:
                intent = new Intent(context, OrgListActivity.class);
                break;
            case 33:
                intent = new Intent(context, TeacherListActivity.class);
                break;
        }
        // Stays null for unmatched types such as 10, 11, 36 or a negative value, so those calls
        // end here without starting anything.
        if (intent != null) {
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
