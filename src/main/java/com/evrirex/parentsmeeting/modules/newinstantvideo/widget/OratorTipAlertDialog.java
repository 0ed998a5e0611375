/*
 * Builds a two-button tip dialog with a title and a scrollable subtitle, its width chosen by
 * screen orientation. initDialogLayout records the orientation and binds the views, and
 * createDialog reads that orientation to set the width fraction before the base class builds the
 * dialog. The chainable setters fill or hide each part. Both button setters wrap the caller's
 * listener, together with this dialog, in an OnCancelDialogClickListener, so every button click
 * passes through that wrapper.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class OratorTipAlertDialog extends BaseAlertDialog {


    private View mDialogView;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvPositive;
    private TextView tvNegative;
    /**
     * Written in initDialogLayout, read in createDialog; before the layout is inflated it is 0 and
     * matches no orientation.
     */
    private int screenOri;

    public OratorTipAlertDialog(Context context, Application application) {
        super(context, application, false);
    }

    @Override
    protected View initDialogLayout(int dialogLayout) {
        screenOri = mContext.getResources().getConfiguration().orientation; //获取屏幕方向
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.orator_layout_tip_alert, null);
        bindView();
        return mDialogView;
    }

    @Override
    protected void createDialog(View alertView, boolean fillHeight) {
        // Landscape takes 0.5 of the width and portrait 0.75. Any other orientation value keeps
        // the base class's width.
        if (screenOri == Configuration.ORIENTATION_LANDSCAPE) {
            mDialogWidth = 0.5f;
        } else if (screenOri == Configuration.ORIENTATION_PORTRAIT) {
            mDialogWidth = 0.75f;
        }
        // Forced to true regardless of the fillHeight argument.
        mIsFillHeight = true;
        super.createDialog(alertView, fillHeight);
    }

    private void bindView() {
        tvNegative = (TextView) mDialogView.findViewById(R.id.orator_layout_alert_tip_negative);
        tvPositive = (TextView) mDialogView.findViewById(R.id.orator_layout_alert_tip_positive);
        tvTitle = (TextView) mDialogView.findViewById(R.id.orator_layout_alert_tip_title);
        tvSubtitle = (TextView) mDialogView.findViewById(R.id.orator_layout_alert_tip_subtitle);
        // Long subtitles scroll inside the TextView rather than growing the dialog.
        tvSubtitle.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public OratorTipAlertDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        return this;
    }

    /**
     * Gravity is set before the empty check, so it persists even if this call hides the subtitle.
     */
    public OratorTipAlertDialog setSubtitle(String subtitle, int gravityCanter) {
        tvSubtitle.setGravity(gravityCanter);
        return setSubtitle(subtitle);
    }

    public OratorTipAlertDialog setSubtitle(String subtitle) {

        if (TextUtils.isEmpty(subtitle)) {
            tvSubtitle.setVisibility(View.GONE);
        } else {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(subtitle);
        }

        return this;
    }

    public OratorTipAlertDialog setPositive(String text, View.OnClickListener onClickListener) {
        // The button is hidden only when text is empty and the listener is null. Empty text with a
        // listener still shows the button with no label.
        if (TextUtils.isEmpty(text) && onClickListener == null) {
            tvPositive.setVisibility(View.GONE);
        } else {
            tvPositive.setVisibility(View.VISIBLE);
            tvPositive.setText(text);
            // A null listener is still wrapped when the text is non-empty, so the click always
            // reaches the wrapper.
            tvPositive.setOnClickListener(new OnCancelDialogClickListener(this, onClickListener));
        }
        return this;
    }

    public OratorTipAlertDialog setPositive(String text) {
        // Passes an OnCancelDialogClickListener, which setPositive wraps again, so the click goes
        // through two nested wrappers.
        setPositive(text, new OnCancelDialogClickListener(this));
        return this;
    }

    public OratorTipAlertDialog setNegative(String text, View.OnClickListener onClickListener) {
        // Same visibility rule as setPositive; the caller's listener is wrapped with this dialog
        // before being attached.
        if (TextUtils.isEmpty(text) && onClickListener == null) {
            tvNegative.setVisibility(View.GONE);
        } else {
            tvNegative.setVisibility(View.VISIBLE);
            tvNegative.setText(text);
            tvNegative.setOnClickListener(new OnCancelDialogClickListener(this, onClickListener));
        }
        return this;
    }

    public OratorTipAlertDialog setNegative(String text) {
        // As with setPositive, the listener passed here is itself wrapped once more inside
        // setNegative.
        setNegative(text, new OnCancelDialogClickListener(this));
        return this;
    }
}
