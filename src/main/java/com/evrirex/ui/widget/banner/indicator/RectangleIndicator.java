package com.evrirex.ui.widget.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.ui.widget.banner.listener.OnPageChangeListener;

/**
 * 矩形指示器：每页一个圆角短条，选中页更长更亮
 */
public class RectangleIndicator extends View implements OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float normalWidth;
    private final float selectedWidth;
    private final float height;
    private final float space;
    private int normalColor = 0x88FFFFFF;
    private int selectedColor = 0xFFFFFFFF;
    private int count;
    private int current;

    public RectangleIndicator(Context context) {
        this(context, null);
    }

    public RectangleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        normalWidth = 5 * density;
        selectedWidth = 10 * density;
        height = 3 * density;
        space = 4 * density;
    }

    /**
     * 数据条数或当前位置变化
     */
    public void onPageChanged(int count, int currentPosition) {
        this.count = count;
        this.current = currentPosition;
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        this.current = position;
        invalidate();
    }

    public void setIndicatorColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count <= 0 ? 0 : (int) (selectedWidth + (count - 1) * (normalWidth + space));
        setMeasuredDimension(width, (int) height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == current;
            float w = selected ? selectedWidth : normalWidth;
            paint.setColor(selected ? selectedColor : normalColor);
            rect.set(left, 0, left + w, height);
            canvas.drawRoundRect(rect, height / 2, height / 2, paint);
            left += w + space;
        }
    }
}
