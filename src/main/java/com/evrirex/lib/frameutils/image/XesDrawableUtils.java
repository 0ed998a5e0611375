package com.evrirex.lib.frameutils.image;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;

/**
 * 文字标签 Drawable（圆角底色 + 描边 + 文字），用于 ImageSpan 等处。
 * 与商城模块 DrawUtil 的标签绘制相同：文本高、每字宽、字号与额外测量宽度为 dp，圆角与描边宽为 px。
 */
public class XesDrawableUtils {

    public static DrawProperty createDrawProperty() {
        return new DrawProperty();
    }

    /**
     * 按属性绘制标签；自动测量时宽度为文字像素宽加额外宽度，否则为每字宽乘字数。label 不能为空
     */
    public static Drawable createDrawable(DrawProperty drawProperty) {
        int length = drawProperty.label.length();

        TextGradientDrawable drawable = new TextGradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(drawProperty.bgColor);
        drawable.setCornerRadius(drawProperty.cR);
        drawable.setStroke(drawProperty.stW, drawProperty.stColor);

        drawable.setDrawText(drawProperty.label);
        drawable.setDrawTextColor(drawProperty.tColor);
        drawable.setDrawTextSize(XesDensityUtils.dp2px(drawProperty.tSz));

        int w = XesDensityUtils.dp2px(drawProperty.tW * length);
        int h = XesDensityUtils.dp2px(drawProperty.tH);
        if (drawProperty.autoMeasure) {
            w = (int) drawable.getTextPaint().measureText(drawProperty.label)
                    + XesDensityUtils.dp2px(drawProperty.measureExtraWidth);
        }
        drawable.setSize(w, h);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * 实心标签：底色即描边色，4dp 圆角，16dp 高，11dp 字，宽度按文字测量加 6dp
     */
    public static Drawable createLabelDrawable(String text, int bgColor, int textColor) {
        DrawProperty property = createDrawProperty()
                .setLabelText(text)
                .setLabelBackgroundColor(bgColor)
                .setLabelStrokeColor(bgColor)
                .setLabelTextColor(textColor)
                .setLabelCornerRadius(XesDensityUtils.dp2px(4))
                .setLabelAutoMeasureWidth(true)
                .setLabelMeasureExtraWidth(6);
        return createDrawable(property);
    }

    /**
     * createDrawable 读取的标签属性，setter 可链式调用
     */
    public static class DrawProperty {
        int bgColor;
        int tColor;
        /** 为 0 时描边全透明 */
        int stColor;
        int tH = 16;
        int tW = 16;
        int tSz = 11;
        int stW = 2;
        int cR = 4;
        int measureExtraWidth;
        String label;
        boolean autoMeasure = false;

        public DrawProperty setLabelText(String label) {
            this.label = label;
            return this;
        }

        public DrawProperty setLabelBackgroundColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public DrawProperty setLabelStrokeColor(int stColor) {
            this.stColor = stColor;
            return this;
        }

        public DrawProperty setLabelTextColor(int tColor) {
            this.tColor = tColor;
            return this;
        }

        public DrawProperty setLabelTextWidth(int tW) {
            this.tW = tW;
            return this;
        }

        public DrawProperty setLabelTextHeight(int tH) {
            this.tH = tH;
            return this;
        }

        public DrawProperty setLabelTextSize(int tSz) {
            this.tSz = tSz;
            return this;
        }

        public DrawProperty setLabelStrokeWidth(int stW) {
            this.stW = stW;
            return this;
        }

        public DrawProperty setLabelCornerRadius(int cR) {
            this.cR = cR;
            return this;
        }

        public DrawProperty setLabelAutoMeasureWidth(boolean autoMeasure) {
            this.autoMeasure = autoMeasure;
            return this;
        }

        public DrawProperty setLabelMeasureExtraWidth(int measureExtraWidth) {
            this.measureExtraWidth = measureExtraWidth;
            return this;
        }
    }
}
