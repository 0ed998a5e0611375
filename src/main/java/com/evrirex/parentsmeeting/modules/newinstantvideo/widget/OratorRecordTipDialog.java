/*
 * Shows a tip dialog with a title, a subtitle, an extended subtitle and a positive button,
 * configured through chained setters that each return the dialog. Every text setter hides its view
 * for null or empty text and shows it with the text otherwise. The setters use views bound in
 * initDialogLayout, so they work only after the layout has been inflated.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;

public class OratorRecordTipDialog extends OratorBuryBaseDialog {
    private View mDialogView;
    private TextView tvTitle, tvSubtitle,tvExtendSubtitle;
    private TextView tvPositive;

    public OratorRecordTipDialog(Activity context) {
        // Takes the application from the activity and passes false for the sentry flag through the
        // two-argument constructor.
        this(context, context.getApplication());
    }

    public OratorRecordTipDialog(Context context, Application application) {
        super(context, application, false);
    }

    @Override
    protected View initDialogLayout(int resId) {
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.orator_layout_record_tip_dialog, null);
        bindView();
        return mDialogView;
    }

    @Override
    protected void createDialog(View dialogView, boolean isCancel) {
        mDialogWidth = 1;
        mIsFillHeight = true;
        super.createDialog(dialogView, isCancel);
    }

    private void bindView() {
        tvPositive = mDialogView.findViewById(R.id.orator_layout_alert_tip_positive);
        tvTitle = mDialogView.findViewById(R.id.orator_layout_alert_tip_title);
        tvSubtitle = mDialogView.findViewById(R.id.orator_layout_alert_tip_subtitle);
        tvExtendSubtitle = mDialogView.findViewById(R.id.orator_layout_alert_tip_expend_subtitle);
    }

    public OratorRecordTipDialog setTitle(String title) {

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        }else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    public OratorRecordTipDialog setSubtitle(String subtitle, int gravity) {
        // The gravity is applied even when the subtitle is empty and the view ends up hidden.
        tvSubtitle.setGravity(gravity);
        setSubtitle(subtitle);
        return this;
    }

    public OratorRecordTipDialog setSubtitle(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            tvSubtitle.setVisibility(View.GONE);
        }else {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(subtitle);
        }
        return this;
    }

    public OratorRecordTipDialog setExtendSubtitle(String extendSubtitle) {
        if (TextUtils.isEmpty(extendSubtitle)) {
            tvExtendSubtitle.setVisibility(View.GONE);
        }else {
            tvExtendSubtitle.setVisibility(View.VISIBLE);
            tvExtendSubtitle.setText(extendSubtitle);
        }
        return this;
    }

    public OratorRecordTipDialog setPositive(String posContent, View.OnClickListener listener) {
        // The button is hidden only when the text is empty and the listener is null together; text
        // alone or a listener alone still shows it.
        if (TextUtils.isEmpty(posContent) && listener == null) {
            tvPositive.setVisibility(View.GONE);
        }else {
            tvPositive.setVisibility(View.VISIBLE);
            tvPositive.setText(posContent);
            tvPositive.setOnClickListener(listener);
        }
        return this;
    }

    public OratorRecordTipDialog setPositive(String posContent) {
        // A non-null listener is always passed, so this overload shows the button even when
        // posContent is empty.
        setPositive(posContent, new OnCancelDialogClickListener(this));
        return this;
    }
}
