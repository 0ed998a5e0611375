/*
 * Runs a two-step course refund dialog. showReturnCourseInfoDialog shows the dialog and, after a
 * 300 ms delay, stores the course id and OrderDetailBll and asks that object for refund data.
 * showDataInfo fills the first step with the refund amount, an optional explanation with its
 * numbers in red, and a tappable customer-service link. Pressing OK logs an analytics event and
 * switches to the second step, where each refund reason is a checkbox row mirrored into mapReason.
 * Submitting sends the id, the chosen reasons and the refund amount through the stored
 * OrderDetailBll, so the reason step depends on showReturnCourseInfoDialog having run first.
 */
package com.evrirex.parentsmeeting.modules.xesmall.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.CustomServiceProvider;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ReturnCourseOldEntity;
import com.evrirex.ui.dialog.BaseAlertDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements View.OnClickListener only to be the target of the customer-service link span; its
 * onClick closes the dialog and opens customer service.
 */
public class ReturnCourseAlertDialog extends BaseAlertDialog implements View.OnClickListener {

    private ImageView ivClose;
    private TextView tvTitle;
    private LinearLayout llDataInfoMain;
    private TextView tvReturnMoney;
    private LinearLayout llDataInfoDetail;
    private TextView tvDetailMoney;
    private Button btnCancel;
    private Button btnOK;
    private LinearLayout llReturnSecondInfo;
    private LinearLayout llReturnSeasonList;
    private Button btnReasonOK;
    private OrderDetailBll mCourseInfoBll;
    private String mStuCourseId;
    private TextView tvCustomerService;
    /**
     * showDataInfo finds mClickKey in this text with indexOf to place its spans, so the key must
     * stay an exact substring; if it were missing, indexOf would return -1 and setSpan would
     * throw.
     */
    private final String mCustomerTip = "该课程如调换过场次，退课扣费按原场次结算，如有疑问请联系 在线客服";
    private final String mClickKey = "在线客服";
    private TextView tvAttention;
    private final String mAttention = "提示：\n退课后将无法查看课程回放和学习记录~";
    /**
     * Holds the checked reasons keyed by numeric reason id, one entry per id. Entries are only
     * added or removed by the checkboxes and are never cleared.
     */
    private Map<Integer, String> mapReason = new HashMap<>();

    public ReturnCourseAlertDialog(Context context, BaseApplication application, boolean showAlert) {
        super(context, application.getApplication(), showAlert);
    }

    @Override
    protected void createDialog(View view, boolean showAlert) {
        // Assigned before calling the base so the value is already in place when
        // super.createDialog runs.
        mDialogWidth = 1f;
        super.createDialog(view, showAlert);
    }

    @Override
    protected View initDialogLayout(int id) {
        View view = mInflater.inflate(R.layout.dialog_mall_return_course, null);
        ivClose = view.findViewById(R.id.iv_dialog_alert_study_center_return_close);
        llDataInfoMain = view.findViewById(R.id.ll_study_center_dialog_return_main);
        tvReturnMoney = view.findViewById(R.id.tv_study_center_dialog_return_tip_main);
        llDataInfoDetail = view.findViewById(R.id.ll_study_center_dialog_return_notice_main);
        tvDetailMoney = view.findViewById(R.id.tv_study_center_dialog_return_money_detail);
        btnCancel = view.findViewById(R.id.btn_study_center_dialog_return_cancel);
        btnOK = view.findViewById(R.id.btn_study_center_dialog_return_ok);
        tvTitle = view.findViewById(R.id.tv_study_center_dialog_return_title);
        llReturnSecondInfo = view.findViewById(R.id.ll_study_center_dialog_return_second_info);
        llReturnSeasonList = view.findViewById(R.id.ll_study_center_dialog_return_second_reason_list);
        btnReasonOK = view.findViewById(R.id.btn_study_center_dialog_return_reason_ok);
        tvCustomerService = view.findViewById(R.id.tv_study_center_dialog_return_customer_service);
        tvAttention = view.findViewById(R.id.tv_study_center_dialog_attention);
        return view;
    }

