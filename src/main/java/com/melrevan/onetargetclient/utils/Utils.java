/*
 * Helpers for unit conversion, small styled views, keyboard and network checks, file deletion and
 * dialling, plus the answer-sheet logic for scale tests. combineJsonData turns answered
 * PaperCaseBean items into the JSON array for submission, relying on getMyAnswerStr to join
 * checked option ids. goToScaleIntroduce hands test progress to PageSkipUtil as page type 26. The
 * only shared state is lastClickTime, which both isFastDoubleClick overloads read and write, so a
 * click accepted by one also affects the other.
 */
package com.melrevan.onetargetclient.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.bean.PaperCaseBean;
import com.melrevan.onetargetclient.bean.PaperExamBean;
import com.melrevan.onetargetclient.bean.PaperSelectionBean;
import com.melrevan.onetargetclient.bean.UserBean;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {

    // 双击的间隔时间
    private static final int DOUBLE_CLICK_INTERVAL = 800;
    // 最后一次点击的时间
    private static long lastClickTime;

    private Utils() {

    }


    /**
     * Appends the answer after the question text in the given colour; the span covers only the
     * answer, and a null or empty answer leaves just the question.
     */
    public static SpannableStringBuilder addScaleTextStyle(String ques, String ans, int color) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(ques);
        if (!TextUtils.isEmpty(ans)) {
            SpannableString highlightAns = new SpannableString(ans);
            highlightAns.setSpan(new ForegroundColorSpan(color),
                    0, ans.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.append(highlightAns);
        }
        return style;
    }

    /**
     * 拼接json串
     *
     * @param context
     * @param trialId
     * @param infoBeans
     * @return
     */
    public static String combineJsonData(Context context, int trialId, ArrayList<PaperCaseBean> infoBeans) {
        // Any exception while building the array, including a failed cast of the application
        // context, is printed and turns into a null result.
        try {
            // Stays 0 when no current user is set, so the entries then carry userId 0 instead of
            // failing.
            int userId = 0;
            YTApplication application = (YTApplication) context.getApplicationContext();
            if (application != null && application.currentUser != null) {
                UserBean bean = application.currentUser;
                if (bean != null) {
                    userId = bean.userId;
                }
            }
            // A null or empty list yields null rather than an empty JSON array.
            if (null == infoBeans || infoBeans.size() <= 0) return null;

            JSONArray jsonArray = new JSONArray();
            int i = 0;
            for (PaperCaseBean item : infoBeans) {
                int type = item.type;
                int examId = item.paperId;
                String answer = item.answer;
                ArrayList<PaperSelectionBean> listSel = item.listSel;

                // 我的答案
                String wAnswer = "";
                // Type 3 items hold a typed answer in myAnswer; every other type is answered by
                // choosing options, so their ids are joined instead.
                if (3 == type) {
                    wAnswer = item.myAnswer;
                } else {
                    wAnswer = getMyAnswerStr(listSel);
                }

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("trialId", trialId);
                jsonObject.put("userId", userId);
                jsonObject.put("examId", examId);
                jsonObject.put("answer", answer);
                jsonObject.put("wAnswer", wAnswer);
                jsonObject.put("type", type);
                // roleType is fixed at 5 for every entry; no parameter changes it.
                jsonObject.put("roleType", 5);

                jsonArray.put(i, jsonObject);
                i++;
            }
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static EditText createEditTextView(Context context) {
        EditText input = new EditText(context);
        input.setGravity(Gravity.CENTER);
        input.setBackgroundResource(R.drawable.shape_input_bg);
        input.setHint("请输入0到100的数字");
        input.setSingleLine();
        input.setTextColor(context.getResources().getColor(R.color.color_black));
        input.setHintTextColor(context.getResources().getColor(R.color.color_gray_4));
        input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        int padding = Utils.dp2px(context, 10);
        input.setPadding(padding, padding, padding, padding);
        input.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return input;
    }

    public static View createTeacherFilterGap(Context context) {
        View view = new View(context);
        view.setBackgroundColor(context.getResources().getColor(R.color.color_background));
        // The height 20 is in raw pixels, not dp.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 20));
        return view;
    }

    public static TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.color_black));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        textView.setPadding(0, Utils.dp2px(context, 30), 0, Utils.dp2px(context, 20));
        return textView;
    }

    public static View createVerticalLine(Context context) {
        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.color_divider));
        LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width and margins are set in raw pixels, not dp.
        lineParam.width = 3;
        lineParam.topMargin = 2;
        lineParam.bottomMargin = 2;
        line.setLayoutParams(lineParam);
        return line;
    }

    /**
     * 删除文件或目录
     */
    public static void deleteFile(File file) {
        // Works depth first: a directory's children are deleted before the directory itself, since
        // a non-empty directory cannot be removed. A path that does not exist is ignored.
        if (file.exists()) {// 判断文件是否存在
            if (file.isFile()) {// 判断是否是文件
                file.delete();// 删除文件
            } else if (file.isDirectory()) {// 否则如果它是一个目录
                File files[] = file.listFiles();// 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件
                    deleteFile(files[i]);// 把每个文件用这个方法进行迭代
                }
            }
            file.delete();// 删除文件夹
        }
    }

    /**
     * 打电话
     *
     * @param context
     * @param phoneNum
     */
    public static void dialPhone(Context context, String phoneNum) {
        if (context == null || TextUtils.isEmpty(phoneNum)) return;

        Uri uri;
        Intent it;
        // ACTION_DIAL opens the dialler with the number filled in; it does not place the call.
        uri = Uri.parse("tel:" + phoneNum);
        it = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(it);
    }

    /**
     * 将dp单位的值转换为像素值
     *
     * @param context 上下文
     * @param dpValue dp单位的数值
     * @return 像素值
     */
    public static int dp2px(Context context, float dpValue) {
        // Adds 0.5 before truncating so the result rounds to the nearest pixel: 15dp at density
        // 1.5 is 22.5 + 0.5 = 23 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getHeadChar(String name) {
        String headChar = "无";
        // A null or empty name keeps the fixed placeholder; otherwise the first char becomes the
        // result.
        if (!TextUtils.isEmpty(name)) {
            char[] charArray = name.toCharArray();
            headChar = Character.toString(charArray[0]);
        }
        return headChar;
    }

    /**
     * 通过EditText获取用户输入的内容
     *
     * @param editText
     * @return 返回用户输入的内容
     */
    public static String getInputContent(EditText editText) {
        String content = null;
        if (editText != null) {
            String temp = editText.getText().toString();
            // Whitespace-only input counts as empty: "  " gives null, while " ab " gives "ab".
            if (!TextUtils.isEmpty(temp) && !TextUtils.isEmpty(temp.trim())) {
                content = temp.trim();
            }
        }
        return content;
    }

    /**
     * Joins the ids of checked options with commas and cuts the trailing one: checked ids 2 and 5
     * give "2,5," and then "2,5"; with none checked the result is "". The list must not be null.
     */
    private static String getMyAnswerStr(ArrayList<PaperSelectionBean> listSel) {
        StringBuilder sBuilder = new StringBuilder();

        for (PaperSelectionBean itemSel : listSel) {
            // 是否点击默认为false
            if (itemSel.isChecked) {
                sBuilder.append(itemSel.id).append(",");
            }
        }
        String result = sBuilder.toString();

        if (!TextUtils.isEmpty(result) && result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Returns the index of the first exam whose id equals navId. When the last element does not
     * match, the counter goes back to -1, so a miss and an empty list both return -1. A match on
     * the last element breaks out first and keeps its index. Example: ids [7, 9, 4] with navId 9
     * give 1.
     */
    public static int getTargetExamIdPos(List<PaperExamBean> paperExamBeanList, int navId) {
        int i = -1;
        for (PaperExamBean bean : paperExamBeanList) {
            i++;
            if (navId == bean.id) {
                break;
            }
            if (i == paperExamBeanList.size() - 1) i = -1;
        }
        return i;
    }

    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Packs test progress into a bundle and opens page type 26, which PageSkipUtil maps to
     * ScaleIntroduceActivity. undoExamList is stored as Serializable, so its elements must be
     * serializable to reach the new activity.
     */
    public static void goToScaleIntroduce(Context activity, int totalNum,
                                          int finishedNum, ArrayList<PaperExamBean> undoExamList,
                                          int examId, int trialId) {
        Bundle bundle = new Bundle();
        bundle.putInt("testExamId", examId);
        bundle.putInt("trialId", trialId);
        bundle.putInt("totalExamSize", totalNum);
        bundle.putInt("finishedExamSize", finishedNum);
        bundle.putSerializable("undoExamList", undoExamList);
        PageSkipUtil.goToDifPage(activity, 26, bundle);
    }

    public static void hideSoftKeyboard(Context context, final View view) {
        if (context == null || view == null) return;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while the input method is active, using the window token of the
        // window the view belongs to.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // 判断是否快速双击
    public static boolean isFastDoubleClick() {
        // A click within 800 ms of the last accepted click counts as fast and does not move
        // lastClickTime, so a run of quick taps stays blocked until 800 ms after the first
        // accepted one. A gap of zero (same millisecond) or a negative gap counts as a new click.
        long time = System.currentTimeMillis();
        long intervalTime = time - lastClickTime;
        if (0 < intervalTime && intervalTime < DOUBLE_CLICK_INTERVAL) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    // 判断是否快速双击
    public static boolean isFastDoubleClick(int intervalTime) {
        // Same rule with a caller-given window in milliseconds, sharing lastClickTime with the
        // overload above.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < intervalTime) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * 判断当前的网络状态是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetConnect(Context context) {
        if (context == null) return false;

        // True only when an active network exists, reports itself connected and is in state
        // CONNECTED; a missing service or no active network gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo net = cm.getActiveNetworkInfo();
            if (net != null && net.isConnected()) {
                NetworkInfo.State state = net.getState();
                if (state == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasNoCheckedOption(PaperCaseBean item) {
        boolean noneChecked = true;
        // Returns true when nothing is answered: a null item, a null or empty option list, or
        // options with none checked. Null options are skipped.
        if (item == null || item.listSel == null || item.listSel.size() <= 0) {
            return noneChecked;
        } else {
            for (PaperSelectionBean bean : item.listSel) {
                //isChecked,若有一个为true则认为已操作过
                if (bean != null && bean.isChecked) {
                    noneChecked = false;
                    break;
                }
            }
            return noneChecked;
        }
    }

    public static boolean isSubmitState(Button btnNext) {
        // The button's role is read from its current label, so this depends on that exact text
        // being set on it.
        return "提交".equals(btnNext.getText().toString());
    }

    /**
     * 把null值转为""
     *
     * @param object
     */
    public static void null2Empty(Object object) {
        // 获取实体类的所有属性，返回Field数组
        Field[] field = object.getClass().getDeclaredFields();
        // Only fields declared on the object's own class are scanned, not inherited ones. A field
        // that cannot be read or set throws inside the try, is printed, and the loop moves on to
        // the next field.
        for (int j = 0; j < field.length; j++) {
            // 遍历所有属性
            try {
                field[j].setAccessible(true);
                // Only null values of String-typed fields are replaced, so existing text is kept.
                if (field[j].getType().toString().endsWith("String") && field[j].get(object) == null) {
                    field[j].set(object, "");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * 将float类型的量表结果值转为量表需要的整型数值
     *
     * @param beanNum
     * @return
     */
    public static int parseNum2NeedInt(float beanNum) {
        //保留两位小数:
        DecimalFormat df = new DecimalFormat("0.00");
        // Works on the two-decimal text: 1.23 gives "1.23" and then "123" once the point is cut
        // out, so the value is in effect multiplied by 100; 0.5 gives "050" and ends as 50.
        String num = df.format(beanNum);
        String str = num.substring(0, num.length() - 3) + num.substring(num.length() - 2);
        // Strips a leading zero of "005"-style results; "050" is over 10 and keeps its digits.
        if (str.contains("0") && Float.parseFloat(str) < 10) {
            str = str.substring(1, str.length());
        }
        return Integer.parseInt(str);
    }

    /**
     * 将像素值转换为dp值
     *
     * @param context 上下文
     * @param pxValue 像素值
     * @return dp值
     */
    public static int px2dp(Context context, float pxValue) {
        // Inverse of dp2px with the same rounding: 23 px at density 1.5 is 15.33 + 0.5, truncated
        // to 15 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 动态设置GridView的高度
     *
     * @param context
     * @param mGridView
     * @param columnNumber 若需求为每行显示5个，这里就应该传入 5
     * @param count        list.size 总个数
     * @param gap          item之间的分割线 单位dp
     */
    public static void resetGridViewHeight(Context context, GridView mGridView, int columnNumber, int count, int gap) {
        // Sets the grid's height to the row height times the row count plus the gaps between rows;
        // with no grid or no adapter it does nothing.
        if (mGridView == null) return;

        ListAdapter listAdapter = mGridView.getAdapter();
        if (listAdapter == null) return;

        int rowNumber; // 显示的行数
        // Rounds the row count up: 7 items in 5 columns make 2 rows. columnNumber must not be 0,
        // as it divides count.
        if (count % columnNumber == 0) {
            rowNumber = count / columnNumber;
        } else {
            rowNumber = count / columnNumber + 1;
        }

        int totalHeight = 0;
        // The body runs at most once: only the first item is measured and its height is used for
        // every row. With an empty adapter the height stays 0.
        for (int i = 0; i < listAdapter.getCount(); i += columnNumber) { // 只取第一项的高度作为行高
            View listItem = listAdapter.getView(0, null, mGridView);
            listItem.measure(0, 0);
            totalHeight = listItem.getMeasuredHeight();
            break;
        }
        totalHeight = totalHeight * rowNumber;
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gaps sit only between rows, so rows minus one gaps are added: 2 rows of 100 px with a
        // 10dp gap at density 2.0 give 200 + 20 = 220 px. The new params replace any earlier ones,
        // leaving the width at WRAP_CONTENT.
        params.height = totalHeight + (rowNumber - 1) * Utils.dp2px(context, gap);
        mGridView.setLayoutParams(params);
    }

    /**
     * 切换虚拟键盘
     *
     * @param context
     */
    public static void toggleSoftInput(Context context) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



}
