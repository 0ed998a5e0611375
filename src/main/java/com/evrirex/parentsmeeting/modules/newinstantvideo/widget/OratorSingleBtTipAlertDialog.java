/*
 * Builds a tip dialog with a title, a scrollable content text and one button, sized by screen
 * orientation. initDialogLayout inflates the layout, records the orientation and binds the three
 * TextViews. createDialog later reads that orientation to pick the width fraction before handing
 * over to BaseAlertDialog. The chainable setters hide a view when given null or empty text. They
 * use fields that only bindView assigns, so they must be called after the layout is inflated.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class OratorSingleBtTipAlertDialog extends BaseAlertDialog {


    private View mDialogView;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvPositive;
    /**
     * Set in initDialogLayout and read in createDialog. If createDialog ran first, this would
     * still be 0, match neither orientation and leave mDialogWidth unchanged.
     */
    private int screenOri;

    public OratorSingleBtTipAlertDialog(Context context, Application application) {
        super(context, application, false);
    }

    @Override
    protected View initDialogLayout(int dialogLayout) {
        screenOri = mContext.getResources().getConfiguration().orientation; //获取屏幕方向
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.orator_layout_single_bt_tip_alert, null);
        bindView();
        return mDialogView;
    }

    @Override
    protected void createDialog(View alertView, boolean fillHeight) {
        // Landscape takes 0.4 of the width and portrait 0.75. An undefined orientation falls
        // through and keeps whatever width the base class holds.
        if (screenOri == Configuration.ORIENTATION_LANDSCAPE) {
            mDialogWidth = 0.4f;
        } else if (screenOri == Configuration.ORIENTATION_PORTRAIT) {
            mDialogWidth = 0.75f;
        }
        // Forced to true whatever fillHeight the caller passed.
        mIsFillHeight = true;
        super.createDialog(alertView, fillHeight);
    }

    private void bindView() {
        tvTitle = (TextView) mDialogView.findViewById(R.id.orator_layout_alert_tip_title);
        tvContent = (TextView) mDialogView.findViewById(R.id.orator_layout_alert_tip_content);
        tvPositive = (TextView) mDialogView.findViewById(R.id.orator_layout_alert_tip_ok);
        // Lets long content scroll inside the TextView instead of stretching the dialog.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public OratorSingleBtTipAlertDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        return this;
    }

    /**
     * Gravity is applied even when the text is empty and the view hidden, so it stays in effect
     * for later setContent calls.
     */
    public OratorSingleBtTipAlertDialog setContent(String subtitle, int gravityCanter) {
        tvContent.setGravity(gravityCanter);
        return setContent(subtitle);
    }

    public OratorSingleBtTipAlertDialog setContent(String subtitle) {

        if (TextUtils.isEmpty(subtitle)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(subtitle);
        }

        return this;
    }

    public void setTitleGone() {
        tvTitle.setVisibility(View.GONE);
    }

    /**
     * add is extra spacing in pixels; the multiplier stays 1.0, so only the fixed gap changes.
     */
    public void setContentLineSpace(float add) {
        tvContent.setLineSpacing(add, 1.0f);
    }

    public OratorSingleBtTipAlertDialog setPositive(String text, View.OnClickListener onClickListener) {
        // Hidden only when both are missing; empty text with a listener still shows a blank
        // button. The one-argument overload always passes a listener, so its button is always
        // shown.
        if (TextUtils.isEmpty(text) && onClickListener == null) {
            tvPositive.setVisibility(View.GONE);
        } else {
            tvPositive.setVisibility(View.VISIBLE);
            tvPositive.setText(text);
            tvPositive.setOnClickListener(onClickListener);
        }
        return this;
    }

    public OratorSingleBtTipAlertDialog setPositive(String text) {
        setPositive(text, new OnCancelDialogClickListener(this));
        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void setContentColor(String color) {
        tvContent.setTextColor(Color.parseColor(color));
    }

    /**
     * Size is in sp, the unit used by the single-argument setTextSize.
     */
    public void setTvContentSize(float tvSize) {
        tvContent.setTextSize(tvSize);
    }
}
