/*
 * Scales a design-size canvas to fit the space the parent offers. onMeasure picks a size with the
 * designWidth:designHeight ratio from the measure specs and derives one scale factor. It then
 * measures each child either as its design size times that factor or, for children without design
 * sizes, as a FrameLayout would. onLayout recomputes the same factor and places design-sized
 * children at their scaled design offsets inside the centred canvas, and other children by
 * gravity. Both passes rely on every child carrying the nested LayoutParams, which the overridden
 * param methods ensure.
 */
package com.evrirex.parentsmeeting.modules.englishbook.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrirex.parentsmeeting.modules.englishbook.R;

/**
 * 按设计稿宽高比测量自身，并把设置了设计尺寸的子view按比例缩放、居中摆放
 */
public class DesignerLayout extends FrameLayout {
    /**
     * Design canvas size in pixels read from XML. When either is 0 the view measures to 0x0 and
     * lays out nothing. Otherwise only their ratio and their size relative to the measured size
     * matter.
     */
    private final int designWidth;
    private final int designHeight;

    public DesignerLayout(Context context) {
        this(context, null);
    }

    public DesignerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both attributes default to 0 when absent, which leaves the view in the 0x0 state; the
        // TypedArray is recycled at once since only the two values are kept.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DesignerLayout);
        designWidth = array.getDimensionPixelSize(R.styleable.DesignerLayout_designWidth, 0);
        designHeight = array.getDimensionPixelSize(R.styleable.DesignerLayout_designHeight, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (designWidth != 0 && designHeight != 0) {
            // Float division, so a 1024x768 design gives 1.333 rather than an integer 1.
            final float designRatio = (float) designWidth / (float) designHeight;
            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Each mode pair decides which dimension follows the spec and which is derived from
            // the ratio. EXACTLY in both keeps the offered size even if its ratio differs, and
            // onLayout absorbs the difference by centring.
            switch (widthMode) {
                case MeasureSpec.EXACTLY: {
                    switch (heightMode) {
                        case MeasureSpec.EXACTLY: {
                            break;
                        }
                        case MeasureSpec.AT_MOST: {
                            // Example: design 1024x768, width EXACTLY 1080 and height AT_MOST 2000
                            // gives min(810, 2000) = 810, so the view is 1080x810.
                            heightSize = Math.min((int) (widthSize / designRatio), heightSize);
                            break;
                        }
                        case MeasureSpec.UNSPECIFIED: {
                            heightSize = (int) (widthSize / designRatio);
                            break;
                        }
                    }
                    break;
                }
                case MeasureSpec.AT_MOST: {
                    switch (heightMode) {
                        case MeasureSpec.EXACTLY: {
                            break;
                        }
                        case MeasureSpec.AT_MOST: {
                            heightSize = Math.min((int) (widthSize / designRatio), heightSize);
                            // Both bounded: height is capped first, then width is recomputed from
                            // that height so the pair keeps the design ratio. Width 1000 and
                            // height 600 at 4:3 gives height min(750, 600) = 600 and width 800.
                            widthSize = (int) (heightSize * designRatio);
                            break;
                        }
                        case MeasureSpec.UNSPECIFIED: {
                            heightSize = (int) (widthSize / designRatio);
                            break;
                        }
                    }
                    break;
                }
                case MeasureSpec.UNSPECIFIED: {
                    switch (heightMode) {
                        case MeasureSpec.EXACTLY: {
                            widthSize = (int) (heightSize * designRatio);
                            break;
                        }
                        case MeasureSpec.AT_MOST: {
                            widthSize = (int) (heightSize * designRatio);
                            break;
                        }
                        case MeasureSpec.UNSPECIFIED: {
                            // With no constraint either way there is nothing to derive a size
                            // from, so the view collapses to 0x0 and the child loop below is
                            // skipped.
                            heightSize = 0;
                            widthSize = 0;
                            break;
                        }
                    }
                    break;
                }
            }
            setMeasuredDimension(widthSize, heightSize);
            // A zero dimension would make the ratio divide by zero, so children are measured only
            // when both sizes are positive.
            if (widthSize != 0 && heightSize != 0) {
                float scale;
                final float ratio = (float) widthSize / (float) heightSize;
                // The scale comes from the tighter dimension so the whole canvas fits: a box wider
                // than the design scales by height, a taller one by width. Example: 1200x600 with
                // a 1024x768 design has ratio 2 >= 1.333, so scale = 600 / 768 = 0.78125. onLayout
                // repeats this calculation and must stay in step with it.
                if (ratio >= designRatio) {
                    scale = (heightSize) / (float) (designHeight);
                } else {
                    scale = (widthSize) / (float) (designWidth);
                }
                final int childCount = getChildCount();
                final int childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
                final int childHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
                for (int i = 0; i < childCount; i++) {
                    final View child = getChildAt(i);
                    if (child.getVisibility() == GONE) {
                        continue;
                    }
                    // The cast holds because checkLayoutParams and generateLayoutParams convert
                    // every child's params to this class.
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    // A child counts as design-sized if either design dimension is set; the other
                    // then scales to 0. Padding and margins are ignored. Example: designWidth 200
                    // at scale 0.78125 gives an exact width of 156.
                    if (lp.designWidth > 0 || lp.designHeight > 0) {
                        final int childWidth = (int) (lp.designWidth * scale);
                        final int childHeight = (int) (lp.designHeight * scale);
                        child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                    } else {
                        int width;
                        int height;
                        // MATCH_PARENT gets the measured size minus padding and margins, clamped
                        // at 0. Other sizes go through getChildMeasureSpec against an exact spec
                        // of the whole measured size, as in a FrameLayout.
                        if (lp.width == LayoutParams.MATCH_PARENT) {
                            width = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft()
                                    - getPaddingRight() - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY);
                        } else {
                            width = getChildMeasureSpec(childWidthSpec, getPaddingLeft() + getPaddingRight() +
                                    lp.leftMargin + lp.rightMargin, lp.width);
                        }
                        if (lp.height == LayoutParams.MATCH_PARENT) {
                            height = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop()
                                    - getPaddingBottom() - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
                        } else {
                            height = getChildMeasureSpec(childHeightSpec, getPaddingTop() + getPaddingBottom() +
                                    lp.topMargin + lp.bottomMargin, lp.height);
                        }
                        child.measure(width, height);
                    }
                }
            }
        } else {
            // Without a design size the layout takes no space and its children are never measured.
            setMeasuredDimension(0, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (designWidth != 0 && designHeight != 0) {
            float scale;
            final int width = getMeasuredWidth();
            final int height = getMeasuredHeight();
            final float ratio = (float) width / (float) height;
            final float designRatio = (float) designWidth / (float) (designHeight);
            if (ratio >= designRatio) {
                scale = height / (float) (designHeight);
            } else {
                scale = width / (float) (designWidth);
            }
            // Offsets centre the scaled canvas in the view. In the 1200x600 example the canvas is
            // 800 wide, so leftOffset = (1200 - 800) / 2 = 200 and topOffset = 0. The float
            // difference is truncated to int before halving.
            int leftOffset = (int) (width - designWidth * scale) / 2;
            int topOffset = (int) (height - designHeight * scale) / 2;
            final int parentLeft = getPaddingLeft();
            final int parentRight = r - l - getPaddingRight();
            final int parentTop = getPaddingTop();
            final int parentBottom = b - t - getPaddingBottom();
            final int childCount = getChildCount();
            int childLeft, childTop;
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.designWidth > 0 || lp.designHeight > 0) {
                    // Design-sized children sit at their scaled design position measured from the
                    // canvas corner, with the size from onMeasure and no padding. designLeft 100
                    // in the example lands at 78 + 200 = 278.
                    childTop = (int) (lp.designTop * scale) + topOffset;
                    childLeft = (int) (lp.designLeft * scale) + leftOffset;
                    child.layout(childLeft, childTop,
                            childLeft + child.getMeasuredWidth(),
                            childTop + child.getMeasuredHeight());
                } else {
                    final int childWidth = child.getMeasuredWidth();
                    final int childHeight = child.getMeasuredHeight();
                    // -1 is FrameLayout's unset gravity; it falls back to top-start like a
                    // FrameLayout child.
                    int gravity = lp.gravity;
                    if (gravity == -1) {
                        gravity = Gravity.TOP | Gravity.START;
                    }
                    final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
                    // The mask keeps only the left/right/centre bits, so START and END take the
                    // LEFT and RIGHT branches. Bounds here come from the view's padding, not from
                    // the design canvas.
                    switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                        case Gravity.CENTER_HORIZONTAL:
                            childLeft = (parentRight - parentLeft - childWidth) / 2 +
                                    parentLeft + lp.leftMargin - lp.rightMargin;
                            break;
                        case Gravity.RIGHT:
                            childLeft = parentRight - childWidth - lp.rightMargin;
                            break;
                        case Gravity.LEFT:
                        default:
                            childLeft = parentLeft + lp.leftMargin;
                    }
                    switch (verticalGravity) {
                        case Gravity.CENTER_VERTICAL:
                            childTop = (parentBottom - parentTop - childHeight) / 2 +
                                    parentTop + lp.topMargin - lp.bottomMargin;
                            break;
                        case Gravity.BOTTOM:
                            childTop = parentBottom - childHeight - lp.bottomMargin;
                            break;
                        case Gravity.TOP:
                        default:
                            childTop = parentTop + lp.topMargin;
                    }
                    child.layout(childLeft, childTop,
                            childLeft + childWidth,
                            childTop + childHeight);
                }
            }
        }
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other param types makes ViewGroup pass them through
        // generateLayoutParams when a child is added. This lets measure and layout cast
        // unconditionally.
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the view and have no design size, so they are placed
        // by gravity.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Converted params keep width, height, margins and, for FrameLayout params, gravity. The
        // design fields stay 0, so such children are treated as ordinary ones.
        if (p instanceof FrameLayout.LayoutParams) {
            LayoutParams lp = new LayoutParams((MarginLayoutParams) p);
            lp.gravity = ((FrameLayout.LayoutParams) p).gravity;
            return lp;
        } else if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        /**
         * Child position and size on the design canvas, in the same pixel units as the parent's
         * design size, each multiplied by the shared scale. All default to 0.
         */
        public int designTop;
        public int designLeft;
        public int designWidth;
        public int designHeight;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.DesignerLayout_layout);
            designTop = a.getDimensionPixelSize(R.styleable.DesignerLayout_layout_childDesignTop, 0);
            designLeft = a.getDimensionPixelSize(R.styleable.DesignerLayout_layout_childDesignLeft, 0);
            designWidth = a.getDimensionPixelSize(R.styleable.DesignerLayout_layout_childDesignWidth, 0);
            designHeight = a.getDimensionPixelSize(R.styleable.DesignerLayout_layout_childDesignHeight, 0);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

}
