package com.garrora.publish.monkeybook.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to rounded corners (or a circle), with an optional border. From XML (app
 * namespace): common_nice_is_circle, common_nice_corner_radius, common_nice_border_width,
 * common_nice_border_color. The attributes are looked up by name, so a layout without them keeps
 * a plain rectangle.
 */
public class NiceImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean isCircle;
    private float cornerRadius;
    private float borderWidth;
    private int borderColor = Color.WHITE;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        if (attrs != null) {
            TypedArray a = obtain(attrs, "common_nice_is_circle");
            if (a != null) {
                isCircle = a.getBoolean(0, false);
                a.recycle();
            }
            a = obtain(attrs, "common_nice_corner_radius");
            if (a != null) {
                cornerRadius = a.getDimension(0, 0f);
                a.recycle();
            }
            a = obtain(attrs, "common_nice_border_width");
            if (a != null) {
                borderWidth = a.getDimension(0, 0f);
                a.recycle();
            }
            a = obtain(attrs, "common_nice_border_color");
            if (a != null) {
                borderColor = a.getColor(0, Color.WHITE);
                a.recycle();
            }
        }
    }

    private TypedArray obtain(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        return id == 0 ? null : getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0f, 0f, getWidth(), getHeight());
        clipPath.reset();
        if (isCircle) {
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0f) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
