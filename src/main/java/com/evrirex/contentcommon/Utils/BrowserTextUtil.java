/*
 * Builds a filled badge drawable with rounded corners that draws a short text label, or returns
 * null when the text is null or empty.
 */
package com.evrirex.contentcommon.Utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;

public class BrowserTextUtil {

    /**
     * 动态设置drawable
     */
    public static Drawable createVoteDrawable(String showText, int textColor, int color) {
        Drawable drawable = null;
        if (!TextUtils.isEmpty(showText)) {
            TextGradientDrawable gradientDrawable = new TextGradientDrawable();
            gradientDrawable.setShape(0);
            gradientDrawable.setColor(color);
            gradientDrawable.setCornerRadius(4);
            int textSize = XesDensityUtils.dp2px(15);
            // Width grows with the number of characters, each getting a 15dp square: a 3-character
            // label is 45dp wide and 15dp tall, while the text itself is drawn at 11dp.
            gradientDrawable.setSize(showText.length() * textSize, textSize);
            gradientDrawable.setDrawText(showText);
            gradientDrawable.setDrawTextColor(textColor);
            gradientDrawable.setDrawTextSize(XesDensityUtils.dp2px(11));
            // Bounds are set from the intrinsic size so the drawable can be placed directly,
            // without the caller measuring it.
            gradientDrawable.setBounds(0, 0, gradientDrawable.getIntrinsicWidth(), gradientDrawable.getIntrinsicHeight());
            drawable = gradientDrawable;
        }
        return drawable;
    }
}
