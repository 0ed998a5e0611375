/*
 * Colors a TextView's text with a two-color horizontal gradient by setting a LinearGradient shader
 * on the view's own paint, sized from the text it currently holds.
 */
package com.garrora.publish.common.utils;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.widget.TextView;

public class BookTextViewUtil {

    /**
     * 设置渐变色
     *
     * @param textView    TextView
     * @param startColor  渐变色需要的开始颜色
     * @param endColor    渐变色需要的结束颜色
     */
    public static void setTextColorGradient(TextView textView, int startColor, int endColor) {
        if (textView == null || textView.getContext() == null) {
            return;
        }
        Context context = textView.getContext();
        // Both color arguments are color resource ids, resolved here to ARGB values.
        startColor = context.getResources().getColor(startColor);
        endColor = context.getResources().getColor(endColor);
        String txt = textView.getText().toString();
        Rect rect = new Rect();
        TextPaint paint = textView.getPaint();
        paint.getTextBounds(txt, 0, txt.length(), rect);
        float w = rect.width();
        float x = 0f;
        // The gradient spans half the text width, and MIRROR repeats it in reverse. Example: for
        // text 200 px wide, startColor is at x 0, endColor at 100, and startColor again at 200.
        float endx = w / 2;

        Shader shader = new LinearGradient(x, 0, endx, 0, startColor, endColor, Shader.TileMode.MIRROR);
        paint.setShader(shader);

        textView.invalidate();
    }
}
