package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.lib.frameutils.FrameUtilsContext;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.base.R;

/**
 * Toasts of the growth system (学思力 rewards). Both must be called on the main thread; callers
 * coming from JavaScript post to the main handler first.
 */
public class XesGrowthToast {

    /** The style-2 toast on screen, replaced by the next call. */
    private static Toast style2Toast;

    /**
     * Centered black box, the same one GrowthSystemBll shows for a finished task.
     */
    public static void showGrowthToast(String text) {
        XesToastUtils.showToastCenterWithDuration(text,
                R.drawable.shape_cc000000_4_rad, Toast.LENGTH_SHORT);
    }

    /**
     * Centered text box built in code. In full screen (landscape video) the box is sized from the
     * short side of the screen, so it keeps the width it has in portrait.
     */
    public static void showGrowthStyle2Toast(String text, boolean isFullScreen) {
        Context context = FrameUtilsContext.getContext();
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int paddingH = XesDensityUtils.dp2px(16);
        int paddingV = XesDensityUtils.dp2px(10);
        textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(XesDensityUtils.dp2px(4));
        textView.setBackground(background);
        int side = isFullScreen ? XesScreenUtils.getScreenHeight() : XesScreenUtils.getScreenWidth();
        textView.setMaxWidth(side * 4 / 5);

        if (style2Toast != null) {
            style2Toast.cancel();
        }
        style2Toast = new Toast(context);
        style2Toast.setView(textView);
        style2Toast.setGravity(Gravity.CENTER, 0, 0);
        style2Toast.setDuration(Toast.LENGTH_SHORT);
        style2Toast.show();
    }
}
