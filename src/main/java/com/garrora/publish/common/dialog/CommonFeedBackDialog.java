/*
 * Drives a feedback dialog anchored to the bottom and a separate full-screen status dialog that
 * plays animations over it. The caller builds it with a theme, a FeedbackPostBean and a Submit
 * callback, then calls initDialog. Picking one of three labels arms the submit button, which fills
 * the bean with the typed text and the label and passes it to the callback. The caller then calls
 * showLoadingLottie while the request runs and ends with showSuccessLottie or showErrorLottie,
 * which only act while the loading dialog is showing. Both dialogs share constraintLayout, which
 * is dimmed while the status dialog is up and cleared just before it closes.
 */
package com.garrora.publish.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.FeedbackListItemBean;
import com.garrora.publish.common.bean.FeedbackPostBean;
import com.garrora.publish.common.views.LottieStatusView;

import java.util.ArrayList;
import java.util.List;

public class CommonFeedBackDialog {
    private Context context;
    private Dialog dialog;
    /**
     * Status dialog created anew by each showLoadingLottie call; the success and error paths
     * dismiss it after their animation.
     */
    private Dialog lottie_dialog;
    /**
     * Root layout of the feedback dialog, set in initDialog; stays null until then, so calling
     * showLoadingLottie first skips the dimming.
     */
    private ConstraintLayout constraintLayout;
    private int theme;
    private LottieStatusView lottieStatusView;
    /**
     * Time of the last submit tap, updated on every tap and read by the one-second debounce in the
     * submit listener.
     */
    private long lastClickTime = 0;

    /**
     * Must run after initDialog, because the error path later calls dialog.show() and the success
     * path calls dialog.dismiss() on the feedback dialog.
     */
    public void showLoadingLottie() {
        lottie_dialog = new Dialog(context, theme);
        View contentView = View.inflate(context, R.layout.common_feedback_lottie_dialog, null);
        lottie_dialog.setContentView(contentView);
        Window feedback_window2 = lottie_dialog.getWindow();
        feedback_window2.setGravity(Gravity.CENTER);
        // The user cannot close the status dialog by touch or the back key, so only
        // showSuccessLottie or showErrorLottie removes it.
        lottie_dialog.setCanceledOnTouchOutside(false);
        lottie_dialog.setCancelable(false);
        feedback_window2.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        if (constraintLayout != null) {
            // Dims the feedback dialog under the full-screen status dialog; both completion paths
            // reset this to transparent.
            constraintLayout.setBackgroundColor(context.getResources().getColor(R.color.common_black_trans_20));
        }
        lottie_dialog.show();

        lottieStatusView = contentView.findViewById(R.id.feedback_result_lottie_view);
        // The view is looked up after show(), and later calls reuse this reference to switch the
        // animation on the same dialog.
        lottieStatusView.showLottieChange("feedbacking.json", context.getResources().getString(R.string.common_lottie_feedback));
    }

