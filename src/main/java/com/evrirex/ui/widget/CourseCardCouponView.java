/*
 * Draws a coupon-style outline around the child views of a LinearLayout: a rounded rectangle with
 * a semicircular notch cut into the middle of each side edge. The constructor reads stroke colour,
 * stroke width, corner radius and notch radius from XML, falling back to dp defaults converted to
 * pixels, then configures one stroke paint. onDraw traces the border clockwise from the top-left
 * corner.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.evrirex.ui.component.R;

public class CourseCardCouponView extends LinearLayout {

    private static final int DEFAULT_STROKE_WIDTH = 1;
    private static final int DEFAULT_STROKE_COLOR = 0xff000000;
    private static final int DEFAULT_CORNER_RADIUS = 2;
    private static final int DEFAULT_CIRCLE_RADIUS = 4;

    private int strokeColor;
    private float strokeWidth;
    private float cornerRadius;
    private float circleRadius;

    private Paint paint;

    public CourseCardCouponView(Context context) {
        this(context, null);
    }

    public CourseCardCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseCardCouponView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroups skip onDraw by default; without this call the outline would never be drawn.
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CourseCardCouponView, defStyle, 0);

        strokeColor = a.getColor(R.styleable.CourseCardCouponView_cv_stroke_color, DEFAULT_STROKE_COLOR);
        // Defaults are given in dp and converted, e.g. on a density-3 screen 1 dp becomes 3 px, 2
        // dp becomes 6 px and 4 dp becomes 12 px.
        strokeWidth = a.getDimensionPixelSize(R.styleable.CourseCardCouponView_cv_stroke_width, (int) dp2px(DEFAULT_STROKE_WIDTH));
        cornerRadius = a.getDimensionPixelSize(R.styleable.CourseCardCouponView_cv_corner_radius, (int) dp2px(DEFAULT_CORNER_RADIUS));
        circleRadius = a.getDimensionPixelSize(R.styleable.CourseCardCouponView_cv_circle_radius, (int) dp2px(DEFAULT_CIRCLE_RADIUS));

        a.recycle();
        paint = new Paint();
        setPaint();

    }

    private void setPaint() {
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();

        // Inset every edge by half the stroke so the centred stroke stays fully inside the view
        // bounds instead of being half clipped.
        float left = strokeWidth / 2;
        float top = left;
        float right = width - strokeWidth / 2;
        float bottom = height - strokeWidth / 2;

        //左上角
        canvas.drawArc(left, top, left + 2 * cornerRadius, top + 2 * cornerRadius, 180, 90, false, paint);
        //上边线
        canvas.drawLine(left + cornerRadius, top, right - cornerRadius, top, paint);
        //右上角
        canvas.drawArc(right - 2 * cornerRadius, top, right, top + 2 * cornerRadius, 270, 90, false, paint);
        //右边
        canvas.drawLine(right, top + cornerRadius, right, height / 2 - circleRadius, paint);
        // Circle centred on the right edge at mid-height, sweeping 180 degrees from 90 (bottom)
        // through 180 (left), so the notch bulges into the card.
        canvas.drawArc(right - circleRadius, height / 2 - circleRadius, right + circleRadius, height / 2 + circleRadius, 90, 180, false, paint);
        // height - cornerRadius - strokeWidth / 2 equals bottom - cornerRadius, where the
        // bottom-right corner arc begins.
        canvas.drawLine(right, height / 2 + circleRadius, right, height - cornerRadius - strokeWidth / 2, paint);
        //右下角
        canvas.drawArc(right - 2 * cornerRadius, bottom - 2 * cornerRadius, right, bottom, 0, 90, false, paint);
        //下边线
        canvas.drawLine(left + cornerRadius, bottom, right - cornerRadius, bottom, paint);
        //左下角
        canvas.drawArc(left, bottom - 2 * cornerRadius, left + 2 * cornerRadius, bottom, 90, 90, false, paint);
        //左边
        canvas.drawLine(left, height / 2 + circleRadius, left, height - cornerRadius - strokeWidth / 2, paint);
        // Mirror of the right notch: starting at 270 (top) and sweeping through 0 (right) so this
        // notch also bulges inward.
        canvas.drawArc(left - circleRadius, height / 2 - circleRadius, left + circleRadius, height / 2 + circleRadius, 270, 180, false, paint);
        canvas.drawLine(left, top + cornerRadius, left, height / 2 - circleRadius, paint);

    }

    /**
     * Converts dp to pixels using the current display density.
     */
    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
