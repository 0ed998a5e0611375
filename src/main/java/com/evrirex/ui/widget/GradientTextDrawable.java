/*
 * Builds a drawable that paints a gradient background with one line of centred text on top, the
 * text filled with its own linear gradient and optionally outlined. Creator gathers the settings.
 * create checks that background colours and orientation are present, builds the drawable and, when
 * text is given, sizes its bounds to the text plus padding. draw paints the background through the
 * parent class, then the outline, then the gradient fill over it. getImageSpan wraps the result so
 * it can be placed inside text.
 */
package com.evrirex.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.style.ImageSpan;

public class GradientTextDrawable extends GradientDrawable {

    private final Paint textPaint;
    private final Paint strokePaint;
    private final String text;
    private final int[] textColors;
    private final int textAngle;
    private final float textSize;
    private final int strokeColor;
    private final float strokeWidth;
    private final int horizontalPadding;
    private final int verticalPadding;
    private final float cornerRadius;
    private final Typeface typeface;

    private GradientTextDrawable(Creator creator) {
        // Background colours and orientation go to the parent, which paints them in super.draw.
        super(creator.orientation, creator.colors);
        text = creator.text;
        textColors = creator.textColors;
        textAngle = creator.textAngle;
        textSize = creator.textSize;
        strokeColor = creator.strokeColor;
        strokeWidth = creator.strokeWidth;
        horizontalPadding = creator.horizontalPadding;
        verticalPadding = creator.verticalPadding;
        cornerRadius = creator.cornerRadius;
        typeface = creator.typeface;

        // Two paints share size and typeface: one fills the text, the other only strokes its
        // outline.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setSubpixelText(true);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setTextSize(textSize);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
        if (typeface != null) {
            strokePaint.setTypeface(typeface);
        }
        try {
            // setFlags replaces the whole flag set, so after it each paint carries only the
            // anti-aliasing and linear-text flags.
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG |
                    Paint.LINEAR_TEXT_FLAG);
            strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG |
                    Paint.LINEAR_TEXT_FLAG);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setCornerRadius(cornerRadius);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Null or empty text leaves only the background.
        if (text != null && text.length() > 0) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            float textWidth = bounds.width();
            int width = getBounds().width();
            int height = getBounds().height();
            // x centres the measured text width. y places the baseline so the middle of ascent and
            // descent lands on the vertical centre; ascent is negative.
            float x = (width - textWidth) / 2;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float y = height / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2;
            // The gradient endpoints lie on a line through the centre at textAngle degrees, each
            // half the diagonal away. For 100 by 50 the radius is about 55.9, and angle 0 puts the
            // start at x 105.9 and the end at x -5.9, so the first colour sits at the right. Angle
            // 90 puts it at the bottom, since canvas y grows downward.
            float radius = (float) Math.sqrt((width / 2f * (width / 2f))
                    + (height / 2f) * (height / 2f));
            float startX = (float) (width / 2f + radius * Math.cos(Math.toRadians(textAngle)));
            float startY = (float) (height / 2f + radius * Math.sin(Math.toRadians(textAngle)));
            float endX = (float) (width / 2f - radius * Math.cos(Math.toRadians(textAngle)));
            float endY = (float) (height / 2f - radius * Math.sin(Math.toRadians(textAngle)));

            // With null positions the colours are spread evenly; CLAMP extends the end colours
            // beyond the endpoints.
            LinearGradient shader = new LinearGradient(startX, startY, endX, endY,
                    textColors, null, Shader.TileMode.CLAMP);
            textPaint.setShader(shader);
            // The outline is drawn first so the fill covers its inner half and only the outer part
            // shows.
            canvas.drawText(text, x, y, strokePaint);// 描边
            canvas.drawText(text, x, y, textPaint);
        }
    }

    public static class Creator {
        private GradientDrawable.Orientation orientation;
        private int[] colors;
        private String text;
        private int[] textColors = {Color.WHITE};
        private int textAngle = 0; // 默认为0度
        /**
         * Text size is in pixels, as Paint.setTextSize expects; the default transparent stroke
         * leaves no visible outline.
         */
        private float textSize = 14; // 默认为14
        private int strokeColor = Color.TRANSPARENT; // 默认透明
        private float strokeWidth = 0.0f;//默认为0
        private int horizontalPadding = 0; // 默认为0
        private int verticalPadding = 0; // 默认为0
        private float cornerRadius = 0; // 默认为0
        private Typeface typeface;

        public Creator backgroundColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public Creator backgroundOrientation(GradientDrawable.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public Creator text(String text) {
            this.text = text;
            return this;
        }

        public Creator textColors(int[] textColors) {
            this.textColors = textColors;
            return this;
        }

        public Creator textAngle(int textAngle) {
            this.textAngle = textAngle;
            return this;
        }

        public Creator textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Creator strokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Creator strokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Creator horizontalPadding(int horizontalPadding) {
            this.horizontalPadding = horizontalPadding;
            return this;
        }

        public Creator verticalPadding(int verticalPadding) {
            this.verticalPadding = verticalPadding;
            return this;
        }

        public Creator cornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Creator typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /**
         * The measuring paint gets the same size and typeface as the drawing paints. For example,
         * text bounds of 40 by 12 with paddings 8 and 4 give bounds of 56 by 20. Without text the
         * bounds are not set here, so the caller must set them.
         */
        public GradientTextDrawable create() {
            if (colors == null || orientation == null) {
                throw new IllegalArgumentException("Background colors and orientation must be set.");
            } else {
                GradientTextDrawable gradientTextDrawable = new GradientTextDrawable(this);
                if (text != null) {
                    Paint paint = new Paint();
                    paint.setTextSize(textSize);
                    if (typeface != null) {
                        paint.setTypeface(typeface);
                    }
                    Rect bounds = new Rect();
                    paint.getTextBounds(text, 0, text.length(), bounds);
                    gradientTextDrawable.setBounds(0, 0, bounds.width() + horizontalPadding * 2,
                            bounds.height() + verticalPadding * 2);
                }
                return gradientTextDrawable;
            }
        }
    }

    /**
     * Wraps the drawable in CenterImageSpan so it can be set as a span on text.
     */
    public static ImageSpan getImageSpan(GradientTextDrawable drawable) {
        return new CenterImageSpan(drawable);
    }
}
