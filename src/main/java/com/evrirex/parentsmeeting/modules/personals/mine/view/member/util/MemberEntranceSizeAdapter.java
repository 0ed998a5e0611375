/*
 * Scales text sizes and view dimensions by one factor: the suggested screen width divided by the
 * pixel width of 360dp.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.view.member.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;

public   class MemberEntranceSizeAdapter {

    //适配尺寸
    public static void adaptTextSize(Context context, TextView memberTextTitle, int oringinalTitleSize) {
        // The size is applied with COMPLEX_UNIT_PX, so the original value is scaled as a pixel
        // count; for example 16 at scale 1.25 becomes 20px.
        float scale = getScale(context);
        float titleTextSize = oringinalTitleSize * scale;
        if (memberTextTitle != null) {
            memberTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
        }
    }

    public static void adaptViewSize(Context context, View toAdaptView, int originalViewHeight, int originalViewWidth) {
        float scale = getScale(context);
        float adaptedHeight = originalViewHeight * scale;
        float adaptedWidth = originalViewWidth * scale;
        // The new size is applied only when the view already has layout params.
        if (toAdaptView != null && toAdaptView.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = toAdaptView.getLayoutParams();
            // The cast truncates, so 101 at scale 1.25 gives 126.25, which becomes 126.
            params.height = (int) adaptedHeight;
            params.width = (int) adaptedWidth;
            toAdaptView.setLayoutParams(params);
        }
    }

    private static float getScale(Context context) {
        // For example, a suggested width of 1350px on a screen where 360dp is 1080px gives a scale
        // of 1.25, and equal widths give 1.0.
        return (float) XesScreenUtils.getSuggestWidth(context, true) / XesDensityUtils.dp2px(360.0F);
    }
}
