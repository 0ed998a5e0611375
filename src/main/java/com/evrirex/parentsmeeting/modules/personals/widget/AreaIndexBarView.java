/*
 * Draws a vertical strip of short labels, one fixed-height row per string, and turns touches on it
 * into a selected row index. setData stores the strings and forces a new measure. onMeasure sizes
 * the view, caches the total row height and, when the size has changed, has buildIndexList lay out
 * one rectangle per label, centred when the view is taller than the rows. onDraw paints each row,
 * with a filled circle behind the selected one. Touches move the highlight and report rows to the
 * OnitemSelectListener, while selectIndex moves it from code without calling the listener.
 */
package com.evrirex.parentsmeeting.modules.personals.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：省市区侧边栏快速选择
 *
 */
public class AreaIndexBarView extends View {

    private final static String TAG = "IndexBar";

    private static final int MIN_WDITH_DP = 15;

    private static final int ITEM_HEIGHT = 15;

    private static final int textColorSelected = 0xffffffff;

    private static final int textColorNormal = Color.parseColor("#212831");

    private static final int bgColor = Color.parseColor("#FF5E50");

    /**
     * 字符资源集合
     */
    private List<String> mData;

    /**
     * One Index per mData entry, rebuilt by buildIndexList. It is null until the first measure
     * with data, and touch, draw and selectIndex do nothing while it is empty.
     */
    private List<Index> indexList;

    /**
     * 当前选择的位置
     */
    private int currentSelectIndex = 0;
    /**
     * 当前点击的位置
     */
    private int mClickPostion = 0;

    /**
     * viw 的测量值
     */
    private int mWidth, mHeight;
    /**
     * 字体的高度
     */
    private int mFontHieght;
    /**
     * 字体的宽度
     */
    private float mFontWidht;
    /**
     * 每个item(字符会被包装在一个item中的)的高度
     */
    private int mItemHeith;

    OnitemSelectListener onitemSelectListener = null;

    private Paint textPaint;
    private Paint bgPaint;

    /**
     * Row under the finger at ACTION_DOWN. ACTION_UP reports a row only if the finger is lifted on
     * this same row.
     */
    int downPosition;

    /**
     * Y of the last ACTION_DOWN, and whether the finger has since gone past the touch slop. Until
     * it has, moves are ignored.
     */
    private float mDownY;
    private boolean mMoved;

    public AreaIndexBarView(Context context) {
        this(context, null);
    }

