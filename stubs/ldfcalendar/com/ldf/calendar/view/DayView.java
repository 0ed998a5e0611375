// Stand-in for the ldf calendar library (com.ldf.calendar): a day cell drawn from a layout resource.
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;

public abstract class DayView extends RelativeLayout implements IDayRenderer {
    protected Day day;
    protected Context context;
    protected int layoutResource;
    private int cellWidth;
    private int cellHeight;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Sizes the view to its cell; subclasses fill in their views first. */
    @Override
    public void refreshContent() {
        measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void drawDay(Canvas canvas, Day day, int cellWidth, int cellHeight) {
        this.day = day;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        refreshContent();
        int save = canvas.save();
        canvas.translate(day.column * cellWidth + (cellWidth - getMeasuredWidth()) / 2f,
                day.row * cellHeight + (cellHeight - getMeasuredHeight()) / 2f);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
