/*
 * Lays out children against a fixed design box (designWidth by designHeight) that is scaled
 * uniformly to fit inside the padded view and centred in it. onMeasure computes the shared
 * layoutScaled factor and sizes each visible child. onLayout reuses that factor to find the
 * centred box and place children: TYPE_SCALE children get their layout_width, layout_height and
 * margins multiplied by the factor and are placed within the box. Other children are measured and
 * placed like FrameLayout children against the padded area. Because onLayout reads layoutScaled,
 * onMeasure must run first.
 */
package com.evrirex.parentsmeeting.modules.iwriter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrirex.parentsmeeting.modules.iwriter.R;

public class ZoomerLayout extends FrameLayout {

    /**
     * Default layoutType: the child's size and margins are design values multiplied by the fit
     * scale.
     */
    public static final int TYPE_SCALE = 0;
    /**
     * The child is measured and positioned like an ordinary FrameLayout child, with no scaling.
     */
    public static final int TYPE_FRAME = 1;

    /**
     * Uniform factor from design units to pixels, written in onMeasure and read by onLayout and
     * layoutScale.
     */
    private float layoutScaled;
    /**
     * Design box size in pixels as read from the attributes; it is 0 when the attribute is absent,
     * which makes the view measure as 0 by 0.
     */
    private int designWidth;
    private int designHeight;

    public ZoomerLayout(Context context) {
        this(context, null);
    }