    public void showErrorLottie() {
        // Does nothing unless the loading dialog from showLoadingLottie is still visible, so a
        // stray call before loading or after completion is ignored.
        if (lottie_dialog != null && lottie_dialog.isShowing()) {
            if (lottieStatusView != null) {
                lottieStatusView.showLottieChangeForOnce("feedback_fail.json", context.getResources().getString(R.string.common_feedbackbtn_fail));
                // After 1500 ms the status dialog closes and the feedback dialog is shown again,
                // so the user can retry with the text and label still in place.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lottie_dialog.dismiss();
                        dialog.show();
                    }
                }, 1500);
                // At 1490 ms this clears the dim 10 ms before the status dialog closes, so the
                // feedback dialog reappears without the tint.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (constraintLayout != null) {
                            constraintLayout.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                        }
                    }
                }, 1490);
            }
        }
    }

    public void showSuccessLottie() {
        if (lottie_dialog != null && lottie_dialog.isShowing()) {
            if (lottieStatusView != null) {
                lottieStatusView.showLottieChangeForOnce("feedback_suc.json", context.getResources().getString(R.string.common_lottie_submit_success));
                // Unlike the error path, this closes both dialogs after 1500 ms, which ends the
                // whole feedback flow.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lottie_dialog.dismiss();
                        dialog.dismiss();
                    }
                }, 1500);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (constraintLayout != null) {
                            constraintLayout.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                        }
                    }
                }, 1490);
            }
        }
    }

    /**
     * Bean from the constructor; each submit writes content and label into this same instance
     * before passing it on.
     */
    private FeedbackPostBean feedbackPostBean;

    /**
     * Callback that receives the filled bean on a submit that passes the debounce; sending it
     * anywhere is left to the implementer.
     */
    public interface Submit {
        public void submitClick(FeedbackPostBean feedbackPostBean);
    }

    private Submit submitInterface;

    public void initDialog() {
        // Builds a new dialog only when none exists or the old one is hidden, so a second call
        // while it is showing keeps the current input.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context, theme);
            View view = View.inflate(context, R.layout.common_feedback_dialog, null);
            dialog.setContentView(view);
            constraintLayout = dialog.findViewById(R.id.cl);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            dialog.setCanceledOnTouchOutside(false);
            window.setWindowAnimations(R.style.dialog_animStyle);
            // Window fills the screen, which lets constraintLayout act as the backdrop that
            // showLoadingLottie tints.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.show();

            RecyclerView recyclerView = view.findViewById(R.id.rcy);
            FeedBackDialogAdapter adapter = new FeedBackDialogAdapter(context);
            recyclerView.setAdapter(adapter);
            List<FeedbackListItemBean> lists = new ArrayList<>();
            // Three fixed label keys; the chosen one is sent as the bean's label.
            String keys[] = {"没批改", "批错了", "其他"};
            for (int i = 0; i < keys.length; i++) {
                FeedbackListItemBean feedbackListItemBean = new FeedbackListItemBean();
                feedbackListItemBean.key = keys[i];
                lists.add(feedbackListItemBean);
            }
            TextView submit = view.findViewById(R.id.submit);
            ImageView icon_close = view.findViewById(R.id.icon_close);
            icon_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            EditText feedback_edittext = view.findViewById(R.id.feedbackEditText);
            TextView editTextCount = view.findViewById(R.id.editTextCount);
            feedback_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Shows the current length against a fixed 1000, for example 12 typed
                    // characters give "12/1000".
                    editTextCount.setText(String.format("%d/%d", feedback_edittext.getText().toString().length(), 1000));
                }
            });

            // Until a label is picked the submit button has no click listener, so the user must
            // choose a label before submitting.
            adapter.setOnItemClickListener((view1, position) -> {
                        submit.setAlpha(1f);
                        List<FeedbackListItemBean> netData = adapter.getList();
                        for (int i = 0; i < netData.size(); i++) {
                            // Clears every checked flag before setting the tapped one, so exactly
                            // one label stays selected.
                            netData.get(i).checked = false;
                        }
                        netData.get(position).checked = true;
                        adapter.notifyDataSetChanged();

                        // A new listener replaces the old one on each selection, so position
                        // always refers to the most recently chosen label.
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps at 0 ms, 800 ms and 1600 ms send only the first, because
                                // each ignored tap also resets lastClickTime.
                                if (System.currentTimeMillis() - lastClickTime > 1000) {
                                    feedbackPostBean.content = feedback_edittext.getText().toString();
                                    feedbackPostBean.label = netData.get(position).key;
                                    submitInterface.submitClick(feedbackPostBean);
                                }
                                lastClickTime = System.currentTimeMillis();
                            }
                        });
                    }
            );

            // The list is handed over after the click listener is set, and the adapter is
            // refreshed to show the three labels.
            adapter.setList(lists);
            adapter.notifyDataSetChanged();
        }
    }

    public CommonFeedBackDialog(Context context, int theme, FeedbackPostBean feedbackPostBean, Submit submit) {
        this.context = context;
        this.theme = theme;
        this.submitInterface = submit;
        this.feedbackPostBean = feedbackPostBean;
    }


    /**
     * Closes only the feedback dialog; any status dialog is left to its own delayed dismissal.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