    public AreaIndexBarView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AreaIndexBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intit();
    }

    private void intit() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColorNormal);
        textPaint.setTextSize(dip2px(getContext(), 10));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        mFontWidht = textPaint.measureText("A");


        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        mFontHieght = (int) Math.ceil(fm.descent - fm.ascent);
        // Every row rectangle and the content height come from this value. At density 2.0, dip2px
        // gives (int)(15*2+0.5)=30 px per row.
        mItemHeith = dip2px(getContext(), ITEM_HEIGHT);

    }


    /**
     * Zeroing contentHight makes the next measure recompute it. Zeroing lastHegiht makes that
     * measure rebuild the rows even when the size is unchanged, unless the measured height is 0.
     */
    public void setData(List<String> list) {
        mData = list;
        contentHight = 0;
        lastHegiht = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Also records the row as the last clicked, so a later tap on that same row gives no callback.
     * Out-of-range positions are ignored, and the listener is not called.
     */
    public void selectIndex(int position) {
        if (indexList == null || indexList.size() <= 0) {
            return;
        }
        if (position <= indexList.size() - 1 && position >= 0) {
            indexList.get(currentSelectIndex).isSelected = false;
            currentSelectIndex = position;
            mClickPostion = currentSelectIndex;
            indexList.get(currentSelectIndex).isSelected = true;
            invalidate();
        }
    }


    /**
     * Always consumes the touch. ACTION_DOWN only highlights. A move reports each change of row
     * once it is past the slop. ACTION_UP reports only a tap that began and ended on one row not
     * yet reported.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float currentXDown = event.getX();
                float currentYDown = event.getY();
                mDownY = currentYDown;
                mMoved = false;
                updateSelectItem(event);
                break;
            case MotionEvent.ACTION_MOVE:
                //触摸延迟通知
                int moveY = (int) Math.abs(event.getY() - mDownY);
                // Once past the slop, mMoved stays true until the next ACTION_DOWN, so later small
                // moves are tracked too.
                if (!mMoved && moveY < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    break;
                }
                mMoved = true;
                //滑动时不需要考虑点击位置,点击时需要考虑。
                boolean changes = updateSelectItem(event);
                if (changes && onitemSelectListener != null) {
                    mClickPostion = currentSelectIndex;
                    onitemSelectListener.onItemSelected(currentSelectIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (updateSelectItem(event) && onitemSelectListener != null) {
                    // Like a reported move, this sets the last-clicked position.
                    mClickPostion = currentSelectIndex;
                    onitemSelectListener.onItemSelected(currentSelectIndex);
                }
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * 更新当前选择的项目
     *
     * @param event
     * @return 是否有效果变化
     */
    private boolean updateSelectItem(MotionEvent event) {
        boolean changes = false;
        int selectPostion = findTouchItemIndex((int) event.getX(), (int) event.getY());
        if (selectPostion != -1) {
            // On down and move the highlight follows the finger, but only a move counts as a
            // change, so a press alone never reaches the listener.
            if (event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == event.getAction()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downPosition = selectPostion;
                }
                if (selectPostion != currentSelectIndex) {
                    indexList.get(currentSelectIndex).isSelected = false;
                    indexList.get(selectPostion).isSelected = true;
                    currentSelectIndex = selectPostion;
                    invalidate();
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        changes = true;
                    }
                }
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                //抬起位置与按下位置相同且选中项与上次点击不同时才回调,防止down->move->up位置没有变化时多余的回调
                if ((selectPostion == downPosition) && (mClickPostion != currentSelectIndex)) {
                    changes = true;
                }
            }
        }
        return changes;
    }


    private int findTouchItemIndex(int x, int y) {
        // x is never checked. A y outside 0..mHeight gives -1, so a drag beyond the view keeps the
        // last row.
        if (indexList == null || indexList.size() <= 0 || y > mHeight || y < 0) {
            return -1;
        }

        for (int i = 0; i < indexList.size(); i++) {
            Index index = indexList.get(i);
            // Row edges are inclusive, so a y exactly on a shared edge picks the upper row, which
            // is found first.
            if (inTargetArea(index, y)) {
                return i;
            }
        }
        return -1;
    }

    private boolean inTargetArea(Index index, int y) {
        //检测触摸区域
        if (index.rectF.top <= y && index.rectF.bottom >= y) {
            return true;
        }
        return false;
    }

    /**
     * Total height of all rows. A value of 0 means it still has to be computed, which stays so
     * while there is no data.
     */
    private int contentHight;

    private int lastWidth;
    private int lastHegiht;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        //宽度方向
        int widtch = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact width, the view takes 15dp, but no more than the width offered.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            mWidth = widtch;
        } else {
            int minWidth = dip2px(getContext(), MIN_WDITH_DP);
            mWidth = minWidth > widtch ? widtch : minWidth;
        }

        //高度方向
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heighSize = MeasureSpec.getSize(heightMeasureSpec);
        // Content height is computed on the first measure that has data after setData, and then kept.
        if (contentHight == 0) {
            contentHight = getContentHeight();
        }
        // An exact height is used as given. Otherwise the view grows to fit all rows, taking the
        // larger of the content height and the offered height.
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            mHeight = heighSize;
        } else {
            mHeight = contentHight > heighSize ? contentHight : heighSize;
        }
        int width = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        // Item rectangles are rebuilt only when the measured width or height differs from the last
        // measure, or after setData.
        if (lastWidth != mWidth || lastHegiht != mHeight) {
            lastWidth = lastWidth != mWidth ? mWidth : lastWidth;
            lastHegiht = lastHegiht != mHeight ? mHeight : lastHegiht;
            buildIndexList();
        }

        setMeasuredDimension(width, height);
    }

    private void buildIndexList() {
        if (mData == null || mData.size() <= 0) {
            return;
        }
        indexList = new ArrayList<>();
        // Keeps the selection inside a shorter new list by clamping it to the last row.
        if (currentSelectIndex > mData.size() - 1) {
            currentSelectIndex = mData.size() - 1;
        }
        // Centres the rows. With 10 rows of 30 px (300 px) in a 400 px view, paddingTop is 50 and
        // row 3 spans 140 to 170. In a view shorter than the rows, they start at 0 and the lower
        // rows fall outside it.
        int paddingTop = Math.max((mHeight - contentHight) / 2, 0);
        for (int i = 0; i < mData.size(); i++) {
            Index index = new Index();
            RectF rectF = new RectF();
            rectF.left = 0;
            rectF.right = mWidth;
            rectF.top = (mItemHeith * i) + paddingTop;
            rectF.bottom = rectF.top + mItemHeith;
            index.rectF = rectF;
            index.text = mData.get(i);
            index.isSelected = i == currentSelectIndex;
            indexList.add(index);
        }

    }

    private int getContentHeight() {
        return mData != null && mData.size() > 0 ? mItemHeith * mData.size() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (indexList == null || indexList.size() <= 0) {
            return;
        }
        int size = indexList.size();
        for (int i = 0; i < size; i++) {
            Index index = indexList.get(i);
            index.draw(canvas, textPaint, bgPaint);
        }
    }


    public void setOnitemSelectListener(OnitemSelectListener onitemSelectListener) {
        this.onitemSelectListener = onitemSelectListener;
    }

    /**
     * Receives a row index, which is also the index into the list passed to setData.
     */
    public static interface OnitemSelectListener {
        public void onItemSelected(int position);
    }

    /**
     * dip转为PX
     */
    public static int dip2px(Context context, float dipValue) {
        // Rounds to the nearest pixel: 15dp at density 1.5 gives (int)(22.5+0.5)=23.
        final float fontScale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * fontScale + 0.5f);
    }

    /**
     * Serializable holder for two int positions. Nothing in this view reads or writes it.
     */
    public static class IndexEntity implements Serializable {
        private int areaBarIndex;
        private int areaListIndex;

        public int getAreaBarIndex() {
            return areaBarIndex;
        }

        public void setAreaBarIndex(int areaBarIndex) {
            this.areaBarIndex = areaBarIndex;
        }

        public int getAreaListIndex() {
            return areaListIndex;
        }

        public void setAreaListIndex(int areaListIndex) {
            this.areaListIndex = areaListIndex;
        }
    }

    private static class Index {

        String text;
        RectF rectF;
        /**
         * 基线
         */
        int baseLineY;
        boolean isSelected;

        public void draw(Canvas canvas, Paint textPaint, Paint bgPaint) {
            if (isSelected) {
                // The circle's diameter is the row's shorter side, so a 30x30 px row gets a radius
                // of 15, centred on the label.
                int radiusBg = (int) (Math.min(rectF.width(), rectF.height()) / 2);
                // textPaint is shared by all rows, so its colour is set for every row before
                // drawing.
                textPaint.setColor(textColorSelected);
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), radiusBg, bgPaint);
            } else {
                textPaint.setColor(textColorNormal);
            }

            // The baseline is worked out on the first draw and cached; it puts the text's vertical
            // middle, (top+bottom)/2, on the row centre. Each rebuild makes new rows, so the cache
            // never outlives a layout.
            if (baseLineY == 0) {
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                baseLineY = (int) (rectF.centerY() - fm.top / 2 - fm.bottom / 2);
            }
            canvas.drawText(text, rectF.centerX(), baseLineY, textPaint);
        }

        /**
         * Tests both axes, unlike inTargetArea, which checks only y.
         */
        public boolean containsPos(int x, int y) {
            return rectF != null && rectF.contains(x, y);
        }
    }

}
