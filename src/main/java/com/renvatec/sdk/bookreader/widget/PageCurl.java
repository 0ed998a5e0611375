/*
 * A FrameLayout that holds a left and a right bitmap, touch-tracking fields, shadow gradients and
 * a dimming paint. Nearly all of its behaviour is forwarded to JniLib1747814368 calls that pass
 * this view, any arguments and an integer. These calls cover touch dispatch, drawing, inflation,
 * the Consumer callback, setState and dp2px. The constructor prepares the fields those calls can
 * read. It sets the shadow widths, the light paint, and a paint whose ColorMatrix filter lowers
 * colour and alpha. The gradient drawables are static, so every instance shares them.
 */
package com.renvatec.sdk.bookreader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.fort.andJni.JniLib1747814368;

public class PageCurl extends FrameLayout implements Consumer<Boolean> {
    private static final String TAG = "PageCurl";
    private static final boolean DEBUG = false;

    private Bitmap rightBitmap;
    private Bitmap leftBitmap;
    private boolean mIsForeground;
    private final Matrix mMatrix = new Matrix();

    private float startX = 0;
    private float startY = 0;
    private float mPercent;
    private float multi;
    private ClickReadPhotoView leftClickReadView;
    private ClickReadPhotoView rightClickReadView;
    /**
     * The platform's scaled touch slop, in pixels, for this device: how far a pointer may move
     * before the move counts as a scroll.
     */
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_HORIZONTAL = -1;
    private static final int STATE_VERTICAL = 1;
    /**
     * Starts at STATE_DEFAULT (0); the other values are -1 for horizontal and 1 for vertical.
     */
    private int state = STATE_DEFAULT;
    private boolean parentCanConsumer = false;

    private final Paint paint = new Paint();

    // 阴影左
    private static final GradientDrawable shadowLeft;
    // 阴影右
    private static final GradientDrawable shadowRight;
    // 阴影中间
    private static final GradientDrawable shadowCurlRight;
    // 阴影左宽度
    private final int shadowWidthLeft;
    // 阴影右宽度
    private final int shadowWidthRight;
    // 阴影中间宽度
    private final int shadowWidthCurl;

    // 渐变颜色1
    private static final int[] gradientColors1 = new int[]{0xCECECE, 0x804D4D4D};
    // 渐变颜色2
    private static final int[] gradientColors2 = new int[]{0x333333, 0x01333333, 0x03333333, 0x07FFFFFF, 0x63333333};

    static {
        // The left and right shadows use the same colours in opposite directions, so each one
        // mirrors the other.
        shadowLeft = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors1);
        shadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shadowRight = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, gradientColors1);
        shadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        shadowCurlRight = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors2);
        shadowCurlRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    public PageCurl(@NonNull Context context) {
        this(context, null);
    }

    public PageCurl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageCurl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The colour is opaque light grey, and setTextSize takes raw pixels here, not scaled
        // units.
        paint.setColor(0xFFEEEEEE);
        paint.setTextSize(16);
        // The widths are worked out once, through dp2px, and the int cast drops any fraction.
        shadowWidthLeft = (int) dp2px(context, 30);
        shadowWidthRight = (int) dp2px(context, 30);
        shadowWidthCurl = (int) dp2px(context, 20);

        // The static array is already set when any constructor runs, so it can be read here even
        // though it is declared below.
        ColorMatrix arrayColorMatrix = new ColorMatrix();
        arrayColorMatrix.set(array);
        ColorMatrixColorFilter arrayColorMatrixColorFilter = new ColorMatrixColorFilter(arrayColorMatrix);
        mPaint = new Paint();
        mPaint.setColorFilter(arrayColorMatrixColorFilter);
        mBackRect = new Rect();
    }

    /**
     * The rows of this 4x5 ColorMatrix give R' = 0.55R + 80, G' = 0.55G + 80, B' = 0.55B + 80 and
     * A' = 0.2A. For example, a channel of 255 becomes 220.25, a channel of 0 becomes 80, and an
     * alpha of 255 becomes 51.
     */
    private static final float array[] = new float[]{
            0.55f, 0f, 0f, 0f, 80.0f,
            0f, 0.55f, 0f, 0f, 80.0f,
            0f, 0f, 0.55f, 0f, 80.0f,
            0f, 0f, 0f, 0.2f, 0f};

    /**
     * Any draw call made with this paint passes through the colour filter built in the
     * constructor.
     */
    private final Paint mPaint;
    private final Rect mBackRect;


    /**
     * The result comes from the JniLib1747814368 call, with the context and the value passed
     * straight through.
     */
    static int dp2px(Context context, float dpValue) {
        return JniLib1747814368.cI(context, dpValue, 793);
    }

    private void findConsumerContainer(ViewGroup viewGroup) {
    }

    /**
     * Consumer<Boolean> entry point; the boolean is passed on unchanged.
     */
    @Override
    public void accept(Boolean aBoolean) {
        JniLib1747814368.cV(this, aBoolean, 788);
    }

    /**
     * The boolean returned by the call tells the view system whether this view consumed the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return JniLib1747814368.cZ(this, ev, 789);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        JniLib1747814368.cV(this, canvas, 790);
    }

    @Override
    protected void onFinishInflate() {
        JniLib1747814368.cV(this, 791);
    }

    /**
     * The foreground flag and the percent are forwarded together in a single call.
     */
    public void setState(boolean isForeground, float percent) {
        JniLib1747814368.cV(this, isForeground, percent, 792);
    }
}
