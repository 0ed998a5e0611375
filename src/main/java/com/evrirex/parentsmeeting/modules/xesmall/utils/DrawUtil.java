/*
 * Builds text-label drawables and rating-style spannable text for display. Every label path ends
 * in a TextGradientDrawable. That drawable gets a fill, corner radius, stroke, text, text colour
 * and text size, then a size, and its bounds are set to that size so it can be drawn at once, for
 * example inside a span. The width comes from a fixed per-character width times the text length,
 * or, through DrawProperty with autoMeasure on, from the measured text plus extra padding. The
 * create overloads resolve colour resource ids through the application context, fill a
 * DrawProperty, and return null instead of throwing when any step fails.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;

public class DrawUtil {
    private static final String TAG = "DrawUtil";
    /**
     * Used to log the computed and measured widths in createDrawable(DrawProperty).
     */
    private static final Logger logger = LoggerFactory.getLogger(TAG);

    public static DrawProperty createDrawProperty() {
        return new DrawProperty();
    }

    /**
     * Fixed defaults are a 16dp height, 16dp per character, 11dp text, stroke width 2 and corner
     * radius 4. A two-character text therefore gives a label 32dp wide and 16dp high.
     */
    public static Drawable createDrawable(String text, int bgColor, int tColor, int stColor) {
        final int tH = 16;//文本块高度
        final int tW = 16;//每个元素宽度,也是文本块视觉效果的宽度
        final int tSz = 11;//文本字体大小
        final int stW = 2;//画笔宽度
        final int cR = 4;//圆角

        return createDrawable(text, bgColor, tColor, stColor, tH, tW, tSz, stW, cR);
    }

    /**
     * @param text     文本
     * @param bgColor  背景色
     * @param tColor   文本字体颜色
     * @param tH       文本块高度
     * @param elementW 每个元素宽度,也是文本块视觉效果的宽度
     */
    public static Drawable createDrawable(String text, int bgColor, int tColor, int tH, int elementW) {
        // The stroke takes the background colour, so the border has the same colour as the fill.
        // Stroke width 2 and radius 4 reach the drawable unconverted, while the height, width and
        // text size go through dp2px.
        final int stW = 2;//画笔宽度
        final int stColor = bgColor;//画笔颜色
        final int cR = 4;//圆角

        final int tSz = 11;//文本字体大小
        return createDrawable(text, bgColor, tColor, stColor, tH, elementW, tSz, stW, cR);
    }

    /**
     * @param text     文本
     * @param bgColor  背景色
     * @param tColor   文本字体颜色
     * @param stColor  画笔颜色
     * @param tH       文本块高度
     * @param elementW 每个元素宽度,也是文本块视觉效果的宽度
     * @param tSz      文本字体大小
     * @param stW      画笔宽度
     * @param cR       圆角
     */
    public static Drawable createDrawable(String text, int bgColor, int tColor, int stColor, int tH, int elementW, int tSz, int stW, int cR) {
        // The width follows the character count, not the rendered glyphs: "AB" with elementW 16
        // gives dp2px(32) whatever the font draws. A null text throws here before any drawable is
        // made.
        int length = text.length();

        TextGradientDrawable drawable = new TextGradientDrawable();
        drawable.setShape(0);
        drawable.setColor(bgColor);//solid
        drawable.setCornerRadius(cR);
        drawable.setStroke(stW, stColor);

        drawable.setSize(XesDensityUtils.dp2px(elementW * length), XesDensityUtils.dp2px(tH));
        drawable.setDrawText(text);
        drawable.setDrawTextColor(tColor);
        drawable.setDrawTextSize(XesDensityUtils.dp2px(tSz));

        // The bounds must match the intrinsic size set above, because a Drawable starts with empty
        // bounds and draws nothing when placed in a span or a view without them.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static Drawable createDrawable(DrawProperty drawProperty) {
        // label has no default, so a DrawProperty that never had setLabelText called throws a
        // NullPointerException here.
        int length = drawProperty.label.length();

        TextGradientDrawable drawable = new TextGradientDrawable();
        drawable.setShape(0);
        drawable.setColor(drawProperty.bgColor);//solid
        drawable.setCornerRadius(drawProperty.cR);
        drawable.setStroke(drawProperty.stW, drawProperty.stColor);

        drawable.setDrawText(drawProperty.label);
        drawable.setDrawTextColor(drawProperty.tColor);
        drawable.setDrawTextSize(XesDensityUtils.dp2px(drawProperty.tSz));

        // The default width is tW dp per character. For example, label "NEW" with tW 16 gives
        // dp2px(48).
        int w = XesDensityUtils.dp2px(drawProperty.tW * length);
        int h = XesDensityUtils.dp2px(drawProperty.tH);
        logger.d("calculate text width: " + w);
        // With autoMeasure set, the fixed width is replaced by the text paint's measured width
        // plus dp2px(measureExtraWidth). This step runs after the text and text size are set on
        // the drawable. The height stays tH in both cases.
        if (drawProperty.autoMeasure) {
            w = (int) drawable.getTextPaint().measureText(drawProperty.label) + XesDensityUtils.dp2px
                    (drawProperty.measureExtraWidth);
            logger.d("measure text width: " + w);
        }
        drawable.setSize(w, h);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Appends five marks after defText: currentPoint filled icons, then 5 - currentPoint empty
     * ones. With currentPoint 3 that is three filled and two empty, each written as "xx ", so 15
     * characters are added. A value above 5 gives only filled icons. A value below 0 gives no
     * filled icons and more than five empty ones.
     */
    public static SpannableStringBuilder createDifficultText(Context mContext, String defText, int
            currentPoint) {
        SpannableStringBuilder builder = new SpannableStringBuilder(defText);
        // One Drawable instance is shared by every filled span, so setting its bounds inside the
        // loop sets them for all of those spans.
        Drawable yesPoint = mContext.getResources().getDrawable(R.drawable.ic_difficult_yellow_show);
        for (int j = 0; j < currentPoint; j++) {
            VericalImageSpan imageSpan = new VericalImageSpan(yesPoint);
            SpannableString xSpan = new SpannableString("xx ");// 前两个占位字符显示为图标
            // The span covers only the two placeholder characters, so the trailing space stays as
            // a gap between icons.
            xSpan.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            yesPoint.setBounds(0, 0, yesPoint.getIntrinsicWidth(), yesPoint.getIntrinsicHeight());
            builder.append(xSpan);
        }
        Drawable noPoint = mContext.getResources().getDrawable(R.drawable.ic_difficult_yellow_empty_show);
        for (int j = 0; j < 5 - currentPoint; j++) {
            VericalImageSpan imageSpan = new VericalImageSpan(noPoint);
            SpannableString xSpan = new SpannableString("xx ");// 前两个占位字符显示为图标
            xSpan.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            noPoint.setBounds(0, 0, noPoint.getIntrinsicWidth(), noPoint.getIntrinsicHeight());
            builder.append(xSpan);
        }
        return builder;
    }

    /**
     * Works like createDifficultText with a different filled icon, but appends only currentPoint
     * filled marks and no empty ones.
     */
    public static SpannableStringBuilder createDifficultText2(Context mContext, String defText, int
            currentPoint) {
        SpannableStringBuilder builder = new SpannableStringBuilder(defText);
        Drawable yesPoint = mContext.getResources().getDrawable(R.drawable.ic_difficult_yellow_show_2);
        for (int j = 0; j < currentPoint; j++) {
            VericalImageSpan imageSpan = new VericalImageSpan(yesPoint);
            SpannableString xSpan = new SpannableString("xx ");// 前两个占位字符显示为图标
            xSpan.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            yesPoint.setBounds(0, 0, yesPoint.getIntrinsicWidth(), yesPoint.getIntrinsicHeight());
            builder.append(xSpan);
        }
        return builder;
    }

    /**
     * Builds an auto-measured label with a 2dp corner radius and 2dp of extra width; the colour
     * arguments are resource ids resolved here. Any failure, such as an unknown resource id or a
     * null text, is printed and yields null, so callers must handle a null result.
     */
    public static Drawable create(String mText, int bgColorId, int textColorId) {
        Drawable labelDrawable = null;
        try {
            DrawUtil.DrawProperty dp = DrawUtil.createDrawProperty();
            dp.setLabelBackgroundColor(BaseApplication.getContext().getResources().getColor(bgColorId));
            dp.setLabelTextColor(BaseApplication.getContext().getResources().getColor(textColorId));
            // The radius is converted to pixels here because createDrawable(DrawProperty) passes
            // cR to the drawable unconverted.
            dp.setLabelCornerRadius(XesDensityUtils.dp2px(2f));
            dp.setLabelAutoMeasureWidth(true);
            dp.setLabelText(mText);
            dp.setLabelMeasureExtraWidth(2);
            labelDrawable = DrawUtil.createDrawable(dp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return labelDrawable;
    }

    /**
     * 可设置圆角
     */
    public static Drawable create(String mText, int bgColorId, int textColorId, int
            cornerRadius) {
        // Same as the three-argument overload, but the caller gives the corner radius in dp. The
        // extra measured width stays at 2dp.
        Drawable labelDrawable = null;
        try {
            DrawUtil.DrawProperty dp = DrawUtil.createDrawProperty();
            dp.setLabelBackgroundColor(BaseApplication.getContext().getResources().getColor(bgColorId));
            dp.setLabelTextColor(BaseApplication.getContext().getResources().getColor(textColorId));
            dp.setLabelCornerRadius(XesDensityUtils.dp2px(cornerRadius));
            dp.setLabelAutoMeasureWidth(true);
            dp.setLabelText(mText);
            dp.setLabelMeasureExtraWidth(2);
            labelDrawable = DrawUtil.createDrawable(dp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return labelDrawable;
    }

    /**
     * 可设置圆角和额外的文本测量宽度
     */
    public static Drawable create(String mText, int bgColorId, int textColorId, int
            cornerRadius, int measureExtraWidth) {
        // Same again, but the caller chooses both the corner radius and the extra width in dp. The
        // extra width is converted later, inside createDrawable.
        Drawable labelDrawable = null;
        try {
            DrawUtil.DrawProperty dp = DrawUtil.createDrawProperty();
            dp.setLabelBackgroundColor(BaseApplication.getContext().getResources().getColor(bgColorId));
            dp.setLabelTextColor(BaseApplication.getContext().getResources().getColor(textColorId));
            dp.setLabelCornerRadius(XesDensityUtils.dp2px(cornerRadius));
            dp.setLabelAutoMeasureWidth(true);
            dp.setLabelText(mText);
            dp.setLabelMeasureExtraWidth(measureExtraWidth);
            labelDrawable = DrawUtil.createDrawable(dp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return labelDrawable;
    }

    /**
     * Chainable settings for createDrawable(DrawProperty); every setter returns this. Colours
     * default to 0 and label to null, so a caller must at least set the label. The create
     * overloads never set the stroke colour, so it stays 0.
     */
    public static class DrawProperty {
        /*****
         * 以下是默认属性
         */
        //视觉参数
        int bgColor;//背景色
        int tColor;//文本字体颜色
        int stColor;//画笔颜色
        /**
         * tH, tW and tSz are in dp and are converted when the drawable is built. stW and cR are
         * passed through unchanged.
         */
        int tH = 16;//文本块高度
        int tW = 16;//每个元素宽度,也是文本块视觉效果的宽度
        int tSz = 11;//文本字体大小
        int stW = 2;//画笔宽度
        int cR = 4;//圆角
        /**
         * Given in dp; it is added to the measured width only when autoMeasure is true.
         */
        int measureExtraWidth;//额外的增加文本测量长度

        //特殊业务参数
        String label;//文本块显示的内容

        boolean autoMeasure = false;//自动测量长度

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
