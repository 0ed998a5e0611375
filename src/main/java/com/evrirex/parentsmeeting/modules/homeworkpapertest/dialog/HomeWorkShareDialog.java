/*
 * Confirmation dialog for sharing homework that adds an agreement checkbox and a link to the base
 * confirm dialog. initLayout inflates its own layout, fills the base dialog's view fields from it,
 * and wires cancel, confirm, the checkbox and the link. setAgreemenInfo then decides whether the
 * agreement row and the link are shown, and stores the URL the link opens. The isStuAgreeShare
 * flag is updated by both the checkbox listener and setSubmitCheckboxState. It blocks confirm only
 * while the agreement row is visible, and getStuAgreeShareState reports it as 1 or 0.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

/**
 * 周练的作业同意共享流程
 */

public class HomeWorkShareDialog extends ConfirmAlertDialog {
    private TextView tvUserAgreement;
    private LinearLayout llsubmitShareParent;
    private CheckBox submitCheckbox;
    private boolean isStuAgreeShare = false;//当前checkBox的状态 false 未勾选 true已勾选
    private String agreementUrl;//用户协议地址

    public HomeWorkShareDialog(Context mContext, Application mApplication, boolean isVertical) {
        super(mContext, mApplication, isVertical);
    }

    public HomeWorkShareDialog(Context mContext, Application mApplication, boolean isVertical, int mPosButtonBgRes) {
        super(mContext, mApplication, isVertical, mPosButtonBgRes);
    }

    @Override
    protected View initLayout() {
        View view = mInflater.inflate(R.layout.home_work_share_dialog_confirm_alert, null);
        // The base dialog's fields are assigned from this layout using the shared component ids,
        // so the layout must contain those views; tvCancel and tvVerify in particular get
        // listeners right away.
        dialogContainer = (ViewGroup) view.findViewById(com.evrirex.ui.component.R.id.ll_dialog_corners_bg);
        tvTitle = view.findViewById(com.evrirex.ui.component.R.id.tv_vcdialog_title);
        tvSubtitle = view.findViewById(com.evrirex.ui.component.R.id.tv_vcdialog_subtitle);
        tvMessage = view.findViewById(com.evrirex.ui.component.R.id.tv_vcdialog_message);
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The second call replaces the first; LinkMovementMethod extends ScrollingMovementMethod,
        // so the message still scrolls while its links become clickable.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        llsubmitShareParent = view.findViewById(R.id.ll_homework_answer_submit_share_parent);
        submitCheckbox = view.findViewById(R.id.view_homework_answer_sheet_submit_share);
        tvUserAgreement = view.findViewById(R.id.tv_user_agreement);
        ivMessage = (ImageView) view.findViewById(com.evrirex.ui.component.R.id.iv_vcdialog_message);
        tvVerify = view.findViewById(com.evrirex.ui.component.R.id.tv_vcdialog_verify);
        tvCancel = view.findViewById(com.evrirex.ui.component.R.id.tv_vcdialog_cancel);
        rlVerifyLayout = (RelativeLayout) view.findViewById(com.evrirex.ui.component.R.id.rl_vcdialog_verify);
        rlCancelLayout = (RelativeLayout) view.findViewById(com.evrirex.ui.component.R.id.rl_vcdialog_cancel);
        tvCancel.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The dialog closes before the cancel listener runs.
                cancelDialog();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            }
        });
        tvVerify.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Confirm is blocked only when the agreement row is visible and unchecked; once
                // the row is GONE, confirm goes through whatever the checkbox state is.
                if (!isStuAgreeShare && llsubmitShareParent.getVisibility() == View.VISIBLE) {//协议已显示但未勾选同意时提示
                    XesToastUtils.showToast("请勾选同意协议");
                    return;
                }
                cancelDialog();
                if (verifyClickListener != null) {
                    verifyClickListener.onClick(v);
                }
            }
        });
        submitCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the flag in step with the user's taps, so the confirm check and
                // getStuAgreeShareState see the current state.
                isStuAgreeShare = isChecked;
            }
        });

        tvUserAgreement.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!TextUtils.isEmpty(agreementUrl)) {//跳转用户协议页面
                    // Casts mContext to Activity, so the dialog must be built with an Activity
                    // context for the link to open.
                    StartPath.start((Activity) mContext, agreementUrl);
                }
            }
        });
        // Applies the base dialog's styling once all views are found.
        setAlertStyle();
        return view;
    }


    /**
     * @param isShowAgreemenment 是否显示用户协议
     * @param agreemenDec        用户协议前文本显示
     * @param agreemenName       用户协议名称显示
     * @param agreementUrl       用户协议链接
     */
    public void setAgreemenInfo(boolean isShowAgreemenment, String agreemenDec, String agreemenName, String agreementUrl) {
        if (!isShowAgreemenment) {
            // The view null checks let this run before initLayout has inflated anything; in that
            // case only agreementUrl is stored.
            if (llsubmitShareParent != null) {
                llsubmitShareParent.setVisibility(View.GONE);
            }
            // Clearing the URL makes tapping the link do nothing.
            this.agreementUrl = "";
        } else {
            this.agreementUrl = agreementUrl;
            //显示用户协议内容
            if (llsubmitShareParent != null) {
                llsubmitShareParent.setVisibility(View.VISIBLE);
            }
            if (submitCheckbox != null) {
                // The checkbox's own text holds the lead-in wording, and the separate text view
                // holds the clickable agreement name.
                submitCheckbox.setText(agreemenDec);
            }
            // With an empty URL the link is hidden.
            if (!TextUtils.isEmpty(agreementUrl)) {
                if (tvUserAgreement != null) {
                    tvUserAgreement.setVisibility(View.VISIBLE);
                    //设置值
                    tvUserAgreement.setText(agreemenName);
                }
            } else {
                if (tvUserAgreement != null) {
                    tvUserAgreement.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * @param isChecked 设置图选状态
     */
    public void setSubmitCheckboxState(boolean isChecked) {
        if (submitCheckbox != null) {
            // setChecked notifies the listener only when the state actually changes, so the flag
            // is also set directly below.
            submitCheckbox.setChecked(isChecked);
        }
        // Set directly so the flag is correct even when the checkbox has not been inflated yet.
        isStuAgreeShare = isChecked;
    }

    /**
     * 获取选中状态
     *
     * @return
     */
    public int getStuAgreeShareState() {
        // Returns 1 when sharing is agreed to and 0 when it is not.
        return isStuAgreeShare ? 1 : 0;
    }
}
