package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.ui.dialog.BaseAlertDialog;

/**
 * The main page's first-visit guide. Once shown, "orator_show_main_guide" is set, so the main page does not show it
 * again; a tap on "知道了" closes it.
 */
public class OratorMainGuideDialog extends BaseAlertDialog {
    static final String KEY_SHOW_MAIN_GUIDE = "orator_show_main_guide";

    public OratorMainGuideDialog(Activity activity) {
        super(activity, activity.getApplication(), false);
    }

    @Override
    protected View initDialogLayout(int layerType) {
        int pad = XesDensityUtils.dp2px(20f);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView tvGuide = new TextView(mContext);
        tvGuide.setText("选择任务，录制你的演说视频；录完可以在这里回看自己的作品，完成任务还能开启宝箱");
        root.addView(tvGuide);
        TextView tvKnow = new TextView(mContext);
        tvKnow.setText("知道了");
        tvKnow.setGravity(Gravity.CENTER);
        tvKnow.setPadding(pad, pad / 2, pad, 0);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        root.addView(tvKnow);
        return root;
    }

    @Override
    public void showDialog() {
        super.showDialog();
        ShareDataManager.getInstance().put(KEY_SHOW_MAIN_GUIDE, true, ShareDataManager.SHAREDATA_NOT_CLEAR);
    }
}
