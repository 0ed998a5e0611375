/*
 * Arranges child views left to right in rows, wrapping to a new row when the running width passes
 * the content width, and caps the number of rows at mMaxLinesCount. Each onMeasure first calls
 * restoreLine to clear the rows, then fills mLine and commits it to mLines through newLine.
 * onLayout only walks those stored lines, so it depends on the measure pass before it. Views given
 * to addLastViews are measured separately by measureLastViews and appended after the regular
 * children. After every measure, the IExceedMaxNum listener is told whether the row cap was hit.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * Added to the running width after each placed child, and used as the gap between neighbours
     * in layoutView.
     */
    private int mHorizontalSpacing = DEFAULT_SPACING;
    public static final int DEFAULT_SPACING = 20;
    private int mVerticalSpacing = DEFAULT_SPACING;

    /**
     * onLayout returns early while this is true and the bounds are unchanged; the first pass that
     * gets through clears it.
     */
    boolean mNeedLayout = true;

    /**
     * Running width of the line being filled during measure, including one spacing after each
     * placed child; newLine resets it to 0.
     */
    private int mUsedWidth = 0;

    /**
     * Rows committed by the last measure; onLayout and getLineNum read them.
     */
    private final List<Line> mLines = new ArrayList<>();

    /**
     * Incremented by every newLine call and reset only in setMaxLines, not in restoreLine;
     * maxLineNum records its highest value.
     */
    private int lineNum = 0;
    /**
     * Line being filled; it reaches mLines only through newLine or the final check in onMeasure.
     */
    private Line mLine = null;
    /**
     * Only alignmentTypeContent changes placement, by shifting each row's first view by half the
     * leftover width; any other value starts rows at the left padding.
     */
    private int alignmentType = alignmentTypeRight;
    public static final int alignmentTypeRight = 0;
    public static final int alignmentTypeContent = 1;
    private int mMaxLinesCount = Integer.MAX_VALUE;
    /**
     * Set by newLine when the row cap is reached, cleared by restoreLine, and reported to
     * mIExceedMaxNum at the end of onMeasure.
     */
    private boolean isExceedMaxNun = false;
    private IExceedMaxNum mIExceedMaxNum;
    /**
     * Views from addLastViews; they are also added as ordinary children.
     */
    private ArrayList<View> mLastViews;


    public FlowLayout(Context context) {
        super(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIExceedMaxNum(IExceedMaxNum iExceedMaxNum) {
        mIExceedMaxNum = iExceedMaxNum;
    }

    /**
     * 设置每一行之间的水平间距
     *
     * @param spacing
     */
    public FlowLayout setHorizontalSpacing(int spacing) {
        if (mHorizontalSpacing != spacing) {
            mHorizontalSpacing = spacing;
            // requestLayoutInner posts the relayout to the view's message queue instead of
            // requesting it inline.
            requestLayoutInner();
        }
        return this;
    }

    /**
     * 设置每一行的垂直间距
     *
     * @param spacing
     */
    public void setVerticalSpacing(int spacing) {
        if (mVerticalSpacing != spacing) {
            mVerticalSpacing = spacing;
            requestLayoutInner();
        }
    }

    /**
     * 设置最大行数
     *
     * @param count
     */
    public void setMaxLines(int count) {
        if (mMaxLinesCount != count) {
            mMaxLinesCount = count;
            lineNum = 0;
            requestLayoutInner();
        }
    }


    /**
     * A null or empty list returns early and keeps any earlier mLastViews; otherwise the list
     * reference is kept and each view is appended as a child.
     */
    public void addLastViews(ArrayList<View> views) {
        if (views == null || views.isEmpty()) {
            return;
        }
        this.mLastViews = views;
        for (View view :
                views) {
            addView(view);

        }
    }

    /**
     * Requests no relayout, so the new type shows only on the next layout pass.
     */
    public void setAlignmentType(int type) {
        this.alignmentType = type;
    }

    private void requestLayoutInner() {
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    /**
     * Counts the rows committed by the last measure, not lineNum.
     */
    public int getLineNum() {
        return mLines.size();
    }

    private int maxLineNum = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width that every row is filled against and that children are measured within.
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();//自身最大的宽度
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();//自身最大的高度

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Each measure starts from an empty first line, a zero running width and a cleared exceed
        // flag.
        restoreLine();

        final int count = getChildCount();

        if (count == 0) {
            // With no children, the width is the spec size and the height is just the vertical
            // padding, resolved against the spec.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
            return;
        }
        /*
         * 先将所有的子View进行测量，然后根据每个子View的宽和高来确定自己的宽和高
         * 如果宽或者高的mode为EXCTLY，则按照viewgroup的参数做内容的padding，否则按照包裹内容
         */
        boolean lastViewsMeasured = false;
        // Skips GONE children and every child whose index is below mLastViews.size().
        for (int i = 0; i < count; i++) {
            if (mLastViews != null && i < mLastViews.size()) {
                continue;
            }
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childWidthMode = widthMode;
            // EXACTLY and AT_MOST both become AT_MOST, so a child may measure narrower than the
            // container; UNSPECIFIED passes through unchanged.
            if (widthMode == MeasureSpec.EXACTLY) {
                childWidthMode = MeasureSpec.AT_MOST;
            } else if (widthMode == MeasureSpec.AT_MOST) {
                childWidthMode = MeasureSpec.AT_MOST;
            }

            int childHeightMode = heightMode;
            if (heightMode == MeasureSpec.EXACTLY) {
                childHeightMode = MeasureSpec.AT_MOST;
            } else if (heightMode == MeasureSpec.AT_MOST) {
                childHeightMode = MeasureSpec.AT_MOST;
            }
            //将前面计算好的mode和size传递给子View用于测量其大小
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(selfWidth, childWidthMode);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(selfHeight, childHeightMode);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            if (mLine == null) {
                mLine = new Line();
            }
            int childWidth = child.getMeasuredWidth();
            mUsedWidth += childWidth;
            // Before placing each child, checks whether the capacity of all allowed rows still
            // holds the trailing views. Example: selfWidth 300, one row allowed, no row committed,
            // mUsedWidth 200 including this child, trailing width 120 gives 300 - 200 - 120 = -20.
            // This child's width is then undone, the trailing views are placed instead, and the
            // loop ends.
            if (mLastViews != null && mLastViews.size() > 0) {
                int lastViewsTotalWidth = getLastViewsTotalWidth(widthMeasureSpec, heightMeasureSpec);
                int lastLineSpace = getLineWidth(selfWidth) - getUserLineWidth(selfWidth) - lastViewsTotalWidth;
                if (lastLineSpace <=0) {
                    mUsedWidth -= childWidth;
                    measureLastViews(widthMeasureSpec, heightMeasureSpec, selfWidth);
                    lastViewsMeasured = true;
                    break;
                }
            }


            // The child fits: it is placed and one spacing is added. If the spacing reaches the
            // edge, the line is committed at once. Example: selfWidth 300, used 290 plus 20 gives
            // 310, so a new line starts.
            if (mUsedWidth <= selfWidth) {
                mLine.addView(child);
                mUsedWidth += mHorizontalSpacing;
                if (mUsedWidth >= selfWidth) {
                    if (!newLine()) {
                        break;
                    }
                }
            } else {
                // A child wider than the whole line, met on an empty line, goes on that line
                // alone, and the line is committed.
                if (mLine.getViewCount() == 0) {
                    mLine.addView(child);
                    if (!newLine()) {
                        break;
                    }
                } else {
                    // Otherwise the current line is committed and the child opens the next one. If
                    // newLine refuses, the child is left out.
                    if (!newLine()) {
                        break;
                    } else {
                        // When the new line is the last one allowed, the child is placed only if
                        // it leaves room for the trailing views. Example: 300 - 150 - 140 = 10 >
                        // 0, so it is placed.
                        if (mLastViews != null && mLines.size() == mMaxLinesCount - 1) {
                            int lastViewsTotalWidth = getLastViewsTotalWidth(widthMeasureSpec, heightMeasureSpec);
                            int lastLineSpace = selfWidth - child.getMeasuredWidth() - lastViewsTotalWidth;
                            if (lastLineSpace > 0) {
                                mLine.addView(child);
                                mUsedWidth += childWidth;
                                mUsedWidth += mHorizontalSpacing;
                            }
                        } else {
                            mLine.addView(child);
                            mUsedWidth += childWidth;
                            mUsedWidth += mHorizontalSpacing;
                        }

                    }

                }
            }
        }
        // Trailing views are only measured in here if not already placed in the loop and while
        // fewer than mMaxLinesCount lines are committed.
        if (!lastViewsMeasured && mLines.size() < mMaxLinesCount) {
            measureLastViews(widthMeasureSpec, heightMeasureSpec, selfWidth);
        }
        // The contains check matters because a refused newLine leaves mLine pointing at a line
        // already in mLines.
        if (mLine != null && mLine.getViewCount() > 0 && !mLines.contains(mLine)) {
            mLines.add(mLine);
        }
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int lineCount = mLines.size();
        int heightSum = 0;
        // Height is the sum of the row heights, plus spacing between rows, plus padding. Example:
        // rows of 40 and 50, spacing 20, padding 10 + 10 gives 130.
        for (int i = 0; i < lineCount; i++) {
            Line line = mLines.get(i);
            heightSum += line.mHeight;
        }
        //需要在上下加上padding（getPadding*()）,在行与行之间加上垂直间距（mVerticalSpacing * (lineCount - 1)）
        int viewHeight = heightSum + mVerticalSpacing * (lineCount - 1) +
                (getPaddingTop() + getPaddingBottom());

        setMeasuredDimension(viewWidth, resolveSize(viewHeight, heightMeasureSpec));
        // The listener is called on every measure, with either true or false.
        if (mIExceedMaxNum != null) {
            if (isExceedMaxNun) {
                mIExceedMaxNum.onExceed(true);
            } else {
                mIExceedMaxNum.onExceed(false);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mNeedLayout && !changed) {
            return;
        }
        mNeedLayout = false;
        final int l1 = getPaddingLeft();
        final int t1 = getPaddingTop();
        int left = l1;
        int top = t1;
        //获取总共有多少行
        final int lineCount = mLines.size();
        // Rows stack downward from the top padding, each one moving top by its height plus
        // mVerticalSpacing.
        for (int i = 0; i < lineCount; i++) {
            Line line = mLines.get(i);
            //传入左部坐标和顶部坐标
            line.layoutView(left, top);
            top += line.mHeight + mVerticalSpacing;
        }
    }

    /**
     * Uses the same placement rules as the main loop, without the trailing-space check; a refused
     * newLine ends it.
     */
    private void measureLastViews(int widthMeasureSpec, int heightMeasureSpec, int selfWidth) {
        if (mLastViews == null || mLastViews.size() == 0) {
            return;
        }
        for (int i = 0; i < mLastViews.size(); i++) {
            View child = mLastViews.get(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            mUsedWidth += childWidth;
            if (mUsedWidth <= selfWidth) {
                mLine.addView(child);
                mUsedWidth += mHorizontalSpacing;
                if (mUsedWidth >= selfWidth) {
                    if (!newLine()) {
                        break;
                    }
                }
            } else {
                if (mLine.getViewCount() == 0) {
                    mLine.addView(child);
                    if (!newLine()) {
                        break;
                    }
                } else {
                    if (!newLine()) {
                        return;
                    } else {
                        mLine.addView(child);
                        mUsedWidth += childWidth;
                        mUsedWidth += mHorizontalSpacing;
                    }

                }
            }
        }
    }

    /**
     * lineNum is deliberately left out of this reset; only setMaxLines clears it.
     */
    private void restoreLine() {
        mLines.clear();
        mLine = new Line();
        mUsedWidth = 0;
        maxLineNum = 0;
        isExceedMaxNun = false;
    }

    /**
     * Commits mLine. Below the cap it starts a fresh line and returns true; at the cap it sets
     * isExceedMaxNun and returns false, leaving mLine on the committed line. Example: with
     * mMaxLinesCount 2, the first call returns true and the second returns false.
     */
    private boolean newLine() {
        lineNum++;
        if (maxLineNum < lineNum) {
            maxLineNum = lineNum;
        }
        mLines.add(mLine);
        if (mLines.size() < mMaxLinesCount) {
            mLine = new Line();
            mUsedWidth = 0;
            return true;
        } else {
            isExceedMaxNun = true;
            return false;
        }
    }

    /**
     * With at most one committed row this is mUsedWidth; otherwise it is computed from the
     * committed row count times selfWidth, plus the current mUsedWidth.
     */
    private int getUserLineWidth(int selfWidth) {
        if (mLines.size() <= 1) {
            return mUsedWidth;
        }
        int userWidth = selfWidth * mLines.size() - 1;
        userWidth += mUsedWidth;
        return userWidth;
    }

    /**
     * Total width offered by all allowed rows, for example 300 * 2 = 600.
     */
    private int getLineWidth(int selfWidth) {
        return selfWidth * mMaxLinesCount;
    }

    /**
     * Adds width plus spacing for each trailing view, from last to first. Once the sum reaches
     * selfWidth, it is set to selfWidth and the remaining earlier views are added on top. Example:
     * two views of 100 with spacing 20 give 240.
     */
    private int getLastViewsTotalWidth(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int lastViewsTotalWidth = 0;

        for (int i = mLastViews.size() - 1; i >= 0; i--) {
            View view = mLastViews.get(i);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            lastViewsTotalWidth += view.getMeasuredWidth() + mHorizontalSpacing;
            if (lastViewsTotalWidth >= selfWidth) {
                lastViewsTotalWidth = selfWidth;
                for (; i >= 0; i--) {
                    View lastView = mLastViews.get(i);
                    measureChild(lastView, widthMeasureSpec, heightMeasureSpec);
                    lastViewsTotalWidth += lastView.getMeasuredWidth() + mHorizontalSpacing;
                }
                break;
            }
        }
        return lastViewsTotalWidth;
    }

    /**
     * 需要记录改行的最大高度，所有的View以改行的最大高度作为容器
     */
    class Line {
        //累计的宽度和最大高度
        int mWidth = 0;
        /**
         * Tallest child in the row; it sets the row height and the reference for vertical
         * centring.
         */
        int mHeight = 0;

        List<View> views = new ArrayList<View>();

        /**
         * mWidth sums child widths only; layoutView accounts for the spacing separately.
         */
        public void addView(View view) {
            views.add(view);
            mWidth += view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            mHeight = mHeight < childHeight ? childHeight : mHeight;
        }

        public int getViewCount() {
            return views.size();
        }

        /**
         * 对本View中的所有子View进行布局，记得知道上、下、左、右的坐标
         *
         * @param l
         * @param t
         */
        public void layoutView(final int l, final int t) {
            int left = l;
            int top = t;

            int space = 0;//居中对齐时首个View的左偏移

            //获取行中子View的数量
            int viewCount = getViewCount();
            // Leftover width in the row. Example: measured 360, padding 30 + 30, children 100 +
            // 80, one gap of 20 gives 360 - 60 - 180 - 20 = 100.
            int validWidth = FlowLayout.this.getMeasuredWidth() - FlowLayout.this.getPaddingLeft() - FlowLayout.this.getPaddingRight() - mWidth - mHorizontalSpacing * (viewCount - 1);
            if (validWidth >= 0) {
                // Halving is integer division before the 0.5 is added, so a leftover of 101 gives
                // 50.
                space = (int) (validWidth / 2 + 0.5);
            } else {
                // When a row overflows, only a single-child row is laid out, at the row origin;
                // rows with more children get no layout call here.
                if (viewCount == 1) {
                    View child = views.get(0);
                    int right = left + child.getMeasuredWidth();
                    int bottom = top + child.getMeasuredHeight();
                    child.layout(left, top, right, bottom);
                }
                return;
            }

            for (int i = 0; i < viewCount; i++) {
                View child = views.get(i);

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                // Centres the child vertically within the row height, clamped to 0 below.
                int childTopSpacing = (int) ((float) (mHeight - childHeight) / 2.0f + (float) 0.5);

                childTopSpacing = childTopSpacing < 0 ? 0 : childTopSpacing;

                if (alignmentType == alignmentTypeContent && i == 0) {
                    left += space;
                }

                top += childTopSpacing;

                int right = left + childWidth;
                int bottom = top + childHeight;
                child.layout(left, top, right, bottom);

                left += childWidth + mHorizontalSpacing;

                // Restores top so each child is centred from the row's own top.
                top -= childTopSpacing;
            }
        }
    }

    public interface IExceedMaxNum {
        void onExceed(boolean isExceed);
    }
}
