/*
 * Draws one text cell: a string with optional pinyin, colours and a background drawable.
 * drawString records the rectangle it drew in, and the layout and centre getters read that
 * rectangle, so they return 0 until the first drawString. drawPinyin centres the pinyin in its own
 * rectangle without recording it.
 */
package com.evrirex.ui.widget.chinese.font;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class TextLabel {

    protected boolean boolExtra;
    protected boolean visible;
    protected String string;
    protected String pinyin;
    protected int stringColor;
    protected int pinyinColor;
    protected Drawable image;
    /**
     * Shared by every label and reused as getPadding's output, so it only holds the latest call's
     * values.
     */
    static final Rect paddings = new Rect();

    protected int layoutL;
    protected int layoutT;
    protected int layoutR;
    protected int layoutB;

    public TextLabel(String string) {
        this(string, "");
    }

    /**
     * Null text becomes "", so string and pinyin are never null for measuring or drawing. Colours
     * start at 0, which the draw methods treat as keeping the paint's colour.
     */
    public TextLabel(String string, String pinyin) {
        if (pinyin == null) {
            pinyin = "";
        }
        if (string == null) {
            string = "";
        }
        this.string = string;
        this.pinyin = pinyin;
        this.visible = true;
    }

    public boolean getBoolExtra() {
        return boolExtra;
    }

    public void setBoolExtra(boolean bl) {
        boolExtra = bl;
    }

    public void setImage(Drawable img) {
        this.image = img;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setStringColor(int color) {
        this.stringColor = color;
    }

    public void setPinyinColor(int color) {
        this.pinyinColor = color;
    }

    public void setString(String string) {
        if (string == null) {
            string = "";
        }
        this.string = string;
    }

    public void setPinyin(String pinyin) {
        if (pinyin == null) {
            pinyin = "";
        }
        this.pinyin = pinyin;
    }

    public int getLayoutL() {
        return layoutL;
    }


    public int getLayoutT() {
        return layoutT;
    }

    public int getLayoutR() {
        return layoutR;
    }

    public int getLayoutB() {
        return layoutB;
    }

    public int getCenterX() {
        // Halving before adding avoids summing the two ints, but it can lose one: L 3, R 5 gives 1
        // + 2 = 3, not 4.
        return layoutL / 2 + layoutR / 2;
    }


    public int getCenterY() {
        return layoutT / 2 + layoutB / 2;
    }


    public String getString() {
        return string;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isChinese() {
        // Tests the whole string against one character in the range U+4E00 to U+9FA5, so only a
        // single ideograph passes.
        return string.matches("[\u4e00-\u9fa5]");
    }

    public boolean isSymbol() {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        // True when stripping all Unicode punctuation shortens the string, meaning at least one
        // punctuation character is present.
        int len = string.replaceAll("\\p{P}", "").length();
        return len != string.length();
    }


    public boolean nextLine() {
        // Only these exact strings count; "\r\n" does not.
        if (("\n").equals(string) || "\r".equals(string) || "\n\r".equals(string)) {
            return true;
        }
        return false;
    }

    /**
     * Horizontal padding of the drawable, or 0 when there is none.
     */
    public int getFontSpaceX() {
        int space = 0;
        if (image != null) {
            image.getPadding(paddings);
            space = paddings.left + paddings.right;
        }
        return space;
    }

    public int getFontSpaceY() {
        int space = 0;
        if (image != null) {
            image.getPadding(paddings);
            space = paddings.top + paddings.bottom;
        }
        return space;
    }


    /**
     * The drawable is drawn before the text so the text stays on top. A non-zero colour is set on
     * the caller's paint and remains after this call.
     */
    public void drawString(Canvas canvas, Paint paint, Rect rect) {
        if (image != null) {
            image.setBounds(rect);
            image.draw(canvas);
        }
        this.layoutL = rect.left;
        this.layoutT = rect.top;
        this.layoutR = rect.right;
        this.layoutB = rect.bottom;

        if (stringColor != 0) {
            paint.setColor(stringColor);
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        int areaWidth = rect.width();
        int areaHeight = rect.height();
        int measuredWidth = (int) paint.measureText(string);
        int offsetX = areaWidth / 2;
        int startX = rect.left + offsetX - measuredWidth / 2;
        // Centres the glyph box vertically, since fontMetrics.top is negative. With top 0, height
        // 100, metrics top -40 and bottom 10, the baseline is 50 - 5 + 20 = 65.
        int startY = (int) (rect.top + areaHeight / 2 - fontMetrics.bottom / 2 - fontMetrics.top / 2);
        canvas.drawText(string, 0, string.length(), startX, startY, paint);
    }

    /**
     * Uses the same centring as drawString but draws no drawable and leaves the recorded bounds
     * unchanged.
     */
    public void drawPinyin(Canvas canvas, Paint paint, Rect rect) {
        if (pinyinColor != 0) {
            paint.setColor(pinyinColor);
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int areaWidth = rect.width();
        int areaHeight = rect.height();

        int measuredWidth = (int) paint.measureText(pinyin);
        int offsetX = areaWidth / 2;
        int startX = rect.left + offsetX - measuredWidth / 2;
        int startY = (int) (rect.top + areaHeight / 2 - fontMetrics.bottom / 2 - fontMetrics.top / 2);
        canvas.drawText(pinyin, 0, pinyin.length(), startX, startY, paint);
    }
}
