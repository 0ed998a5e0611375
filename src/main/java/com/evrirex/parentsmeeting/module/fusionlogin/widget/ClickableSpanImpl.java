/*
 * A clickable text span drawn in the given color with no underline or shadow. On a tap it clears
 * the TextView's highlight, runs the caller's callback, then reports the click to Sensors Data
 * auto tracking.
 */
package com.evrirex.parentsmeeting.module.fusionlogin.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.SoftReference;

/****************************************
 * 功能说明: 富文本点击事件处理
 ****************************************/
public class ClickableSpanImpl extends ClickableSpan {
    private SoftReference<Context> mContext;
    private int spanColor;
    private SpanClickCallback mClickCallback;
    /**
     * onClick calls the callback without a null check, so it must not be null.
     */
    public ClickableSpanImpl(Context context,@ColorInt int color,SpanClickCallback clickCallback){
        spanColor = color;
        mContext = new SoftReference<>(context);
        mClickCallback = clickCallback;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        // Done before the callback so that the tap shows no highlight background on the TextView.
        avoidHintColor(widget);
        mClickCallback.onClick(widget);
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    /**
     * Replaces ClickableSpan's default link look with a fixed color, no underline and no shadow.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(spanColor);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }

    private void avoidHintColor(View widget){
        if(widget instanceof TextView){
            ((TextView)widget).setHighlightColor(Color.TRANSPARENT);
        }
    }

    public interface SpanClickCallback{
        void onClick(View widget);
    }
}
