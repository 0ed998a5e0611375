package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

/**
 * Text styling helpers.
 */
public class TextFontUtils {

    /**
     * Paints the view's current text with a left-to-right gradient from startColor to endColor
     * (colour strings such as "#FFFF7500"), spread over the width of the text.
     */
    public static void setGradientFont(TextView textView, String startColor, String endColor) {
        CharSequence text = textView.getText();
        float width = textView.getPaint().measureText(text == null ? "" : text.toString());
        LinearGradient gradient = new LinearGradient(0, 0, width, 0,
                Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(gradient);
        textView.invalidate();
    }
}
