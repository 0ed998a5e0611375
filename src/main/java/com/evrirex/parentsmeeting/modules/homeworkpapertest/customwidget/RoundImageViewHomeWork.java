package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view drawn inside a circle (the record buttons of the voice topics).
 */
public class RoundImageViewHomeWork extends AppCompatImageView {

    private final Path clipPath = new Path();

    public RoundImageViewHomeWork(Context context) {
        super(context);
    }

    public RoundImageViewHomeWork(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageViewHomeWork(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
