/*
 * Splits the main axis into slots sized in proportion to a colon-separated weight string and
 * places each child inside the slot picked by its spaceIndex layout parameter. parseFormatText
 * turns the string into per-slot weights, the running sum before each slot, and the total; both
 * measuring and layout read these. onMeasure and onLayout branch on the orientation attribute into
 * horizontal or vertical variants that mirror each other. Measuring gives a child its slot's share
 * of the main axis and the full cross axis; layout then aligns it inside that slot by its gravity.
 * A child is skipped by both passes when it is GONE, its slot index is out of range, or its slot
 * weight is not positive.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.evrirex.ui.component.R;

/**
 * 按照权重定义展示位置
 *
 * <pre>
 <com_evrirex_ui_EasyTabBarLayout
 app:spaceWeight="1:1:2:1:3:1"
 app:orientation="horizontal">

 <对应位置0>
 </对应位置0>

 <对应位置1>
 </对应位置1>

 <对应位置2>
 </对应位置2>

 <对应位置3>
 </对应位置3>

 <对应位置4>
 </对应位置4>

 <对应位置5>
 </对应位置5>

 </com_evrirex_ui_EasyTabBarLayout>
 * </pre>
 * <p>
 * Notice:
 * width和height至少一个要设置为具体的值
 *
 */
public class EasyTabBarLayout extends ViewGroup {

    /**
     * 水平
     */
    final static int HORIZONTAL = 0;

    /**
     * 垂直
     */
    final static int VERTICAL = 1;

    /**
     * 记录权重空间
     */
    private float[] spaceWeight;

    /**
     * 记录每个权重空间之前的累计权重, 假如权重空间是1:1:2:1:3:1, 那么countWeight = [0, 1, 2, 4, 5, 8]
     */
    private float[] countWeight;

    /**
     * 权重总和
     */
    private float totalWeight;

    /**
     * 摆放方向
     */
    private int orientation;

    public EasyTabBarLayout(Context context) {
        this(context, null);
    }

