// Stand-in for the ldf calendar library (com.ldf.calendar): draws one day cell.
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {
    void refreshContent();

    /** Draws {@code day} into its cell of {@code cellWidth} x {@code cellHeight}. */
    void drawDay(Canvas canvas, Day day, int cellWidth, int cellHeight);

    IDayRenderer copy();
}
