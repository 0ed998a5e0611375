/*
 * Full-width tip dialog for screen recording, inflated from a layout with a title, a subtitle, an
 * extended subtitle and one positive button. Its visibility reporting comes from
 * OratorBuryBaseDialog. The chainable setters write into views that only bindView assigns, and
 * bindView runs only from initDialogLayout. A setter called before the layout is inflated would
 * therefore throw a NullPointerException.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OnCancelDialogClickListener;

/**
 * @description 录屏-提示弹窗
 */
public class OratorRecordTipDialog extends OratorBuryBaseDialog {
    private View mDialogView;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvExtendSubtitle;
    private TextView tvPositive;

    public OratorRecordTipDialog(Context context, Application application) {
        super(context, application, false);
    }

    public OratorRecordTipDialog(Activity activity) {
        super(activity, activity.getApplication(), false);
    }

    @Override
    protected View initDialogLayout(int screenOri) {
        // Inflated without a parent; the returned view becomes the dialog content.
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout
                .happyexplore_layout_record_tip_dialog, null);
        bindView();
        return mDialogView;
    }

    @Override
    protected void createDialog(View convertView, boolean fullScreen) {
        // Full width and fill height are assigned before the base createDialog runs, so any use it
        // makes of them sees these values.
        mDialogWidth = 1f;
        mIsFillHeight = true;
        super.createDialog(convertView, fullScreen);
    }

    private void bindView() {
        tvPositive = mDialogView.findViewById(R.id.orator_layout_alert_tip_positive);
        tvTitle = mDialogView.findViewById(R.id.orator_layout_alert_tip_title);
        tvSubtitle = mDialogView.findViewById(R.id.orator_layout_alert_tip_subtitle);
        tvExtendSubtitle = mDialogView.findViewById(R.id.orator_layout_alert_tip_expend_subtitle);
    }

    /**
     * An empty or null title hides the view rather than showing blank text. The other text setters
     * follow the same rule.
     */
    public OratorRecordTipDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    public OratorRecordTipDialog setSubtitle(String subtitle, int gravity) {
        // Gravity is applied even when the subtitle turns out empty and the view is hidden.
        tvSubtitle.setGravity(gravity);
        setSubtitle(subtitle);
        return this;
    }

    public OratorRecordTipDialog setSubtitle(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            tvSubtitle.setVisibility(View.GONE);
        } else {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(subtitle);
        }
        return this;
    }

    public OratorRecordTipDialog setExtendSubtitle(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            tvExtendSubtitle.setVisibility(View.GONE);
        } else {
            tvExtendSubtitle.setVisibility(View.VISIBLE);
            tvExtendSubtitle.setText(subtitle);
        }
        return this;
    }

    /**
     * The button is hidden only when both the text is empty and the listener is null. With an
     * empty text and a listener, it stays visible with no text. The listener is set directly, so a
     * click does only what that listener does.
     */
    public OratorRecordTipDialog setPositive(String text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text) && listener == null) {
            tvPositive.setVisibility(View.GONE);
        } else {
            tvPositive.setVisibility(View.VISIBLE);
            tvPositive.setText(text);
            tvPositive.setOnClickListener(listener);
        }
        return this;
    }

    public OratorRecordTipDialog setPositive(String text) {
        // The listener passed here is never null, so this overload always leaves the button
        // visible, even for an empty text.
        setPositive(text, new OnCancelDialogClickListener(this));
        return this;
    }
}
