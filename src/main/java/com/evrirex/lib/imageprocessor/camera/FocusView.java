package com.evrirex.lib.imageprocessor.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;

/**
 * 对焦框：移到触点处，对焦时缩放，对上焦变绿、没对上变红
 */
public class FocusView extends View {
    private static final int COLOR_FOCUSING = Color.WHITE;
    private static final int COLOR_SUCCESS = Color.GREEN;
    private static final int COLOR_FAIL = Color.RED;
    private static final long ANIM_DURATION = 300;

    /** 最近一次对焦是否成功 */
    public boolean isFocus;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(COLOR_FOCUSING);
    }

    /**
     * 回到初始状态：未对焦、白色、隐藏
     */
    public void initView() {
        isFocus = false;
        mPaint.setColor(COLOR_FOCUSING);
        clearAnimation();
        setVisibility(INVISIBLE);
        invalidate();
    }

    /**
     * 把框的中心移到父布局坐标 point 处
     */
    public void transferTouchPoint(Point point) {
        int width = getWidth() > 0 ? getWidth() : getLayoutParams() != null ? getLayoutParams().width : 0;
        int height = getHeight() > 0 ? getHeight() : getLayoutParams() != null ? getLayoutParams().height : 0;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.leftMargin = point.x - width / 2;
            mlp.topMargin = point.y - height / 2;
            setLayoutParams(mlp);
        } else {
            setX(point.x - width / 2f);
            setY(point.y - height / 2f);
        }
    }

    /**
     * 开始对焦：显示为白色并由大缩到原大小
     */
    public void startAnimation() {
        isFocus = false;
        mPaint.setColor(COLOR_FOCUSING);
        setVisibility(VISIBLE);
        invalidate();
        ScaleAnimation animation = new ScaleAnimation(1.3f, 1f, 1.3f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(ANIM_DURATION);
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    /**
     * 对焦结束
     */
    public void finishFocused(boolean success) {
        isFocus = success;
        mPaint.setColor(success ? COLOR_SUCCESS : COLOR_FAIL);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mPaint);
    }
}
