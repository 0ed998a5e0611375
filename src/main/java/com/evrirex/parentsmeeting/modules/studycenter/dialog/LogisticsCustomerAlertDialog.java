/*
 * Tells the user that handout shipping numbers update late, and gives three ways out: close, OK,
 * and a customer service button. The phrase for online customer service inside the tip text is
 * also a link. initInfo must run after initDialogLayout has found the views; it builds the styled
 * tip and sets the listeners. The dialog is its own click listener: the link span forwards clicks
 * to the dialog's onClick, which does the same as the service button. That is, it dismisses the
 * dialog and opens the customer service screen.
 */
package com.evrirex.parentsmeeting.modules.studycenter.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * Description:   //讲义发货单号更新存在延迟弹框
 */
public class LogisticsCustomerAlertDialog extends BaseAlertDialog implements View.OnClickListener {
    private ImageView ivClose;
    private Button btnOK;
    private Button btnService;
    private TextView tvCustomerService;
    /**
     * The tip has to contain mClickKey, or initInfo cannot place the link.
     */
    private final String mCustomerTip = "讲义发货单号更新存在延迟,\n您的讲义可能已经发货。\n如开课前3天仍未看到快递单号，\n请咨询在线客服";
    private final String mClickKey = "在线客服";

    public LogisticsCustomerAlertDialog(Context context, BaseApplication application, boolean isRemoveTitle) {
        super(context, application,isRemoveTitle);
    }

    @Override
    protected void createDialog(View view, boolean isRemoveTitle) {
        // Set before calling the base so createDialog uses the full width fraction.
        mDialogWidth = 1.00f;//如需封装别的弹框 在此进行修改
        super.createDialog(view, isRemoveTitle);
    }

    @Override
    protected View initDialogLayout(int type) {
        View view = mInflater.inflate(R.layout.dialog_studycenter_logistics_alert, null);
        ivClose = (ImageView) view.findViewById(R.id.iv_dialog_alert_study_center_logistics_close);
        btnOK = (Button) view.findViewById(R.id.btn_dialog_alert_study_center_ok);
        btnService = (Button) view.findViewById(R.id.btn_dialog_alert_study_center_customer_service);
        tvCustomerService = (TextView) view.findViewById(R.id.tv_dialog_alert_study_center_tip);
        return view;
    }

    public LogisticsCustomerAlertDialog initInfo() {
        // Finds the link phrase in the tip. The span covers the start index up to start plus the
        // key's length of 4 characters. If the key were missing, indexOf would return -1 and
        // setSpan would throw.
        int curIndex = mCustomerTip.indexOf(mClickKey);
        int clickKeyEnd = curIndex + mClickKey.length();
        ClickSpannable clickSpannable = null;
        SpannableStringBuilder style = new SpannableStringBuilder(mCustomerTip);
        clickSpannable = new ClickSpannable(this);//创建一个类Clickable对象
        // The clickable span is exclusive at both ends, so text typed next to it is not clickable.
        // The color span includes its end, but the tip is never edited, so the difference has no
        // effect.
        style.setSpan(clickSpannable, curIndex, clickKeyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置部分文字点击事件
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3bafda")), curIndex, clickKeyEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpan, and
        // the link would do nothing.
        tvCustomerService.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        tvCustomerService.setText(style);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancelDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnService.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //跳转客服界面
                cancelDialog();
                OtherModuleEnter.openCustomServiceBackActivity(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        cancelDialog();
        OtherModuleEnter.openCustomServiceBackActivity(mContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //==========================具体定制文本处理===========================//
    private class ClickSpannable extends ClickableSpan implements View.OnClickListener {
        private View.OnClickListener onClickListener;

        public ClickSpannable(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            onClickListener.onClick(widget);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The override does not call super, so the default link color and underline are never
            // applied. The color comes only from the ForegroundColorSpan, and the text has no
            // underline.
            ds.setUnderlineText(false); //去掉下划线
        }
    }

    //==========================具体定制文本处理===========================//
}
