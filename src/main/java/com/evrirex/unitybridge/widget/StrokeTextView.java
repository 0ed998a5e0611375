/*
 * Draws a text view's text as outlined lettering by painting it twice at the same point: first
 * with a stroke paint 8 pixels wide, then with a fill paint on top. All three constructors run
 * init(), so both paints exist before onDraw or setDynamicColor touch them. setDynamicColor swaps
 * both colors at runtime and requests a redraw. onDraw replaces the framework's own text drawing
 * rather than adding to it.
 */
package com.evrirex.unitybridge.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {

    private Paint textPaint;
    private Paint strokePaint;

    public StrokeTextView(Context context) {
        super(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(8);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
        strokePaint.setFakeBoldText(true);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#FFAE30"));
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
    }

    /**
     * Both strings go through Color.parseColor. If the stroke string fails to parse, the exception
     * is swallowed after the text color has already changed, and invalidate() is skipped.
     */
    public void setDynamicColor(String textColor, String strokeColor) {
        try {
            textPaint.setColor(Color.parseColor(textColor));
            strokePaint.setColor(Color.parseColor(strokeColor));
            invalidate();
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the two drawText calls below paint anything. The
        // paints take the view's text size on every draw, so setTextSize changes carry over.
        String text = getText().toString();
        textPaint.setTextSize(getTextSize());
        strokePaint.setTextSize(getTextSize());

        float textWidth = textPaint.measureText(text);
        // ascent() is negative, so this sum is small or negative. For example, ascent -30 and
        // descent 8 give -22; in a 100-pixel-tall view y becomes (100 + 22) / 2 = 61, which puts
        // the baseline below the midpoint so the glyphs sit roughly centered.
        float textHeight = textPaint.descent() + textPaint.ascent();
        float x = (getWidth() - textWidth) / 2;
        float y = (getHeight() - textHeight) / 2;

        // Stroke first, fill second: the fill covers the inner half of the stroke, leaving only an
        // outline around each letter.
        canvas.drawText(text, x, y, strokePaint);
        canvas.drawText(text, x, y, textPaint);
    }
}
