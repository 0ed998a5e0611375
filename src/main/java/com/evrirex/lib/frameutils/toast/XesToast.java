package com.evrirex.lib.frameutils.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 可被继承的 Toast，makeText 得到文字吐司
 */
public class XesToast extends Toast {

    public XesToast(Context context) {
        super(context);
    }

    public static XesToast makeText(Context context, CharSequence text, int duration) {
        XesToast toast = new XesToast(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            toast.setText(text);
        } else {
            // Before API 30 a Toast built with the constructor has no view, so one is made here.
            TextView view = new TextView(context);
            float density = context.getResources().getDisplayMetrics().density;
            int padH = (int) (16 * density);
            int padV = (int) (10 * density);
            view.setPadding(padH, padV, padH, padV);
            view.setTextColor(Color.WHITE);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(8 * density);
            view.setBackground(bg);
            view.setText(text);
            toast.setView(view);
        }
        toast.setDuration(duration);
        return toast;
    }
}
