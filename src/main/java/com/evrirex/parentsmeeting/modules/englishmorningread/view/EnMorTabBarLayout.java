/*
 * Splits this view's inner width into spaceCount equal cells and places each child in the cell
 * named by its spaceIndex layout parameter, aligned inside that cell by its own gravity. onMeasure
 * sizes children using one cell's width and the full inner height, and sizes this view from the
 * summed child widths and the tallest child. onLayout places each child within its cell, using the
 * vertical and horizontal gravity separately. The LayoutParams subclass carries spaceIndex and
 * gravity, read from XML, and the generateLayoutParams overloads keep those values when params are
 * converted.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.evrirex.parentsmeeting.modules.englishmorningread.R;

public class EnMorTabBarLayout extends ViewGroup {
    /**
     * Read from XML with a default of 0; at 0, onMeasure treats the whole inner width as a single
     * cell and onLayout places no children at all.
     */
    private int spaceCount = 0;

    public EnMorTabBarLayout(Context context) {
        this(context, null);
    }

    public EnMorTabBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnMorTabBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabBarLayout_Layout_enmor);
        spaceCount = a.getInt(R.styleable.TabBarLayout_Layout_enmor_spaceCount_enmor, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();
        int maxWidth = widthSpecSize - getPaddingLeft() - getPaddingRight();
        // For a width of 360, no padding and spaceCount 4, each cell is 90 px wide.
        int spaceWidth = maxWidth;
        if (spaceCount > 0) {
            spaceWidth /= spaceCount;
        }
        int maxHeight = 0;
        int totalWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // The cast relies on checkLayoutParams and generateLayoutParams having converted every
            // child's params to this class.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() != View.GONE) {
                int widthMode;
                int widthSize;
                int heightMode;
                int heightSize;
                // A fixed pixel width is used exactly. MATCH_PARENT under an exact parent fills
                // one cell minus margins. Other cases get at most one cell, unless the parent is
                // unspecified, in which case the child is unconstrained.
                if (lp.width > 0) {
                    widthMode = MeasureSpec.EXACTLY;
                    widthSize = lp.width;
                } else if (widthSpecMode == MeasureSpec.EXACTLY && lp.width == LayoutParams.MATCH_PARENT) {
                    widthMode = MeasureSpec.EXACTLY;
                    widthSize = Math.max(0, spaceWidth - lp.leftMargin - lp.rightMargin);
                } else if (widthSpecMode != MeasureSpec.UNSPECIFIED) {
                    widthMode = MeasureSpec.AT_MOST;
                    widthSize = Math.max(0, spaceWidth - lp.leftMargin - lp.rightMargin);
                } else {
                    widthMode = MeasureSpec.UNSPECIFIED;
                    // Integer.MAX_VALUE >> 2 still fits in the 30-bit size field of a MeasureSpec,
                    // so it works as a large cap without overflowing into the mode bits.
                    widthSize = Integer.MAX_VALUE >> 2;
                }
                // Height rules follow the width rules, but they use the full inner height rather
                // than a cell.
                if (lp.height > 0) {
                    heightMode = MeasureSpec.EXACTLY;
                    heightSize = lp.height;
                } else if (heightSpecMode == MeasureSpec.EXACTLY && lp.height == LayoutParams.MATCH_PARENT) {
                    heightMode = MeasureSpec.EXACTLY;
                    heightSize = Math.max(0, heightSpecSize - getPaddingTop() - getPaddingBottom() - lp.topMargin
                            - lp.bottomMargin);
                } else if (heightSpecMode != MeasureSpec.UNSPECIFIED) {
                    heightMode = MeasureSpec.AT_MOST;
                    heightSize = Math.max(0, heightSpecSize - getPaddingTop() - getPaddingBottom() - lp.topMargin
                            - lp.bottomMargin);
                } else {
                    heightMode = MeasureSpec.UNSPECIFIED;
                    heightSize = Integer.MAX_VALUE >> 2;
                }
                child.measure(MeasureSpec.makeMeasureSpec(widthSize, widthMode),
                        MeasureSpec.makeMeasureSpec(heightSize, heightMode));
                // Widths are summed as if the children sat side by side, even though onLayout
                // places them by cell, so an AT_MOST parent can be measured narrower than
                // spaceCount full cells.
                totalWidth += lp.leftMargin + lp.rightMargin + child.getMeasuredWidth();
                maxHeight = Math.max((lp.topMargin + lp.bottomMargin) + child.getMeasuredHeight(), maxHeight);
            }
        }
        // An EXACTLY width keeps the spec size; AT_MOST shrinks to the children plus padding but
        // never grows past the spec; UNSPECIFIED takes the children plus padding.
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            totalWidth = getPaddingLeft() + getPaddingRight() + totalWidth;
            widthSpecSize = Math.min(widthSpecSize, totalWidth);
        } else if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
            totalWidth += getPaddingLeft();
            totalWidth += getPaddingRight();
            widthSpecSize = totalWidth;
        }
        // The height is the tallest child with its margins plus vertical padding, capped by the
        // spec under AT_MOST.
        if (heightSpecMode == MeasureSpec.AT_MOST) {
            totalHeight = getPaddingTop() + getPaddingBottom() + maxHeight;
            heightSpecSize = Math.min(heightSpecSize, totalHeight);
        } else if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
            totalHeight = maxHeight + getPaddingTop() + getPaddingBottom();
            heightSpecSize = totalHeight;
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (spaceCount <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int count = getChildCount();
        int inLeft = getPaddingLeft();
        int inWidth = width - inLeft - getPaddingRight();
        // The cell width is recomputed from the measured width, so it matches what onMeasure used
        // only when the measured width equals the width spec size.
        int spaceWidth = inWidth / spaceCount;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            int gravity = lp.gravity;
            // -1 is UNSPECIFIED_GRAVITY; such children default to the top-start corner of their
            // cell.
            if (gravity == -1) {
                gravity = Gravity.TOP | Gravity.START;
            }

            int layoutDirection = ViewCompat.getLayoutDirection(this);
            // Turns START and END into LEFT and RIGHT for the current layout direction, so the
            // horizontal switch below only has to handle absolute sides.
            final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
            final int verticalGravity = absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK;

            int childLeft;
            int childTop;
            switch (verticalGravity) {
                case Gravity.CENTER_VERTICAL:
                    // For a height of 100, no padding, a child 40 tall and no top margin, childTop
                    // is (100 - 40) / 2 = 30.
                    childTop = ((height - getPaddingTop() - getPaddingBottom() - childHeight) / 2) +
                            getPaddingTop() + lp.topMargin;
                    break;
                case Gravity.BOTTOM:
                    childTop = height - getPaddingBottom() - lp.bottomMargin -
                            childHeight;
                    break;
                case Gravity.TOP:
                default:
                    childTop = getPaddingTop() + lp.topMargin;
                    break;
            }
            // spaceIndex is not checked against spaceCount; an index of spaceCount or more places
            // the child past the right edge of the inner width.
            int left = inLeft + lp.spaceIndex * spaceWidth;
            int right = inLeft + (lp.spaceIndex + 1) * spaceWidth;
            // Each bound is halved before adding, which can come out 1 px low: for left 91 and
            // right 181 this gives 45 + 90 = 135, not 136.
            int center = (left / 2) + (right / 2);
            switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    // The left margin moves the child right and the right margin moves it left, in
                    // every horizontal case.
                    childLeft = center - childWidth / 2 + lp.leftMargin
                            - lp.rightMargin;
                    break;

                case Gravity.RIGHT:
                    childLeft = right - childWidth - lp.rightMargin
                            + lp.leftMargin;
                    break;

                case Gravity.LEFT:
                default:
                    childLeft = left + lp.leftMargin - lp.rightMargin;
                    break;
            }
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params type is rejected here, so ViewGroup converts it through
        // generateLayoutParams(ViewGroup.LayoutParams).
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children added without params get MATCH_PARENT in both directions, which under an
        // exact-size parent fills one cell in width and the full inner height.
        return new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            LayoutParams lp = new LayoutParams((LayoutParams) p);
            // The MarginLayoutParams copy constructor copies the size and margins but not these
            // two fields, so they are copied by hand.
            lp.spaceIndex = ((LayoutParams) p).spaceIndex;
            lp.gravity = ((LayoutParams) p).gravity;
            return lp;
        } else if (p instanceof MarginLayoutParams) {
            // Params from other layouts keep their size (and their margins, if they have any), but
            // get cell 0 and unspecified gravity.
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public static final int UNSPECIFIED_GRAVITY = -1;

        /**
         * 子view所在格子的下标
         */
        private int spaceIndex = 0;
        //子view在格子内的对齐方式
        private int gravity = UNSPECIFIED_GRAVITY;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.TabBarLayout_Layout_enmor);
            spaceIndex = a.getInt(R.styleable.TabBarLayout_Layout_enmor_spaceIndex_enmor, 0);
            // The gravity attribute is read as a plain int, so the default of -1 is what sends a
            // child to the top-start case in onLayout.
            gravity = a.getInt(R.styleable.TabBarLayout_Layout_enmor_layout_gravity_enmor, UNSPECIFIED_GRAVITY);
            a.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