    /**
     * Returns this so it can be chained after construction. Until it is called, the close icon and
     * the cancel button have no listeners.
     */
    public ReturnCourseAlertDialog initInfo() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog();
            }
        });
        return this;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one, normally the UI thread. The two fields are assigned only inside the delayed
     * runnable, and the reason step reads both.
     */
    public void showReturnCourseInfoDialog(final String stuCourseId, final OrderDetailBll courseInfoBll) {
        showDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mStuCourseId = stuCourseId;
                mCourseInfoBll = courseInfoBll;
                courseInfoBll.returnCourseDataInfo(ReturnCourseAlertDialog.this, stuCourseId);
            }
        }, 300);
    }

    public void showDataInfo(final ReturnCourseOldEntity returnEntity) {
        llDataInfoMain.setVisibility(View.VISIBLE);
        tvAttention.setText(mAttention);
        SpannableStringBuilder style = new SpannableStringBuilder(mCustomerTip);
        // The click span and the colour span cover the same range, so only the key words are red
        // and tappable. Taps reach this dialog's onClick.
        style.setSpan(new ClickSpannable(this), mCustomerTip.indexOf(mClickKey),
                mCustomerTip.indexOf(mClickKey) + mClickKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#f13232")), mCustomerTip.indexOf(mClickKey),
                mCustomerTip.indexOf(mClickKey) + mClickKey.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        tvCustomerService.setMovementMethod(LinkMovementMethod.getInstance());
        tvCustomerService.setText(style);

        // Whole and decimal amounts such as "12" or "12.5" are shown as given. Null or any other
        // unparsable value leaves cost at 0 in the text.
        String cost = "0";
        try {
            if (returnEntity.getReturnMoney() != null) {
                cost = new BigDecimal(returnEntity.getReturnMoney()).toPlainString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvReturnMoney.setText(Html.fromHtml("课程将退 <font style=\"font-size:28px\" color=\"COLOR_FF0000\" >" + cost + "" +
                "元</font> 到您的账户余额中"));
        // This compares the raw string, not the parsed cost, so OK is greyed out and disabled only
        // when the value is exactly "0".
        if ("0".equals(returnEntity.getReturnMoney())) {
            btnOK.setBackgroundResource(R.drawable.shape_grey_corners);
            btnOK.setEnabled(false);
        }
        if (returnEntity.isShowRefExpNotice()) {
            llDataInfoDetail.setVisibility(View.VISIBLE);
            String content = returnEntity.getRefundExplainNotice();
            SpannableStringBuilder styles = new SpannableStringBuilder(content);
            // Matches runs of at least two digits with an optional dot between them, such as "120"
            // or "3.5"; every match in the notice is coloured red.
            String REGEX = "(\\d+[.]?\\d+)";
            Pattern pattern = Pattern.compile(REGEX);
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                styles.setSpan(new ForegroundColorSpan(Color.RED), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tvDetailMoney.setText(styles);
        }
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        mContext.getResources().getString(R.string.personal_1310005), new Object[0]);
                // After logging, this replaces the amount view with the reason list.
                secondLayout(returnEntity);
            }
        });
    }

    /**
     * Hides the first step and shows the reason step under a new title. It inflates one checkbox
     * row per refund reason into llReturnSeasonList.
     */
    private void secondLayout(final ReturnCourseOldEntity returnEntity) {
        tvTitle.setText("请选择您的退课原因：");
        llDataInfoMain.setVisibility(View.GONE);
        llReturnSecondInfo.setVisibility(View.VISIBLE);

        if (returnEntity.getLstRefundReason().size() > 0) {
            for (final ReturnCourseOldEntity.RefundReason reason : returnEntity.getLstRefundReason()) {
                View view = View.inflate(mContext, R.layout.dialog_mall_return_course_reason_item, null);
                TextView seasonName = view.findViewById(R.id.tv_study_center_return_reason_title);
                CheckBox cbSeason = view.findViewById(R.id.cb_study_center_return_reason_select);
                seasonName.setText(reason.getReasonName());
                cbSeason.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            // Integer.parseInt throws if a reason id is not a decimal number.
                            // Unchecking removes the same key, so toggling a box twice leaves the
                            // map unchanged.
                            mapReason.put(Integer.parseInt(reason.getReasonId()), reason.getReasonName());
                        } else {
                            mapReason.remove(Integer.parseInt(reason.getReasonId()));
                        }
                    }
                });
                llReturnSeasonList.addView(view);
            }
        }

        btnReasonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection only shows a toast. Otherwise the request carries the
                // entity's refund amount as its raw string, not the parsed cost shown in the text.
                if (mapReason.size() == 0) {
                    XesToastUtils.showToast(BaseApplication.getContext(), "请选择退课原因");
                } else {
                    mCourseInfoBll.requestReturnCourse(ReturnCourseAlertDialog.this, mStuCourseId,
                            mapReason, returnEntity.getReturnMoney());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Closes this dialog before opening the customer-service screen with a fixed argument.
        cancelDialog();
        CustomServiceProvider.openCustomService(mContext, "17");
    }

    /**
     * Forwards span taps to the given listener. updateDrawState does not call the base method, so
     * the default link colour and underline are never applied; the red comes from the separate
     * ForegroundColorSpan.
     */
    private class ClickSpannable extends ClickableSpan implements View.OnClickListener {
        private View.OnClickListener onClickListener;

        public ClickSpannable(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @Override
        public void onClick(View v) {
            onClickListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setUnderlineText(false);
        }
    }
}
