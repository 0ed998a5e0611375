/*
 * Centers a text view's content when it has a left or top compound drawable. In onDraw it measures
 * the drawable, its padding and the text, then shifts the canvas by half of the space left over.
 * The normal text view drawing then runs on the shifted canvas.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }
    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Compound drawables come back in the order left, top, right, bottom. Only the left and
        // top slots are checked, and a left drawable takes precedence over a top one.
        Drawable[] drawables = getCompoundDrawables();

        if (drawables[0] != null) {//有左边的drawable
            Drawable leftDrawable = drawables[0];
            // Example: view width 300, text width 100, padding 8, icon width 32 gives contentWidth
            // 140, so the canvas moves (300 - 140) / 2 = 80 to the right.
            float len = getPaint().measureText(getText().toString());
            float contentWidth = len + getCompoundDrawablePadding() + leftDrawable.getIntrinsicWidth();
            //得到剩余宽度的一半就是需要平移的距离
            canvas.translate((getWidth() - contentWidth) / 2, 0);
        } else {
            //有上边的drawable
            if (drawables[1] != null) {
                Drawable topDrawable = drawables[1];
                Rect rect = new Rect();
                // The tight glyph bounds of the whole text give the text's height, so it does not
                // include the font's line spacing.
                getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), rect);
                float contentHeight = rect.height() + getCompoundDrawablePadding() + topDrawable.getIntrinsicHeight();
                //得到剩余高度的一半就是需要平移的距离
                canvas.translate(0, (getHeight() - contentHeight) / 2);
            }
        }

        // Drawing happens only after the translation, so both the drawable and the text are drawn
        // shifted.
        super.onDraw(canvas);
    }

}
