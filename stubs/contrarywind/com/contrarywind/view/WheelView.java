// Stand-in for the contrarywind WheelView library (com.contrarywind): a vertical wheel that shows the items of its adapter around a centre line; dragging turns it, it settles on the nearest item and reports it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    public enum DividerType {
        FILL, WRAP
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isLoop = true;
    private int gravity = Gravity.CENTER;
    private float lineSpacingMultiplier = 1.6f;
    private DividerType dividerType = DividerType.FILL;
    private int itemsVisible = 7;
    private int selectedItem;
    /** Drag offset in pixels, positive when the wheel is pulled down. */
    private float dragOffset;
    private float lastY;
    private float downY;
    private float itemHeight;
    /** The two divider lines around the centre item. */
    private float firstLineY;
    private float secondLineY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(18f);
        paintOuterText.setColor(0xFFA8A8A8);
        paintCenterText.setColor(0xFF2A2A2A);
        paintIndicator.setColor(0xFFD5D5D5);
        paintIndicator.setStrokeWidth(1f * getResources().getDisplayMetrics().density);
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintOuterText.setTextSize(px);
        paintCenterText.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setDividerColor(int color) {
        paintIndicator.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenterText.setColor(color);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    /** How many items show at once (made odd so one sits in the centre). */
    public void setItemsVisibleCount(int count) {
        itemsVisible = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        selectedItem = 0;
        dragOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        int count = itemsCount();
        selectedItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenterText.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemHeight = itemHeight();
        firstLineY = (h - itemHeight) / 2f;
        secondLineY = firstLineY + itemHeight;
    }

    private String textAt(int index) {
        int count = itemsCount();
        if (count == 0) {
            return null;
        }
        if (isLoop) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        itemHeight = itemHeight();
        int width = getWidth();
        if (dividerType == DividerType.FILL) {
            canvas.drawLine(0, firstLineY, width, firstLineY, paintIndicator);
            canvas.drawLine(0, secondLineY, width, secondLineY, paintIndicator);
        } else {
            String center = textAt(selectedItem);
            float half = (center == null ? 0 : paintCenterText.measureText(center)) / 2f + itemHeight / 4f;
            canvas.drawLine(width / 2f - half, firstLineY, width / 2f + half, firstLineY, paintIndicator);
            canvas.drawLine(width / 2f - half, secondLineY, width / 2f + half, secondLineY, paintIndicator);
        }
        int shift = (int) (dragOffset / itemHeight);
        float rest = dragOffset - shift * itemHeight;
        int half = itemsVisible / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = textAt(selectedItem - shift + i);
            if (text == null) {
                continue;
            }
            float top = firstLineY + i * itemHeight + rest;
            boolean centre = Math.abs(top - firstLineY) < itemHeight / 2f;
            Paint paint = centre ? paintCenterText : paintOuterText;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = top + (itemHeight - (fm.descent - fm.ascent)) / 2f - fm.ascent;
            float textWidth = paint.measureText(text);
            float x;
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = getPaddingLeft();
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = width - getPaddingRight() - textWidth;
            } else {
                x = (width - textWidth) / 2f;
            }
            canvas.drawText(text, x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                clampOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(event.getY() - downY) < itemHeight / 4f) {
                    // a tap on an item above or below the centre turns the wheel to it
                    dragOffset = -(float) Math.floor((event.getY() - firstLineY) / itemHeight) * itemHeight;
                    clampOffset();
                }
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void clampOffset() {
        if (!isLoop) {
            int count = itemsCount();
            float max = selectedItem * itemHeight;
            float min = -(count - 1 - selectedItem) * itemHeight;
            dragOffset = Math.max(min, Math.min(max, dragOffset));
        }
    }

    private void settle() {
        int count = itemsCount();
        int steps = Math.round(dragOffset / itemHeight);
        int item = selectedItem - steps;
        item = isLoop ? ((item % count) + count) % count : Math.max(0, Math.min(count - 1, item));
        dragOffset = 0;
        boolean changed = item != selectedItem;
        selectedItem = item;
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(selectedItem);
        }
        if (!changed) {
            performClick();
        }
    }
}