    public EasyTabBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the orientation, defaulting to horizontal, and the weight string. Without a weight
     * string both arrays stay empty and totalWeight keeps its default 0, so no child is measured
     * and both layout passes return at once.
     */
    public EasyTabBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyTabBarLayout);
        orientation = a.getInt(R.styleable.EasyTabBarLayout_orientation, HORIZONTAL);
        final String spaceWeight = a.getString(R.styleable.EasyTabBarLayout_spaceWeight);
        a.recycle();
        if (spaceWeight == null) {
            this.spaceWeight = new float[0];
            this.countWeight = new float[0];
        } else {
            parseFormatText(spaceWeight);
        }
    }

    /**
     * 设置权重空间, 记录每个子View的绘制起始位置
     *
     * @param formatText 格式化字符串
     */
    public void setSpaceWeight(String formatText) {
        // A null string is ignored and the previous weights stay in force.
        if (formatText != null) {
            parseFormatText(formatText);
            // A new layout is needed because slot sizes feed both measuring and placement.
            requestLayout();
        }
    }

    /**
     * Parses the string into weights and their running sums: "1:1:2" gives spaceWeight [1,1,2],
     * countWeight [0,1,2] and totalWeight 4. Every piece is trimmed before parsing. Java's split
     * drops trailing empty pieces, so "1:2:" counts two slots, but an empty piece in the middle,
     * as in "1::2", fails to parse. Any piece that fails to parse resets both arrays to empty.
     */
    protected void parseFormatText(String formatText) {
        final String[] spaces = formatText.split(":");
        final int length = spaces.length;
        spaceWeight = new float[length];
        countWeight = new float[length];
        try {
            for (int i = 0; i < length; i++) {
                final float weight = Float.parseFloat(spaces[i].trim());
                spaceWeight[i] = weight;
                // countWeight[0] keeps the array's initial 0, and each later entry adds the
                // previous slot's weight. The last weight is added to no entry, because it only
                // ends the bar.
                if (i + 1 < length) {
                    countWeight[i + 1] = countWeight[i] + weight;
                }
            }
        } catch (Exception e) {
            this.spaceWeight = new float[0];
            this.countWeight = new float[0];
        }
        // The total is rebuilt from whatever spaceWeight holds after parsing, so after a failed
        // parse it is 0.
        totalWeight = 0;
        for (float weight : spaceWeight) {
            totalWeight += weight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any orientation value other than HORIZONTAL (0) is handled as vertical.
        if (orientation == HORIZONTAL) {
            measureHorizontal(widthMeasureSpec, heightMeasureSpec);
        } else {
            measureVertical(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 水平测量
     *
     * @param widthMeasureSpec  view的宽度
     * @param heightMeasureSpec view的高度
     */
    protected void measureHorizontal(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken even when the mode is UNSPECIFIED, in which case the slot and
        // height limits below are derived from whatever size the spec carries.
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int totalHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 最大宽度
        int maxWidthSum = 0;
        // 最大高度
        int maxHeight = 0;
        final int widthWithoutPadding = totalWidth - getPaddingLeft() - getPaddingRight();
        final int heightWithoutPadding = totalHeight - getPaddingTop() - getPaddingBottom();

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // 使用宽度来计算比例
            float weight = 0;
            final int spaceIndex = lp.spaceIndex;
            // The weight becomes this slot's fraction of the whole bar: with weights 1:1:2 and
            // spaceIndex 2 it is 2/4 = 0.5.
            if (totalWeight > 0 && spaceIndex >= 0 && spaceIndex < spaceWeight.length) {
                weight = spaceWeight[spaceIndex] / totalWeight;
            }
            if (child.getVisibility() == GONE || weight <= 0) {
                continue;
            }
            // child宽度
            final int widthSpec;
            // A fixed width is used exactly. MATCH_PARENT under an exact parent fills the slot
            // minus the margins. Every other case is capped at that same value: 400 px of inner
            // width, weight 0.5 and 10 px margins on both sides give 180.
            if (lp.width > 0) {
                widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            } else if (lp.width == LayoutParams.MATCH_PARENT && widthMode == MeasureSpec.EXACTLY) {
                widthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max((int) (widthWithoutPadding * weight - lp.leftMargin - lp.rightMargin), 0),
                    MeasureSpec.EXACTLY);
            } else {
                widthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max((int) (widthWithoutPadding * weight - lp.leftMargin - lp.rightMargin), 0),
                    MeasureSpec.AT_MOST);
            }
            // child高度
            final int heightSpec;
            // Height is not weighted; the child may use the whole inner height minus its vertical
            // margins.
            if (lp.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(Math.max(lp.height, 0),
                    MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.MATCH_PARENT && heightMode == MeasureSpec.EXACTLY) {
                heightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(heightWithoutPadding - lp.topMargin - lp.bottomMargin, 0),
                    MeasureSpec.EXACTLY);
            } else {
                if (heightMode != MeasureSpec.UNSPECIFIED) {
                    heightSpec = MeasureSpec.makeMeasureSpec(
                        Math.max(heightWithoutPadding - lp.topMargin - lp.bottomMargin, 0),
                        MeasureSpec.AT_MOST);
                } else {
                    // With no height limit from the parent, the child is measured in UNSPECIFIED
                    // mode with a large size, so it picks its own height.
                    heightSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.UNSPECIFIED);
                }
            }
            child.measure(widthSpec, heightSpec);
            final int childMeasureWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Dividing by the weight gives the bar width this child needs for its slot to hold it:
            // 120 px including margins in a 0.25 slot needs 480. The largest such value over all
            // children is the content width.
            maxWidthSum = Math.max(maxWidthSum, (int)(childMeasureWidth / weight));
            maxHeight = Math
                .max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }

        // Under AT_MOST the bar shrinks to its content plus padding but never past the limit.
        // Under EXACTLY the spec size stands, and under UNSPECIFIED content plus padding is used
        // as is.
        if (widthMode == MeasureSpec.AT_MOST) {
            totalWidth = Math.min(totalWidth, maxWidthSum + getPaddingLeft() + getPaddingRight());
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            maxWidthSum += getPaddingLeft();
            totalWidth = maxWidthSum + getPaddingRight();
        }
        // Height follows the same three-way rule, using the tallest child plus its vertical
        // margins.
        if (heightMode == MeasureSpec.AT_MOST) {
            totalHeight = Math.min(totalHeight, maxHeight + getPaddingTop() + getPaddingBottom());
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            maxHeight += getPaddingTop();
            totalHeight = maxHeight + getPaddingBottom();
        }
        setMeasuredDimension(totalWidth, totalHeight);
    }

    /**
     * 垂直测量
     *
     * @param widthMeasureSpec  view的宽度
     * @param heightMeasureSpec view的高度
     */
    protected void measureVertical(int widthMeasureSpec, int heightMeasureSpec) {
        // Mirrors measureHorizontal with the axes swapped: the height is divided among slots and
        // each child may use the full inner width.
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int totalHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 最大宽度
        int maxWidth = 0;
        // 最大高度
        int maxHeightSum = 0;
        final int widthWithoutPadding = totalWidth - getPaddingLeft() - getPaddingRight();
        final int heightWithoutPadding = totalHeight - getPaddingTop() - getPaddingBottom();

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // 使用高度来计算比例
            float weight = 0;
            final int spaceIndex = lp.spaceIndex;
            if (totalWeight > 0 && spaceIndex >= 0 && spaceIndex < spaceWeight.length) {
                weight = spaceWeight[spaceIndex] / totalWeight;
            }
            if (child.getVisibility() == GONE || weight <= 0) {
                continue;
            }
            // child宽度
            final int widthSpec;
            if (lp.width > 0) {
                widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            } else if (lp.width == LayoutParams.MATCH_PARENT && widthMode == MeasureSpec.EXACTLY) {
                widthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(widthWithoutPadding - lp.leftMargin - lp.rightMargin, 0),
                    MeasureSpec.EXACTLY);
            } else {
                widthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(widthWithoutPadding - lp.leftMargin - lp.rightMargin, 0),
                    MeasureSpec.AT_MOST);
            }

            // child高度
            final int heightSpec;
            if (lp.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(Math.max(lp.height, 0), MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.MATCH_PARENT && heightMode == MeasureSpec.EXACTLY) {
                // The product is truncated to pixels before the margins are subtracted: 500 px of
                // inner height at weight 0.3 gives 150, then minus the margins.
                heightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max((int) (heightWithoutPadding * weight) - lp.topMargin - lp.bottomMargin,
                        0),
                    MeasureSpec.EXACTLY);
            } else if (heightMode != MeasureSpec.UNSPECIFIED) {
                heightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max((int) (heightWithoutPadding * weight) - lp.topMargin - lp.bottomMargin, 0),
                    MeasureSpec.AT_MOST);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.UNSPECIFIED);
            }
            child.measure(widthSpec, heightSpec);
            final int childMeasureWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            maxWidth = Math.max(maxWidth, childMeasureWidth);
            final int childMeasureHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A 60 px tall child, margins included, in a 0.2 slot needs a 300 px bar; the largest
            // value over all children becomes the content height.
            maxHeightSum = Math.max(maxHeightSum, (int)(childMeasureHeight / weight));
        }

        // The final size follows the same AT_MOST, EXACTLY and UNSPECIFIED rules as in horizontal
        // measuring.
        if (widthMode == MeasureSpec.AT_MOST) {
            totalWidth = Math.min(totalWidth, maxWidth + getPaddingLeft() + getPaddingRight());
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            maxWidth += getPaddingLeft();
            totalWidth = maxWidth + getPaddingRight();
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            totalHeight = Math.min(totalHeight,
                maxHeightSum + getPaddingTop() + getPaddingBottom());
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            maxHeightSum += getPaddingTop();
            totalHeight = maxHeightSum + getPaddingBottom();
        }
        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (orientation == HORIZONTAL) {
            layoutHorizontal(changed, l, t, r, b);
        } else {
            layoutVertical(changed, l, t, r, b);
        }
    }

    /**
     * The position arguments are not read; slot bounds come from the measured width minus the
     * horizontal padding. With no positive total weight, no child is positioned.
     */
    public void layoutHorizontal(boolean changed, int l, int t, int r, int b) {
        if (totalWeight <= 0) {
            return;
        }
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingWidth = width - paddingLeft - paddingRight;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // 使用宽度来计算比例
            float weight = 0;
            final int spaceIndex = lp.spaceIndex;
            if (totalWeight > 0 && spaceIndex >= 0 && spaceIndex < spaceWeight.length) {
                weight = spaceWeight[spaceIndex] / totalWeight;
            }
            if (child.getVisibility() == GONE || weight <= 0) {
                continue;
            }
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            // Params made by the copying constructors keep gravity at -1, which falls back to top
            // and start here.
            int gravity = lp.gravity;
            if (gravity == -1) {
                gravity = Gravity.TOP | Gravity.START;
            }
            // Resolving against the layout direction turns START and END into LEFT or RIGHT, so
            // the switches below only need absolute values.
            final int layoutDirection = ViewCompat.getLayoutDirection(this);
            final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
            final int verticalGravity = absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK;
            int childTop;
            // Vertical alignment uses the whole inner height, not a slot.
            switch (verticalGravity) {
                case Gravity.CENTER_VERTICAL:
                    childTop = (height - getPaddingTop() - getPaddingBottom() - childHeight) / 2
                        + getPaddingTop() + lp.topMargin;
                    break;
                case Gravity.BOTTOM:
                    childTop = height - getPaddingBottom() - lp.bottomMargin - childHeight;
                    break;
                case Gravity.TOP:
                default:
                    childTop = getPaddingTop() + lp.topMargin;
                    break;
            }

            // Slot edges come from the running weight sums: with weights 1:1:2:1:3:1 (total 9),
            // 900 px of inner width and spaceIndex 2, curWeight is 2 and nextWeight 4. The slot
            // then runs from 200 to 400 px past the left padding.
            final float curWeight = spaceIndex > 0 ? countWeight[spaceIndex] : 0;
            final float nextWeight = curWeight + spaceWeight[spaceIndex];
            final int childStart = paddingLeft + (int) (paddingWidth * curWeight / totalWeight);
            final int childEnd = paddingLeft + (int) (paddingWidth * nextWeight / totalWeight);
            // Halving each edge before adding keeps the sum from overflowing. Each half truncates,
            // so the result can be one pixel below (start+end)/2: 201 and 401 give 100+200 = 300.
            final int middle = childStart / 2 + childEnd / 2;
            final int childLeft;
            // The child is aligned inside its slot. In the centre and left cases the left margin
            // shifts it right and the right margin shifts it left.
            switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    childLeft = middle - (childWidth >> 1) + lp.leftMargin - lp.rightMargin;
                    break;
                case Gravity.RIGHT:
                    childLeft = childEnd - childWidth - lp.rightMargin + lp.leftMargin;
                    break;
                case Gravity.LEFT:
                default:
                    childLeft = childStart + lp.leftMargin - lp.rightMargin;
                    break;
            }
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }

    /**
     * Mirrors layoutHorizontal: slots run down the inner height and horizontal alignment uses the
     * whole inner width. With no positive total weight, no child is positioned.
     */
    public void layoutVertical(boolean changed, int l, int t, int r, int b) {
        if (totalWeight <= 0) {
            return;
        }
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        final int paddingHeight = height - paddingTop - paddingBottom;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // 使用高度来计算比例
            float weight = 0;
            final int spaceIndex = lp.spaceIndex;
            if (totalWeight > 0 && spaceIndex >= 0 && spaceIndex < spaceWeight.length) {
                weight = spaceWeight[spaceIndex] / totalWeight;
            }
            if (child.getVisibility() == GONE || weight <= 0) {
                continue;
            }
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            int gravity = lp.gravity;
            if (gravity == -1) {
                gravity = Gravity.TOP | Gravity.START;
            }
            final int layoutDirection = ViewCompat.getLayoutDirection(this);
            final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);

            // Slot top and bottom are derived exactly as in horizontal layout, but from the inner
            // height and the top padding.
            final float curWeight = spaceIndex > 0 ? countWeight[spaceIndex] : 0;
            final float nextWeight = curWeight + spaceWeight[spaceIndex];
            final int childStart = paddingTop + (int) (paddingHeight * curWeight / totalWeight);
            final int childEnd = paddingTop + (int) (paddingHeight * nextWeight / totalWeight);
            final int middle = childStart / 2 + childEnd / 2;
            int childTop;
            // The child is aligned vertically inside its slot. A centred child is moved down by
            // its top margin and up by its bottom margin.
            switch (absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    childTop = middle - (childHeight >> 1) + lp.topMargin - lp.bottomMargin;
                    break;
                case Gravity.BOTTOM:
                    childTop = childEnd - lp.bottomMargin - childHeight;
                    break;
                case Gravity.TOP:
                default:
                    childTop = childStart + lp.topMargin;
                    break;
            }
            final int childLeft;
            // Horizontal alignment ignores slots and uses the full width between the paddings.
            switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    childLeft = paddingLeft + ((width - paddingLeft - paddingRight - childWidth) / 2)
                        + lp.leftMargin;
                    break;
                case Gravity.RIGHT:
                    childLeft = width - paddingRight - lp.rightMargin - childWidth;
                    break;
                case Gravity.LEFT:
                default:
                    childLeft = paddingLeft + lp.leftMargin;
                    break;
            }
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }

    /**
     * Only this class's params carry spaceIndex and gravity. Any other params a child arrives with
     * are replaced through generateLayoutParams(ViewGroup.LayoutParams) when the child is added.
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Inflation goes through this method, so spaceIndex and gravity are read from the child's XML
     * attributes.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Children added without params fill both axes, sit in slot 0 and use the top-start gravity
     * fallback.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * The MarginLayoutParams copy constructor takes the size and margins, so the two extra fields
     * are copied by hand. Params of any other type get spaceIndex 0 and unset gravity.
     */
    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            LayoutParams lp = new LayoutParams((LayoutParams) p);
            lp.spaceIndex = ((LayoutParams) p).spaceIndex;
            lp.gravity = ((LayoutParams) p).gravity;
            return lp;
        } else if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        } else {
            return new LayoutParams(p);
        }
    }

    /**
     * Margin params plus the slot index the child occupies and its gravity within that slot.
     */
    public static class LayoutParams extends MarginLayoutParams {

        public static final int UNSPECIFIED_GRAVITY = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            // The attributes come from the TabBarLayout_Layout styleable. A missing spaceIndex
            // means the first slot, and a missing gravity stays -1 so layout applies its top-start
            // fallback.
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.TabBarLayout_Layout);
            spaceIndex = a.getInt(R.styleable.TabBarLayout_Layout_spaceIndex, 0);
            gravity = a.getInt(R.styleable.TabBarLayout_Layout_layout_gravity, UNSPECIFIED_GRAVITY);
            a.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * 权重空间
         */
        public int spaceIndex = 0;
        /**
         * 布局参数
         */
        public int gravity = UNSPECIFIED_GRAVITY;
    }

}
