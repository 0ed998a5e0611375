/*
 * Draws a vertical bar of text labels, one fixed-height row per string, and reports which row the
 * user picks. setData stores the labels and forces a new measure. Whenever the measured size
 * changes, onMeasure calls buildIndexList to lay out one Index row per label, centered vertically.
 * Touch handling maps the finger's y position to a row, moves the highlight, and calls the
 * OnitemSelectListener on a drag onto a new row or a tap on a row not already reported. onDraw
 * paints each row, with a filled circle behind the selected one.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AreaIndexBarView extends View {
    private static final int MIN_WDITH_DP = 20;//最小宽度
    private static final String TAG = "IndexBar";//TAG
    private static final int textColorSelected = 0xffffffff;//选择字体颜色
    private static final int textColorNormal = Color.parseColor("#333333");//默认正常颜色
    /**
     * Rows built by buildIndexList, one per label; null until data is set and the view has been
     * measured.
     */
    private List<Index> indexList;//选项列表
    /**
     * Total label height, item height times label count; 0 means not yet computed.
     */
    private int contentHight;
    private static final int bgColor = Color.parseColor("#F93834");//背景色
    private List<String> mData;//地区数据
    private int mHeight;//控件高度
    private int mWidth;//控件宽度
    private int currentSelectIndex = 0;//当前选中index
    private static final int ITEM_HEIGHT = 20;//每个条目高度dp
    private int mItemHeith;//item高度 px
    private Paint textPaint;//文字画笔
    private Paint bgPaint;//背景画笔
    private int mFontHieght;//字体高度
    private float mFontWidht;//字体宽度
    /**
     * Position last reported to the listener or set through selectIndex; a tap on that same row is
     * not reported again.
     */
    private int mClickPostion = 0;//点击位置
    /**
     * Row under the finger at ACTION_DOWN, compared at ACTION_UP to tell a tap on one row from a
     * lift on another.
     */
    int downPosition;//按下位置
    /**
     * Size used by the last buildIndexList call; rows are rebuilt only when the measured size
     * differs from it.
     */
    private int lastWidth;
    private int lastHegiht;//高度
    private float mDownY;
    private boolean mMoved;

    OnitemSelectListener onitemSelectListener = null;

    public AreaIndexBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AreaIndexBarView(Context context) {
        this(context, null);
    }

    public AreaIndexBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intit();
    }

    /**
     * 初始化相关
     */
    private void intit() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColorNormal);
        textPaint.setTextSize(dip2px(getContext(), 13));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        mFontWidht = textPaint.measureText("A");
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        mFontHieght = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        // Row height in pixels from ITEM_HEIGHT dp; at density 2 this is 40px.
        mItemHeith = dip2px(this.getContext(), ITEM_HEIGHT);
    }

    /**
     * 设置地区数据
     *
     * @param data data
     */
    public void setData(List<String> data) {
        this.mData = data;
        contentHight = 0;
        // Clearing the cached height makes the next measure see a change and rebuild the rows,
        // even when the view keeps the same nonzero height.
        lastHegiht = 0;
        // requestLayout lets onMeasure rebuild the index list for the new data.
        requestLayout();
        // 重新绘制
        invalidate();
    }

    /**
     * 选中
     *
     * @param index index
     */
    public void selectIndex(int index) {
        // Selects a row from code without calling the listener; an index out of range, or a list
        // that is empty or not yet built, is ignored. Updating mClickPostion too means a later tap
        // on that row is not reported.
        if (indexList != null && indexList.size() > 0) {
            if (index > indexList.size() - 1 || index < 0) {
                return;
            }
            indexList.get(currentSelectIndex).isSelected = false;
            currentSelectIndex = index;
            mClickPostion = index;
            indexList.get(index).isSelected = true;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each event is consumed by the final return true, so this view keeps getting the rest of
        // the gesture.
        int id = event.getAction();
        switch (id) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                mDownY = y;
                mMoved = false;
                // ACTION_DOWN only moves the highlight; the listener hears nothing until a move
                // past the slop or the lift.
                this.updateSelectItem(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within touch slop of the press are swallowed until the finger first leaves it.
                int moveheight = (int) Math.abs(event.getY() - mDownY);
                if (!mMoved && moveheight < ViewConfiguration.get(this.getContext()).getScaledTouchSlop()) {
                    return true;
                }
                mMoved = true;
                boolean updateSuccess = this.updateSelectItem(event);
                if (updateSuccess) {
                    if (null != this.onitemSelectListener) {
                        mClickPostion = currentSelectIndex;
                        onitemSelectListener.onItemSelected(currentSelectIndex);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean success = this.updateSelectItem(event);
                if (success) {
                    if (null != this.onitemSelectListener) {
                        mClickPostion = currentSelectIndex;
                        onitemSelectListener.onItemSelected(currentSelectIndex);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Returns true only when the listener should hear currentSelectIndex: on ACTION_MOVE when the
     * finger enters a different row, and on ACTION_UP when the lift is on the pressed row and that
     * row differs from mClickPostion. Example: last reported row 2, tap row 4; DOWN sets
     * downPosition and currentSelectIndex to 4, then UP finds 4 == downPosition and 2 != 4, so it
     * returns true.
     */
    private boolean updateSelectItem(MotionEvent event) {
        int index = this.findTouchItemIndex((int) event.getX(), (int) event.getY());
        if (index != -1) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_MOVE == event.getAction()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downPosition = index;
                }
                if (index != currentSelectIndex) {
                    indexList.get(currentSelectIndex).isSelected = false;
                    indexList.get(index).isSelected = true;
                    currentSelectIndex = index;
                    invalidate();
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        return true;
                    }
                }
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                if (index == downPosition && mClickPostion != currentSelectIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 找到目标item
     *
     * @param targetX targetX
     * @param targetY targetY
     * @return int
     */
    private int findTouchItemIndex(int targetX, int targetY) {
        // Only y is tested, so any x counts. Rows are scanned from the top with both edges
        // inclusive, so a y on a shared edge goes to the upper row: with 40px rows from top 0, y =
        // 40 gives row 0. Returns -1 for no rows, y outside 0..mHeight, or y in the margins around
        // the centered rows.
        if (null != indexList && indexList.size() > 0) {
            if (targetY > mHeight || targetY < 0) {
                return -1;
            }
            for (int i = 0; i < indexList.size(); i++) {
                boolean inTargetArea = inTargetArea(indexList.get(i), targetY);
                if (inTargetArea) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 是否在目标块
     *
     * @param indexInfo indexInfo
     * @param targetY   targetY
     * @return boolean
     */
    private boolean inTargetArea(Index indexInfo, int targetY) {
        if (indexInfo.rectF.top <= targetY && indexInfo.rectF.bottom >= targetY) {
            return true;
        }
        return false;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModde = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Width is the exact size when one is given; otherwise it is 20dp, capped at the offered
        // size.
        if (widthModde == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            int minWidth = dip2px(getContext(), MIN_WDITH_DP);
            mWidth = minWidth > widthSize ? widthSize : minWidth;
        }
        int heightModde = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The content height is computed only while it is still 0; setData resets it.
        if (contentHight == 0) {
            contentHight = getContentHeight();
        }
        // Without an exact height the view takes the larger of the label height and the offered
        // size.
        if (heightModde == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = contentHight > heightSize ? contentHight : heightSize;
        }
        int wMeasureSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        int hMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        if (lastWidth != mWidth || lastHegiht != mHeight) {
            lastWidth = lastWidth != mWidth ? mWidth : lastWidth;
            lastHegiht = lastHegiht != mHeight ? mHeight : lastHegiht;
            buildIndexList();
        }
        setMeasuredDimension(wMeasureSpec, hMeasureSpec);
    }

    private void buildIndexList() {
        if (!(null == mData || mData.size() <= 0)) {
            indexList = new ArrayList<>();
            // Clamping keeps the selection inside a shorter new list; with 3 labels a previous
            // selection of 5 becomes 2.
            currentSelectIndex = Math.min(currentSelectIndex, mData.size() - 1);
            // Rows are centered: with a 600px height and 5 rows of 40px, startTop is 200, so row i
            // spans 200 + 40i to 240 + 40i. When the rows are taller than the view, they start at
            // 0.
            int startTop = (mHeight - contentHight) / 2;
            startTop = Math.max(startTop, 0);
            for (int i = 0; i < mData.size(); i++) {
                Index indexInfo = new Index();
                float left = 0;
                float right = mWidth;
                float top = i * mItemHeith + startTop;
                float bottom = top + mItemHeith;
                RectF rectF = new RectF(left, top, right, bottom);
                indexInfo.rectF = rectF;
                indexInfo.text = mData.get(i);
                indexInfo.isSelected = i == currentSelectIndex;
                indexList.add(indexInfo);
            }
        }
    }

    /**
     * get view content height
     *
     * @return int
     */
    private int getContentHeight() {
        if (mData != null && mData.size() > 0) {
            return mItemHeith * mData.size();
        } else {
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (indexList != null && indexList.size() > 0) {
            for (int i = 0; i < indexList.size(); i++) {
                indexList.get(i).draw(canvas, textPaint, bgPaint);
            }
        }
    }

    /**
     * 设置item选择监听器
     *
     * @param onitemSelectListener onitemSelectListener
     */
    public void setOnitemSelectListener(OnitemSelectListener onitemSelectListener) {
        this.onitemSelectListener = onitemSelectListener;
    }

    public interface OnitemSelectListener {
        /**
         * if 改变的话，页面联动
         *
         * @param position position
         */
        void onItemSelected(int position);
    }

    private static class Index {
        String text;
        boolean isSelected = false;
        RectF rectF;
        int baseLineY;

        public void draw(Canvas canvas, Paint textPaint, Paint bgPaint) {
            if (isSelected) {
                int r;
                // A filled circle is centered in the selected row with radius half its shorter
                // side; a 40px by 40px row gets radius 20.
                r = (int) (Math.min(rectF.width(), rectF.height()) / 2f);
                // textPaint is shared by all rows, so each draw sets its color before drawing
                // text.
                textPaint.setColor(textColorSelected);
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), r, bgPaint);
            } else {
                textPaint.setColor(textColorNormal);
            }
            // Computed once per row and then cached; the baseline places the text's top-to-bottom
            // box on the row's center, since drawText takes a baseline y rather than a top.
            if (baseLineY == 0) {
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float top = fontMetrics.top;//基线到字体上边框的距离
                float bottom = fontMetrics.bottom;//基线到字体下边框的距离
                baseLineY = (int) (rectF.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式
            }
            canvas.drawText(text, rectF.centerX(), baseLineY, textPaint);
        }

        public boolean containsPos(int x, int y) {
            if (null == rectF) {
                return false;
            }
            return rectF.contains(x, y);
        }
    }

    /**
     * 数据位置类
     */
    public static class IndexEntity implements Serializable {
        private int areaBarIndex;//在View中的位置
        private int areaListIndex;//数据元数据位置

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

    /**
     * dp转px
     *
     * @param context  context
     * @param dpValue  dpValue
     * @return int
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 13dp at density 2.75 is 35.75, plus 0.5 is 36.25, which is
        // cast to 36.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
