package com.evrirex.parentsmeeting.modules.livebusiness.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a number; jumpNumber adds one and flips the digits that change: the old digit moves up
 * (at most maxMoveHeight) and fades out while the new one comes up from below into its place.
 */
public class NumberFlipView extends View {

    private static final long FLIP_DURATION = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;
    private int oldNumber;
    private float maxMoveHeight;
    /** 0 at the start of a flip, 1 when the new number stands in place */
    private float progress = 1f;
    private ValueAnimator flipAnimator;

    public NumberFlipView(Context context) {
        this(context, null);
    }

    public NumberFlipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberFlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 15);
        paint.setFakeBoldText(true);
    }

    public void setFontSize(float px) {
        paint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setMaxMoveHeight(float px) {
        maxMoveHeight = px;
        invalidate();
    }

    /** Shows the number at once, ending any flip. */
    public void setNumber(int number) {
        cancelFlip();
        this.number = number;
        oldNumber = number;
        progress = 1f;
        requestLayout();
        invalidate();
    }

    public int getNumber() {
        return number;
    }

    /** Adds one and flips the changed digits; a flip still running ends at its number first. */
    public void jumpNumber() {
        cancelFlip();
        oldNumber = number;
        number = number + 1;
        progress = 0f;
        if (String.valueOf(number).length() != String.valueOf(oldNumber).length()) {
            requestLayout();
        }
        flipAnimator = ValueAnimator.ofFloat(0f, 1f);
        flipAnimator.setDuration(FLIP_DURATION);
        flipAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        flipAnimator.start();
    }

    private void cancelFlip() {
        if (flipAnimator != null) {
            flipAnimator.removeAllUpdateListeners();
            flipAnimator.cancel();
            flipAnimator = null;
        }
        progress = 1f;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFlip();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(String.valueOf(number))) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String newText = String.valueOf(number);
        String oldText = String.valueOf(oldNumber);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = getPaddingTop() - fm.ascent;
        float x = getPaddingLeft();
        // Digits are matched from the right, so 99 -> 100 flips every digit and 12 -> 13 only the last.
        int offset = newText.length() - oldText.length();
        for (int i = 0; i < newText.length(); i++) {
            String digit = newText.substring(i, i + 1);
            int oldIndex = i - offset;
            String oldDigit = oldIndex >= 0 && oldIndex < oldText.length() ? oldText.substring(oldIndex, oldIndex + 1) : "";
            float digitWidth = paint.measureText(digit);
            if (progress >= 1f || digit.equals(oldDigit)) {
                paint.setAlpha(255);
                canvas.drawText(digit, x, baseline, paint);
            } else {
                float move = maxMoveHeight * progress;
                if (oldDigit.length() > 0) {
                    paint.setAlpha((int) (255 * (1f - progress)));
                    canvas.drawText(oldDigit, x, baseline - move, paint);
                }
                paint.setAlpha((int) (255 * progress));
                canvas.drawText(digit, x, baseline + maxMoveHeight - move, paint);
            }
            x += digitWidth;
        }
        paint.setAlpha(255);
    }
}
