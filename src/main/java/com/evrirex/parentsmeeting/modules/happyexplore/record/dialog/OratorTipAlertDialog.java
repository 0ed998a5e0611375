/*
 * Tip alert with a title, a scrollable subtitle and optional positive and negative buttons. Its
 * width depends on the device orientation, which is read when the layout is inflated. That
 * orientation is stored in screenOri, which createDialog then reads, so initDialogLayout has to
 * run first. Every button listener is wrapped in an OnCancelDialogClickListener bound to this
 * dialog. All setters return the dialog for chaining and need the views bound by initDialogLayout.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.dialog;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OnCancelDialogClickListener;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class OratorTipAlertDialog extends BaseAlertDialog {

    private View mDialogView;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvNegative;
    private TextView tvPositive;

    public OratorTipAlertDialog(Context context, Application mApplication) {
        super(context, mApplication, false);
    }

    @Override
    protected View initDialogLayout(int screenOri) {
        // The orientation comes from the current configuration; the screenOri parameter passed in
        // is not used.
        this.screenOri = mContext.getResources().getConfiguration().orientation;
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout
                .happyexplore_layout_tip_alert, null);
        bindView();
        return mDialogView;
    }

    /**
     * Holds 0 until initDialogLayout stores the orientation; createDialog decides the width from
     * it.
     */
    private int screenOri;

    @Override
    protected void createDialog(View convertView, boolean fullScreen) {
        // 2 is the value of Configuration.ORIENTATION_LANDSCAPE. Landscape gets 40% width and
        // portrait 75%. Any other value leaves mDialogWidth at whatever the base class holds.
        if (screenOri == 2) {
            mDialogWidth = 0.4f;
        } else if (screenOri == Configuration.ORIENTATION_PORTRAIT) {
            mDialogWidth = 0.75f;
        }
        // Set before the base createDialog runs, alongside the width chosen above.
        mIsFillHeight = true;
        super.createDialog(convertView, fullScreen);

    }

    private void bindView() {
        tvNegative = mDialogView.findViewById(R.id.orator_layout_alert_tip_negative);
        tvPositive = mDialogView.findViewById(R.id.orator_layout_alert_tip_positive);
        tvTitle = mDialogView.findViewById(R.id.orator_layout_alert_tip_title);
        tvSubtitle = mDialogView.findViewById(R.id.orator_layout_alert_tip_subtitle);
        // Lets a subtitle longer than the view scroll inside it instead of being cut off.
        tvSubtitle.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * An empty or null title hides the view instead of leaving a blank line.
     */
    public OratorTipAlertDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    public OratorTipAlertDialog setSubtitle(String subtitle, int gravity) {
        // Gravity is applied before the empty check, so it is set even on a hidden subtitle.
        tvSubtitle.setGravity(gravity);
        setSubtitle(subtitle);
        return this;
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

    /**
     * The button hides only when the text is empty and the listener is null. Otherwise the
     * listener is wrapped together with this dialog rather than being set directly.
     */
    public OratorTipAlertDialog setPositive(String text,View.OnClickListener listener) {
        if (TextUtils.isEmpty(text) && listener == null) {
            tvPositive.setVisibility(View.GONE);
        } else {
            tvPositive.setVisibility(View.VISIBLE);
            tvPositive.setText(text);
            tvPositive.setOnClickListener(new OnCancelDialogClickListener(this,listener));
        }
        return this;
    }

    public OratorTipAlertDialog setPositive(String text) {
        // Passes a non-null OnCancelDialogClickListener, so the button always shows. setPositive
        // then wraps that listener inside a second one.
        setPositive(text,new OnCancelDialogClickListener(this));
        return this;
    }

    /**
     * Same hide rule and listener wrapping as setPositive, applied to the negative button.
     */
    public OratorTipAlertDialog setNegative(String text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text) && listener == null) {
            tvNegative.setVisibility(View.GONE);
        } else {
            tvNegative.setVisibility(View.VISIBLE);
            tvNegative.setText(text);
            tvNegative.setOnClickListener(new OnCancelDialogClickListener(this,listener));
        }
        return this;
    }

    public OratorTipAlertDialog setNegative(String text) {
        // Like the single-argument setPositive, this never hides the button, and the listener is
        // wrapped twice.
        setNegative(text, new OnCancelDialogClickListener(this));
        return this;
    }
}
