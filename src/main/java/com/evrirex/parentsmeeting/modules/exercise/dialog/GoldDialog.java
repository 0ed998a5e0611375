/*
 * Shows a reward popup with an image and a line of text, each applied to its view as soon as its
 * chained setter is called. initView runs from the constructor right after setContentView, so the
 * setters work before show(). It finds both views and makes the OK button dismiss the dialog.
 */
package com.evrirex.parentsmeeting.modules.exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.exercise.R;

public class GoldDialog extends Dialog {

    private int drawalbeGold;
    private String strContent;
    private ImageView ivGold;
    private TextView tvContent;

    public GoldDialog(@NonNull Context context) {
        this(context, R.style.addremarkdialog);
    }

    public GoldDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_exercise_get_gold);
        initView();
    }

    /**
     * The argument goes straight to setImageResource, so it must be a drawable resource id.
     */
    public GoldDialog setDrawalbeGold(int drawalbeGold) {
        this.drawalbeGold = drawalbeGold;
        ivGold.setImageResource(drawalbeGold);
        return this;
    }

    public GoldDialog setStrContent(String strContent) {
        this.strContent = strContent;
        tvContent.setText(strContent);
        return this;
    }

    /**
     * Values are in pixels, as View.setPadding takes them.
     */
    public GoldDialog setIvPadding(int left, int top, int right, int bottom) {
        ivGold.setPadding(left, top, right, bottom);
        return this;
    }

    private void initView() {
        ivGold = (ImageView) findViewById(R.id.iv_exercise_dialog_get_gold);
        tvContent = (TextView) findViewById(R.id.tv_exercise_dialog_get_gold_content);
        findViewById(R.id.bt_exercise_dialog_get_gold_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismisses first, then records the click.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
