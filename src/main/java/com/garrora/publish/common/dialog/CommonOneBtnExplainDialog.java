/*
 * Shows an explanation dialog with one acknowledge button whose behaviour depends on canBack. When
 * canBack is false, as the constructors without a boolean leave it, the button stays dimmed and
 * inert for a five-second countdown. After the countdown, a tap reports the checkbox state to the
 * CheckedListener. When canBack is true, the checkbox and its text are hidden, a close control is
 * shown, and both the button and the close area report to the BaseCommonOneActionListener through
 * onClick. The two listeners are set through the overloaded setActionListener methods.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garrora.publish.common.R;
import com.garrora.publish.common.views.TypefaceTextView;

public class CommonOneBtnExplainDialog extends BaseDialog implements View.OnClickListener {

    private BaseCommonOneActionListener actionListener;

    private View closeLayout;

    /**
     * Read by initView, so the boolean constructor assigns it before calling initView; the default
     * false selects the countdown path.
     */
    private boolean canBack;
    private ImageView knowIv;

    private CheckBox nomore_notice_checkbox;
    private RelativeLayout iknow_rl;
    private View nomore_notice_layout;
    private TypefaceTextView centerText;
    private TypefaceTextView notice_text;
    private ImageView explain_icon_close;
    /**
     * Notified only by the acknowledge area after the countdown finishes, never on the canBack
     * path.
     */
    private CheckedListener checkedListener;


    public CommonOneBtnExplainDialog(Context context, boolean canBack) {
        super(context);
        this.canBack = canBack;
        initView();
    }

    public CommonOneBtnExplainDialog(Context context) {
        super(context);
        initView();
    }

    public CommonOneBtnExplainDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    private void initView() {
        setContentView(R.layout.common_dialog_onebtn_explain);
        closeLayout = findViewById(R.id.explain_icon_close_layout);
        nomore_notice_checkbox = findViewById(R.id.nomore_notice_checkbox);

        knowIv = findViewById(R.id.explain_know_iv);
        knowIv.setOnClickListener(this);

        iknow_rl = findViewById(R.id.iknow_rl);

        centerText = findViewById(R.id.centerText);

        notice_text = findViewById(R.id.notice_text);

        nomore_notice_layout = findViewById(R.id.nomore_notice_layout);
        explain_icon_close = findViewById(R.id.explain_icon_close);
        if (!canBack) { //在有五秒倒数下，不能返回，让用户有时间看到我们的内容
            iknow_rl.setBackground(context.getResources().getDrawable(R.drawable.common_shape_solid_lightblue_30));
            centerText.setTextColor(0x99FFFFFF);

            // Tapping the layout around the checkbox flips the checkbox, so the checkbox can be
            // toggled without hitting the box itself.
            nomore_notice_layout.setOnClickListener(view -> {
                nomore_notice_checkbox.setChecked(!nomore_notice_checkbox.isChecked());
            });

            // Runs for five seconds with one-second ticks. Until onFinish, the acknowledge area
            // has no click listener, so taps on it do nothing.
            CountDownTimer countDownTimer = new CountDownTimer(5 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Adds one to the whole seconds left so the label counts from 5 down to 1
                    // rather than 4 to 0. For example, a tick with 4,995 ms left shows 5s, and one
                    // with 995 ms left shows 1s.
                    centerText.setText(String.format("%s(%ds)", context.getResources().getString(R.string.common_i_konw), (millisUntilFinished / 1000) + 1));
                }

                @Override
                public void onFinish() {
                    centerText.setText(context.getResources().getString(R.string.common_i_konw));
                    centerText.setTextColor(context.getResources().getColor(android.R.color.white));
                    iknow_rl.setBackground(context.getResources().getDrawable(R.drawable.common_shape_solid_blue_30));
                    // The acknowledge area becomes tappable only here, and it reports the checkbox
                    // state directly instead of going through onClick.
                    iknow_rl.setOnClickListener(view -> {
                        if (checkedListener != null) {
                            checkedListener.isChecked(nomore_notice_checkbox.isChecked());
                        }
                    });
                }
            };
            countDownTimer.start();
        } else {
            centerText.setTextColor(context.getResources().getColor(android.R.color.white));
            closeLayout.setVisibility(View.VISIBLE);

            explain_icon_close.setVisibility(View.VISIBLE);
            nomore_notice_checkbox.setVisibility(View.GONE);
            notice_text.setVisibility(View.GONE);
            // Both taps go through onClick to onCenterClick; the dialog is not dismissed there, so
            // the listener has to handle that.
            iknow_rl.setOnClickListener(this);
            closeLayout.setOnClickListener(this);
        }


    }

    public void setActionListener(BaseCommonOneActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setActionListener(CheckedListener actionListener) {
        this.checkedListener = actionListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.explain_icon_close_layout || v.getId() == R.id.iknow_rl) {
            if (actionListener != null) {
                actionListener.onCenterClick(this);
            }
        }
    }

    /**
     * Receives whether the checkbox was ticked when the acknowledge area is tapped after the
     * countdown.
     */
    public interface CheckedListener {
        void isChecked(boolean isCheck);
    }

}