    public ZoomerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZoomerLayout);
        designWidth = typedArray.getDimensionPixelSize(R.styleable.ZoomerLayout_designWidth, 0);
        designHeight = typedArray.getDimensionPixelSize(R.styleable.ZoomerLayout_designHeight, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a positive design size no scale can be derived, so the view takes no space and
        // its children are left unmeasured.
        if (designWidth <= 0 || designHeight <= 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        // The spec sizes are taken whatever the mode, so wrap_content receives the full size the
        // parent offers.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        float scaleWidth = (measuredWidth - getPaddingLeft() - getPaddingRight()) / (float) designWidth;
        float scaleHeight = (measuredHeight - getPaddingTop() - getPaddingBottom()) / (float) designHeight;
        // Taking the smaller ratio keeps the whole design box visible. For example, 1080x1920
        // content against a 1080x1080 design gives ratios 1.0 and about 1.78, so the scale is 1.0
        // and the box has empty bands above and below it.
        layoutScaled = Math.min(scaleWidth, scaleHeight);
        int count = getChildCount();
        for (int index = 0; index < count; ++index) {
            View child = getChildAt(index);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ZoomerLayout.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            if (layoutParams.layoutType == TYPE_SCALE) {
                int childWidth = 0, childHeight = 0;
                // Only positive sizes are scaled, so match_parent, wrap_content and 0 all give a
                // zero-sized child. A layout_width of 200 at scale 0.5 becomes exactly 100 pixels.
                // Margins are not subtracted here; they are only scaled at layout time.
                if (layoutParams.width > 0) {
                    childWidth = (int) (layoutParams.width * layoutScaled);
                }
                if (layoutParams.height > 0) {
                    childHeight = (int) (layoutParams.height * layoutScaled);
                }
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            } else {
                // Frame children see the unscaled parent specs and their own unscaled margins.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int measuredWidth = getMeasuredWidth(), measuredHeight = getMeasuredHeight();
        int parentWidth = measuredWidth - getPaddingLeft() - getPaddingRight();
        int parentHeight = measuredHeight - getPaddingTop() - getPaddingBottom();
        // The cast applies to the pixel gap before it is halved, so the box is centred within the
        // padding. With the 1080x1920 example, top = 0 + 840/2 = 420 and bottom = 1920 - 420 =
        // 1500, while left stays 0 and right stays 1080.
        left = getPaddingLeft() + (int) (parentWidth - designWidth * layoutScaled) / 2;
        top = getPaddingTop() + (int) (parentHeight - designHeight * layoutScaled) / 2;
        right = measuredWidth - getPaddingRight() - (int) (parentWidth - designWidth * layoutScaled) / 2;
        bottom = measuredHeight - getPaddingBottom() - (int) (parentHeight - designHeight * layoutScaled) / 2;
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ZoomerLayout.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            if (layoutParams.layoutType == TYPE_SCALE) {
                layoutScale(child, left, right, top, bottom);
            } else {
                layoutFrame(child);
            }
        }
    }

    /**
     * Positions a scaled child inside the centred design box given by the four edges. It uses the
     * child's already scaled measured size, and scales the margins by the same factor.
     */
    protected void layoutScale(View child, int left, int right, int top, int bottom) {
        ZoomerLayout.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
        int measuredWidth = child.getMeasuredWidth(), measuredHeight = child.getMeasuredHeight();
        int gravity = layoutParams.gravity;
        // -1 is FrameLayout's unspecified gravity, so such children sit at the top-left of the
        // box.
        if (gravity == -1) {
            gravity = Gravity.TOP | Gravity.LEFT;
        }
        // Masking keeps only the axis bits, so START and END reduce to their LEFT and RIGHT bits
        // without the relative-direction flag.
        final int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int x, y;
        int topMargin = (int) (layoutParams.topMargin * layoutScaled);
        int leftMargin = (int) (layoutParams.leftMargin * layoutScaled);
        int bottomMargin = (int) (layoutParams.bottomMargin * layoutScaled);
        int rightMargin = (int) (layoutParams.rightMargin * layoutScaled);
        switch (horizontalGravity) {
            case Gravity.CENTER_HORIZONTAL:
                // Centring shifts the child by the difference between its left and right margins.
                // For example, a box spanning 0..1080 and a child 200 wide with no margins gives x
                // = 440.
                x = left + (right - left - measuredWidth) / 2 + leftMargin - rightMargin;
                break;
            case Gravity.RIGHT:
                x = right - measuredWidth - rightMargin;
                break;
            case Gravity.LEFT:
            default:
                x = left + leftMargin;
        }
        switch (verticalGravity) {
            case Gravity.CENTER_VERTICAL:
                y = top + (bottom - top - measuredHeight) / 2 + topMargin - bottomMargin;
                break;
            case Gravity.BOTTOM:
                y = bottom - measuredHeight - bottomMargin;
                break;
            case Gravity.TOP:
            default:
                y = top + topMargin;
        }
        child.layout(x, y, x + measuredWidth, y + measuredHeight);
    }

    /**
     * Places a frame child inside the padded area of the whole view with its raw margins, ignoring
     * the design box and the scale.
     */
    protected void layoutFrame(View child) {
        ZoomerLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final int childWidth = child.getMeasuredWidth();
        final int childHeight = child.getMeasuredHeight();
        final int parentTop = getPaddingTop();
        final int parentLeft = getPaddingLeft();
        final int parentRight = getMeasuredWidth() - getPaddingRight();
        final int parentBottom = getMeasuredHeight() - getPaddingBottom();
        int gravity = lp.gravity;
        if (gravity == -1) {
            // START masks to its LEFT bits below, so this default behaves like TOP|LEFT.
            gravity = Gravity.TOP | Gravity.START;
        }
        final int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int x, y;
        switch (horizontalGravity) {
            case Gravity.CENTER_HORIZONTAL:
                x = parentLeft + (parentRight - parentLeft - childWidth) / 2 + lp.leftMargin - lp.rightMargin;
                break;
            case Gravity.RIGHT:
                x = parentRight - childWidth - lp.rightMargin;
                break;
            case Gravity.LEFT:
            default:
                x = parentLeft + lp.leftMargin;
        }
        switch (verticalGravity) {
            case Gravity.CENTER_VERTICAL:
                y = parentTop + (parentBottom - parentTop - childHeight) / 2 + lp.topMargin - lp.bottomMargin;
                break;
            case Gravity.BOTTOM:
                y = parentBottom - childHeight - lp.bottomMargin;
                break;
            case Gravity.TOP:
            default:
                y = parentTop + lp.topMargin;
        }
        child.layout(x, y, x + childWidth, y + childHeight);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params type makes ViewGroup.addView convert the params through
        // generateLayoutParams(ViewGroup.LayoutParams) before the child is added.
        return p instanceof ZoomerLayout.LayoutParams;
    }

    @Override
    public ZoomerLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ZoomerLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // FrameLayout params keep their margins and gravity, other margin params keep their
        // margins, and plain params keep only width and height. Every conversion leaves layoutType
        // at TYPE_SCALE.
        if (p instanceof FrameLayout.LayoutParams) {
            ZoomerLayout.LayoutParams lp = new ZoomerLayout.LayoutParams((MarginLayoutParams) p);
            lp.gravity = ((FrameLayout.LayoutParams) p).gravity;
            return lp;
        } else if (p instanceof MarginLayoutParams) {
            return new ZoomerLayout.LayoutParams((MarginLayoutParams) p);
        }
        return new ZoomerLayout.LayoutParams(p);
    }

    @Override
    protected ZoomerLayout.LayoutParams generateDefaultLayoutParams() {
        // Zero width and height mean that a child added without params measures to 0 by 0 under
        // the default TYPE_SCALE.
        return new ZoomerLayout.LayoutParams(0, 0);
    }

    /**
     * Returns the child's horizontal centre in parent coordinates divided by its width. For
     * example, left 100 and width 200 gives (100 + 100) / 200 = 1.0. The value is meaningful only
     * after layout and with a non-zero width.
     */
    protected float getCenterXAspect(View child) {
        int measuredWidth = child.getMeasuredWidth();
        return ((float) ((child.getLeft() + measuredWidth / 2)) / measuredWidth);
    }

    protected float getCenterYAspect(View child) {
        int measuredHeight = child.getMeasuredHeight();
        return ((float) ((child.getTop() + measuredHeight / 2)) / measuredHeight);
    }

    /**
     * Adds layoutType to the FrameLayout params. When layoutType is TYPE_SCALE, the width, height
     * and margins are treated as design pixels.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        public int layoutType = TYPE_SCALE;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }

        public LayoutParams(@NonNull Context c, @Nullable AttributeSet attrs) {
            super(c, attrs);
            TypedArray typedArray = c.obtainStyledAttributes(attrs, R.styleable.ZoomerLayout_Layout);
            // Any value other than TYPE_SCALE falls into the frame branch of onMeasure and
            // onLayout, not only TYPE_FRAME.
            layoutType = typedArray.getInt(R.styleable.ZoomerLayout_Layout_layoutType, TYPE_SCALE);
            typedArray.recycle();
        }

        public LayoutParams(@NonNull ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(@NonNull MarginLayoutParams source) {
            super(source);
        }
    }
}
