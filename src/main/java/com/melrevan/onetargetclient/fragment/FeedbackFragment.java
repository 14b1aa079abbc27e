/*
 * Runs the feedback page: the user types text, and submitFeedback rejects blank input, checks the
 * network, then sends the text through DataFromNetUtil with this fragment as its callback. The
 * result arrives in onDone or onError. Both post to the handler before touching the UI, which then
 * shows a success dialog or a toast. A contact row in the same layout opens a confirm dialog whose
 * second option dials a fixed number. onCreateView must run first, because it binds the input
 * field that submitFeedback reads.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.callback.SimpleCallback;
import com.melrevan.onetargetclient.framework.BaseFragment;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.utils.ToastUtil;
import com.melrevan.onetargetclient.utils.Utils;
import com.melrevan.onetargetclient.view.ChoiceDialog;
import com.melrevan.onetargetclient.view.ChoiceListener;
import com.melrevan.onetargetclient.view.SettingItemView;

public class FeedbackFragment extends BaseFragment implements SimpleCallback {

    EditText feedbackInput;

    private SettingItemView contactItem;

    /**
     * Created along with the fragment, so it is bound to the looper of the thread that constructed
     * it; callback results are posted through it.
     */
    private Handler handler = new Handler();

    private void setupViews(View view) {
        bindViews(view);
    }

    private void bindViews(View view) {
        // Falls back to the host activity if context is still null here.
        if (context == null)
            context = getActivity();

        feedbackInput = (EditText)view.findViewById(R.id.feedback_input);

        contactItem = (SettingItemView)view.findViewById(R.id.contact_item);
        contactItem.setTitle("联系客服");
        contactItem.setRightDrawable(R.drawable.phone_icon);
        contactItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCallDialog();
            }
        });
    }

    final void showCallDialog() {
        final String tel = "4000000000";
        final ChoiceDialog dialog = new ChoiceDialog(getActivity(), "确认要拨打吗 ?");
        // Option texts and the listener are applied after show(); the first option only closes the
        // dialog, while the second closes it and then dials.
        dialog.show();
        dialog.setOptionTexts("取消", "拨打");
        dialog.setListener(new ChoiceListener() {
            @Override
            public void onSecondOptionSelected() {
                dialog.dismiss();
                Utils.dialPhone(context, tel);
            }

            @Override
            public void onFirstOptionSelected() {
                dialog.dismiss();
            }
        });
    }

    final void showSuccessDialog() {
        final ChoiceDialog dialog = new ChoiceDialog(getActivity(), "提交成功");
        dialog.show();
        dialog.setOptionTexts("知道了", "继续反馈");
        dialog.setListener(new DialogActionListener(this, dialog));
    }

    /**
     * A refused submission shows the server's message, or a generic failure text when it is empty.
     */
    @Override
    public void onError(String errorCode, final String errorMessage) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(context, TextUtils.isEmpty(errorMessage) ? context.getString(R.string.error_failure) : errorMessage);
            }
        });
    }

    @Override
    public void onDone() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showSuccessDialog();
            }
        });
    }

    public void submitFeedback() {
        // Does nothing at all while context is null.
        if (context != null) {
            String feedback = feedbackInput.getText().toString();
            // The trim check also rejects whitespace-only input, such as three spaces, with a
            // prompt toast.
            if (TextUtils.isEmpty(feedback) || TextUtils.isEmpty(feedback.trim())) {
                ToastUtil.showToast(context, "请输入您宝贵的意见");
                return;
            }

            // When offline, only a toast is shown and nothing is sent.
            if (!Utils.isNetConnect(context))
                ToastUtil.showToast(context, context.getString(R.string.no_net));
            else {
                DataFromNetUtil dataUtil = new DataFromNetUtil(getActivity(), this);
                dataUtil.feedbackFromNet(feedback);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        // Setting a listener, even a null one, makes the root clickable, so taps on empty areas do
        // not reach views underneath.
        view.setOnClickListener(null);

        // setupBars needs both bar views in this layout and the flags that onCreate has already
        // read.
        setupBars(view);

        setupViews(view);

        return view;
    }

}
