/*
 * Holds window-level views in one process-wide list and applies an eye-protection tint and pad
 * layout adaptation to them. add(View) applies whichever settings are on before it stores the
 * view. The notify methods change a flag and then reapply the setting to every stored view. Only
 * add(View) does this; other ArrayList insertion methods store views unchanged.
 */
package com.evrirex.common.business;

import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;

import com.evrirex.common.pad.WindowAdaptionUtil;

import java.util.ArrayList;

public class WindowMangerViewWrapper extends ArrayList<View> {
    private static final String TAG = "WindowMangerViewWrapper";

    private WindowMangerViewWrapper() {

    }

    private static class WindowMangerViewWrapperHolder {
        private static final WindowMangerViewWrapper INSTANCE = new WindowMangerViewWrapper();
    }

    public static WindowMangerViewWrapper getInstance() {
        return WindowMangerViewWrapperHolder.INSTANCE;
    }

    private Paint paint;

    /**
     * Created lazily and then shared by every filtered view. The matrix multiplies each colour
     * channel by its diagonal entry and keeps alpha, so a white pixel of 255 becomes red about
     * 216, green about 205 and blue about 186.
     */
    private Paint getPaint() {
        if (paint == null) {
            paint = new Paint();
            float r = Math.min(0.8468f, 1.0f);
            float g = Math.min(0.8030f, 1.0f);
            float b = 0.730f;
            float[] src = new float[]{
                    //修改了红色
                    //修改了绿色
                    //修改蓝色，偏黄
                    //不透明度
                    r, 0, 0, 0, 0,
                    0, g, 0, 0, 0,
                    0, 0, b, 0, 0,
                    0, 0, 0, 1, 0};
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(src);
            paint.setColorFilter(filter);
        }
        return paint;
    }

    /**
     * 睡眠模式颜色
     * 暖黄色
     */
    private Drawable getColorDrawable() {
        // Returns a new drawable on each call, so every view gets its own foreground instance.
        return new ColorDrawable(Color.parseColor("#43775110"));
    }


    private boolean isEyeProtectEnable;
    private boolean isPadAdapterEnable;

    @Override
    public boolean add(View e) {

        if (isEyeProtectEnable) {
            setEyeProtect(e, true);
        }

        if (isPadAdapterEnable) {
            //通过布局参数来适配pad
            WindowAdaptionUtil.adaptivePadWithRule(e);
        }

        return super.add(e);
    }

    private void setEyeProtect(View child, boolean enable) {
        try {
            // Null or non-WindowManager layout params throw here, and the catch below leaves the
            // view untouched. The listed types get a hardware layer with the filter paint.
            // Disabling them passes a null paint and keeps the current layer type. Every other
            // type is tinted or cleared through its foreground.
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) child.getLayoutParams();
            //以下窗口类型通过画笔滤色实现护眼模式，其余使用前景色
            if (layoutParams.type == 1003 ||
                    layoutParams.type == 2005 ||
                    layoutParams.type == 1000 ||
                    layoutParams.type == 1002 ||
                    layoutParams.type == 1005) {
                if (enable) {
                    child.setLayerType(View.LAYER_TYPE_HARDWARE, getPaint());
                } else {
                    child.setLayerType(child.getLayerType(), null);
                }
            } else {
                child.setForeground(enable ? getColorDrawable() : null);
            }
        } catch (Exception e) {
            //cast exception
        }
    }

    /**
     * 设置护眼模式颜色发生改变
     */
    public void notifyEyeProtectSetChanged(boolean enable) {
        setEyeProtectEnable(enable);
        for (View child : this) {
            //对全部view设置护眼模式
            setEyeProtect(child, enable);
        }
    }


    /**
     * pad适配设置发生改变
     */
    public void notifyPadAdapteSetChanged(boolean enable) {
        setPadAdapterEnable(enable);
        // The flag is set first. Then every stored view is passed to adaptivePadWithRule, whether
        // the setting is being turned on or off.
        for (View child : this) {
            //对全部view重新适配pad
            WindowAdaptionUtil.adaptivePadWithRule(child);
        }
    }

    public void setEyeProtectEnable(boolean eyeProtectEnable) {
        isEyeProtectEnable = eyeProtectEnable;
    }

    public void setPadAdapterEnable(boolean padAdapterEnable) {
        isPadAdapterEnable = padAdapterEnable;
    }
}
