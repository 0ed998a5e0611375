/*
 * Shows an activation success dialog with a title, either a day line or a scrollable list, an
 * optional image and up to two buttons. Each constructor stores only its own arguments and then
 * calls initView, so unset fields keep their defaults: null for texts and 0 for showType,
 * equityType and isIncrease. initView applies settings in a fixed order, and later steps overwrite
 * earlier ones: custom button labels, then the equityType 4 image mode, then the isIncrease
 * single-button mode, and last the hiding of the left button when its label is one of two view
 * texts. Button taps go to a listener that is set separately and may be absent.
 */
package com.garrora.publish.business.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import java.util.Objects;

/**
 * @des 通用激活成功弹窗
 */
public class CommonSuccessfulActivationDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Stays null until setCommonSuccessfulActivationListener is called, and taps are ignored while
     * it is null.
     */
    private CommonSuccessfulActivationListener commonSuccessfulActivationListener;
    private CountDownTimer countDownTimer;

    private Context context;
    private String textTitle;

    private String textDays;
    private TextView dialogCheckInterestSuccessfulActivation;
    private TextView dialogGoExperienceSuccessfulActivation;

    /**
     * The value 4 switches the dialog to image mode and fixes both button labels.
     */
    private int equityType;
    private String experienceImg;

    private int serviceType;
    /**
     * A value of 1 shows textDays on the day line and 2 shows it in the scrollable list; any other
     * value shows neither.
     */
    private int showType;
    private String leftJumpUrl;
    private String rightJumpUrl;
    private int hasPaper;
    private String leftBtn;
    private String rightBtn;
    private String knowBut;
    /**
     * When this is 1, the left button shows knowBut and the right button is hidden.
     */
    private int isIncrease;

    public CommonSuccessfulActivationDialog(Context context, String title, String timeDay, int equityType) {
        super(context);
        this.context = context;
        this.textTitle = title;
        this.textDays = timeDay;
        this.equityType = equityType;
        initView();
    }

    /**
     * This is the only constructor that sets experienceImg; with equityType 4 that image is
     * loaded, while the other constructors fall back to the default drawable.
     */
    public CommonSuccessfulActivationDialog(Context context, String title, int equityType, String experienceImg) {
        super(context);
        this.context = context;
        this.textTitle = title;
        this.equityType = equityType;
        this.experienceImg = experienceImg;
        initView();
    }

    public CommonSuccessfulActivationDialog(Context context, String title, String timeDay, int equityType, int serviceType, int showType, String leftJumpUrl, String rightJumpUrl, int hasPaper) {
        super(context);
        this.context = context;
        this.textTitle = title;
        this.equityType = equityType;
        this.serviceType = serviceType;
        this.showType = showType;
        this.textDays = timeDay;
        this.leftJumpUrl = leftJumpUrl;
        this.rightJumpUrl = rightJumpUrl;
        this.hasPaper = hasPaper;
        initView();
    }

    /**
     * leftBtn and rightBtn replace the layout's button labels unless equityType 4 or isIncrease 1
     * overwrites them later in initView.
     */
    public CommonSuccessfulActivationDialog(Context context, String title, String timeDay, int equityType, int showType, String leftBtn, String rightBtn) {
        super(context);
        this.context = context;
        this.textTitle = title;
        this.equityType = equityType;
        this.showType = showType;
        this.textDays = timeDay;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        initView();
    }

    /**
     * Passing increase 1 makes kow the label of the single remaining button.
     */
    public CommonSuccessfulActivationDialog(Context context, String title, String timeDay, int equityType, String kow, int increase) {
        super(context);
        this.context = context;
        this.textTitle = title;
        this.textDays = timeDay;
        this.equityType = equityType;
        this.knowBut = kow;
        this.isIncrease = increase;
        initView();
    }

    private void initView() {
        setContentView(R.layout.common_dialog_successful_activation);
        TextView dialogTitle = findViewById(R.id.dialog_text_title_successful_activation);
        TextView dialogDay = findViewById(R.id.dialog_text_day_successful_activation);
        LinearLayout llTestPaperInterest = findViewById(R.id.test_paper_interest_lin);
        ImageView dialogImgSevenDayExperience = findViewById(R.id.dialog_img_seven_day_experience);
        View dialogView = findViewById(R.id.dialog_view);

        dialogCheckInterestSuccessfulActivation = findViewById(R.id.dialog_check_interest_successful_activation);
        dialogGoExperienceSuccessfulActivation = findViewById(R.id.dialog_go_experience_successful_activation);
        // An empty title keeps the layout's own title text.
        if (!TextUtils.isEmpty(textTitle)) {
            dialogTitle.setText(textTitle);
        }
        /**
         * 测试卷权益x天有效期
         */
        ScrollView sivInterest = findViewById(R.id.test_paper_interest_slv);
        TextView interestListTv = findViewById(R.id.test_paper_interest_list_tv);

        //设置动态修改布局大小
        ViewGroup.LayoutParams params = sivInterest.getLayoutParams();
        //80dp 换算为像素，作为最大高度
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());

        /**
         * 动态改变scrollview高度
         */
        interestListTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on each layout pass of the list text. A list taller than 80 dp caps the
                // scroll view at 80 dp and fills its viewport; otherwise the scroll view wraps its
                // content. At density 3 the cap is 240 px, so a 300 px list scrolls and a 200 px
                // list does not.
                if (interestListTv.getHeight() > dp) {
                    params.height = dp;
                    sivInterest.setLayoutParams(params);
                    sivInterest.setFillViewport(true);
                } else {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    sivInterest.setLayoutParams(params);
                    sivInterest.setFillViewport(false);
                }
            }
        });

        // The list starts hidden and is shown only for showType 2 with non-empty textDays.
        llTestPaperInterest.setVisibility(View.GONE);
        if (showType == 1) {
            if (!TextUtils.isEmpty(textDays)) {
                dialogDay.setVisibility(View.VISIBLE);
                dialogDay.setText(textDays);
                llTestPaperInterest.setVisibility(View.GONE);
            }
        } else if (showType == 2) {
            if (!TextUtils.isEmpty(textDays)) {
                interestListTv.setText(textDays);
                dialogDay.setVisibility(View.GONE);
                llTestPaperInterest.setVisibility(View.VISIBLE);
            }
        }

        // Both buttons start visible, and the later steps may hide either one.
        dialogCheckInterestSuccessfulActivation.setVisibility(View.VISIBLE);
        dialogGoExperienceSuccessfulActivation.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(leftBtn)) {
            dialogCheckInterestSuccessfulActivation.setText(leftBtn);
        }

        if (!TextUtils.isEmpty(rightBtn)) {
            //单独处理确定按钮
            if (Objects.equals(rightBtn, getContext().getString(R.string.common_confirm))) {
                // A right label equal to the confirm string is drawn in common_color_8E9398.
                dialogGoExperienceSuccessfulActivation.setTextColor(getContext().getColor(R.color.common_color_8E9398));
            }
            dialogGoExperienceSuccessfulActivation.setText(rightBtn);
        }

        ConstraintLayout ctlDaySuccessfulActivation = findViewById(R.id.dialog_ctl_day_successful_activation);
        dialogImgSevenDayExperience.setVisibility(View.GONE);
        // Image mode hides the day block and overwrites any leftBtn or rightBtn label. Because the
        // left label becomes the viewing-interest text, the final check hides the left button
        // unless isIncrease 1 relabels it.
        if (equityType == 4) {
            if (!TextUtils.isEmpty(experienceImg)) {
                ImageLoadingUtil.loadImg(context, experienceImg, R.drawable.common_error_activation_list_big, R.drawable.common_error_activation_list_big, dialogImgSevenDayExperience);
                //适当提高图片和下面文字的间距
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) dialogView.getLayoutParams();
                // Layout margins are in pixels, so this is 32 px at any density.
                layoutParams.topMargin = 32;
                dialogView.setLayoutParams(layoutParams);
            } else {
                // Without an image URL, the fallback drawable is shown directly.
                dialogImgSevenDayExperience.setImageDrawable(context.getDrawable(R.drawable.common_error_activation_list_big));
            }
            ctlDaySuccessfulActivation.setVisibility(View.GONE);
            dialogImgSevenDayExperience.setVisibility(View.VISIBLE);
            dialogCheckInterestSuccessfulActivation.setText(context.getResources().getString(R.string.main_re_wake_viewing_interest));
            dialogGoExperienceSuccessfulActivation.setText(context.getResources().getString(R.string.main_re_wake_to_experience));
        }

        // This runs after image mode, so knowBut replaces every earlier left label.
        if (isIncrease == 1) {
            dialogCheckInterestSuccessfulActivation.setText(knowBut);
            dialogGoExperienceSuccessfulActivation.setVisibility(View.GONE);
        }

        //左按钮为查看权益或查看会员时隐藏
        String leftText = dialogCheckInterestSuccessfulActivation.getText().toString();
        // The comparison runs after all labels are final, so a leftBtn value matching either
        // string also hides the left button.
        if (leftText.equals(context.getResources().getString(R.string.main_re_wake_viewing_interest))
                || leftText.equals(context.getResources().getString(R.string.main_re_wake_viewing_vip))) {
            dialogCheckInterestSuccessfulActivation.setVisibility(View.GONE);
        }

        dialogCheckInterestSuccessfulActivation.setOnClickListener(this);
        dialogGoExperienceSuccessfulActivation.setOnClickListener(this);
        // Tapping outside the dialog does not close it.
        this.setCanceledOnTouchOutside(false);

    }

    public void setCommonSuccessfulActivationListener(CommonSuccessfulActivationListener commonSuccessfulActivationListener) {
        this.commonSuccessfulActivationListener = commonSuccessfulActivationListener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is not dismissed here; the listener receives it and decides.
        if (v.getId() == R.id.dialog_check_interest_successful_activation) {
            if (commonSuccessfulActivationListener != null) {
                commonSuccessfulActivationListener.onCheckInterest(this);
            }
        } else if (v.getId() == R.id.dialog_go_experience_successful_activation) {
            if (commonSuccessfulActivationListener != null) {
                commonSuccessfulActivationListener.onGoExperience(this);
            }
        }
    }

    /**
     * 回调接口
     */
    public interface CommonSuccessfulActivationListener {
        /**
         * Called for a tap on the left button, with this dialog.
         */
        void onCheckInterest(Dialog dialog);

        /**
         * Called for a tap on the right button, with this dialog.
         */
        void onGoExperience(Dialog dialog);
    }

}
