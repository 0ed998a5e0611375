/*
 * Extends the platform SeekBar so that, after the normal track and thumb are drawn, it overlays an
 * icon at each interaction-dot time and reports pixel positions to listeners so a parent can place
 * pop-up views. Each time maps to an x position as time / getMax() times the track width between
 * start and end padding, plus the start padding; times past the max are pinned to the end. The
 * reporting happens inside onDraw, so it follows every redraw and needs the view to be laid out.
 * The isMobi flag chooses both the icon and which listener method is called, and touch seeking can
 * be switched off with canTouch.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookVpSeekBarWareComponentBean;
import com.garrora.publish.video.player.dot.VideoDotListBean;
import com.garrora.publish.video.player.listener.BookVideoDotPostionListener;
import com.garrora.publish.video.player.listener.BookVideoLastPositionListener;
import com.garrora.publish.video.player.utils.VideoBitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class BookVpSeekBar extends SeekBar {

    /**
     * These pixel sizes are converted with the global context from ContextManager when the view is
     * constructed, not with the view's own context.
     */
    private final int PROGRESS_HEIGHT = ScreenUtil.dip2px(ContextManager.getContext(), 4);
    private final int TEXT_SIZE = ScreenUtil.dip2px(ContextManager.getContext(), 12);
    private final int TEXT_MARGIN_TOP = ScreenUtil.dip2px(ContextManager.getContext(), 3.5f);
    private final int TEXT_STROKEWIDTH = ScreenUtil.dip2px(ContextManager.getContext(), 1.5f);
    private Bitmap bitmapFinished, bitmapUnfinished, bitmapDotIcon, bitmapMonkeyDotIcon;
    private Paint paint;
    private int mTextWidth;
    private int mTextHeight;
    private List<BookVpSeekBarWareComponentBean> mListData;
    private List<VideoDotListBean.InterActData> mListDotData;
    private List<VideoDotListBean.InterActData> mListMonkeyDotData;
    /**
     * Refreshed from getMax() at the start of each draw helper, so it always matches the bar's
     * current max during a draw.
     */
    private long maxTime;
    /**
     * A value of 0 means there is no last-watched position, so none is drawn or reported.
     */
    private long lastPositionTime;
    /**
     * Set once the first dot has been reported in the default mode. Shown code never resets it, so
     * that report happens at most once for this view.
     */
    private boolean isShowFirstBubble = false;
    private boolean isMobi = false;
    private BookVideoDotPostionListener bookVideoFirstDotPostionListener;
    private BookVideoLastPositionListener bookVideoLastPostionListener;
    public boolean canTouch = true;


    public BookVpSeekBar(Context context) {
        super(context);
        initDrawableTip();
    }

    public BookVpSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawableTip();
    }

    public BookVpSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawableTip();
    }

    public BookVpSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDrawableTip();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touch is off, returning false leaves the event unconsumed, so the bar cannot be
        // dragged and the gesture passes back to the parent views.
        if (canTouch) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * Keeps only entries whose original time is at least 0 and whose show-tip flag is set. A null
     * or empty list is ignored and leaves the previous entries in place.
     */
    public void setData(List<BookVpSeekBarWareComponentBean> listData) {
        if (listData != null && listData.size() > 0) {
            if (mListData == null) {
                mListData = new ArrayList<>();
            }
            mListData.clear();
            for (BookVpSeekBarWareComponentBean taskId : listData) {
                if (taskId.getOrginalTime() >= 0 && taskId.isShowTip()) {
                    mListData.add(taskId);
                }
            }
            invalidate();
        }
    }

    /**
     * A null or empty list is ignored, so it cannot be used to remove dots; clearDotData does
     * that. The list is copied into the field, but the bean objects are shared with the caller,
     * and the bubble logic writes their isDrew flag.
     */
    public void setDotData(List<VideoDotListBean.InterActData> listData) {
        if (listData != null && listData.size() > 0) {
            if (mListDotData == null) {
                mListDotData = new ArrayList<>();
            }
            mListDotData.clear();
            mListDotData.addAll(listData);
            invalidate();
        }
    }

    public void clearDotData() {
        mListDotData = null;
        invalidate();
    }

    /**
     * Zero is ignored, so this cannot clear an earlier position. Once set, the position is
     * reported again on every later draw.
     */
    public void setLastPositionTime(long time) {
        if (time != 0) {
            this.lastPositionTime = time;
            invalidate();
        }
    }

    /**
     * Sets up the shared white paint and both marker icons. The interaction-dot icon is decoded
     * and scaled to 20dp on each side. The shape drawable used in isMobi mode is turned into a
     * bitmap and scaled to 6dp.
     */
    private void initDrawableTip() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.video_color_white));
        paint.setStrokeWidth(PROGRESS_HEIGHT);

        // 互动点
        bitmapDotIcon = BitmapFactory.decodeResource(getResources(), R.drawable.video_vp_dot_icon);
        bitmapDotIcon = VideoBitmapUtil.zoomBitmap(bitmapDotIcon, ScreenUtil.dip2px(getContext(), 20), ScreenUtil.dip2px(getContext(), 20));

        // monkey点
        bitmapMonkeyDotIcon = VideoBitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.video_vp_shape_seek_bar_dot_icon));
        bitmapMonkeyDotIcon = VideoBitmapUtil.zoomBitmap(bitmapMonkeyDotIcon, ScreenUtil.dip2px(getContext(), 6), ScreenUtil.dip2px(getContext(), 6));
    }

    // 重写onDraw方法绘制互动点和上次观看位置
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Calling super first means the markers are painted over the track and thumb. The same
        // draw pass also fires the position callbacks.
        super.onDraw(canvas);
        drawDotTips(canvas, isMobi ? bitmapMonkeyDotIcon : bitmapDotIcon);
        // 绘制上次观看位置
        drawLastPositionTips(canvas, isMobi ? bitmapMonkeyDotIcon : bitmapDotIcon);
    }

    private void drawTips(Canvas canvas) {
        maxTime = getMax();
        if (maxTime <= 0 || mListData == null || mListData.size() <= 0) {
            BookLogger.d("IMonkeySeekBar: drawTips", "无数据：执行数据铺设");
            return;
        }
        // 绘制作业 前序提示
        Paint paintTip = new Paint();
        paintTip.setColor(getResources().getColor(R.color.video_color_white));
        paintTip.setStrokeWidth(PROGRESS_HEIGHT);
        int centerYPos = getHeight() / 2;
        int paddingHead = getPaddingStart();
        int paddingTail = getPaddingEnd();
        for (int i = 0; i < mListData.size(); i++) {
            BookVpSeekBarWareComponentBean bean = mListData.get(i);
            if (bean == null) {
                continue;
            }
            // 每个互动作业所在位置
            long workTime = bean.getTime() <= maxTime ? bean.getTime() : maxTime;
            if (bean.getTime() <= maxTime) {
                bean.getSectionTime();
            }
            float centerOffsetPos = workTime / (float) maxTime * (getWidth() - paddingHead - paddingTail) + paddingHead;

            // 绘制 已完成 作业点
            if (bean.isTaskFinished()) {
                float start = centerOffsetPos - bitmapFinished.getWidth() / 2;
                float end = centerYPos - bitmapFinished.getHeight() + PROGRESS_HEIGHT / 2;
                canvas.drawBitmap(bitmapFinished, start, end, paintTip);
            } else {
                // 绘制 未完成 作业点
                float start = centerOffsetPos - bitmapUnfinished.getWidth() / 2;
                float end = centerYPos - bitmapUnfinished.getHeight() + PROGRESS_HEIGHT / 2;
                canvas.drawBitmap(bitmapUnfinished, start, end, paintTip);
            }
        }

        // 绘制小拖动点
        Drawable thumb = getThumb();
        if (thumb != null) {
            int saveCount = canvas.save();
            // Translate the padding. For the x, we need to allow the thumb to
            // draw in its extra space
            canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            thumb.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Does nothing until a positive max and at least one dot are present. For max 1000, a dot at
     * 250, width 400 and paddings of 20 each, the track is 360 wide, so x = 0.25 * 360 + 20 = 110.
     * A dot at 1500 is pinned to 1000, giving x = 380.
     */
    private void drawDotTips(Canvas canvas, Bitmap bitmapTip) {
        maxTime = getMax();
        if (maxTime <= 0 || mListDotData == null || mListDotData.size() <= 0) {
            BookLogger.d("指定位置监听IMonkeySeekBar: drawTips", "无数据：执行数据铺设");
            return;
        }
        int centerYPos = getHeight() / 2;
        int paddingHead = getPaddingStart();
        int paddingTail = getPaddingEnd();
        for (int i = 0; i < mListDotData.size(); i++) {
            VideoDotListBean.InterActData bean = mListDotData.get(i);
            if (bean == null) {
                continue;
            }
            // 每个互动作业所在位置
            long workTime = bean.dot_start_time <= maxTime ? bean.dot_start_time : maxTime;
            float centerOffsetPos = workTime / (float) maxTime * (getWidth() - paddingHead - paddingTail) + paddingHead;

            // 绘制互动点
            float start = centerOffsetPos - bitmapTip.getWidth() / 2;
            float end = centerYPos - bitmapTip.getHeight() / 2;
            canvas.drawBitmap(bitmapTip, start, end, paint);
            showBubbleCallBack(i, centerOffsetPos, end, bean);
        }
    }

    /**
     * Uses the same time-to-x mapping as the dots but draws nothing itself. It passes getLeft() +
     * x and getTop(), which are the bar's left and top offsets inside its parent, so the receiver
     * can use these values directly as coordinates in that parent.
     */
    private void drawLastPositionTips(Canvas canvas, Bitmap bitmapTip) {
        maxTime = getMax();
        if (maxTime <= 0 || lastPositionTime == 0) {
            return;
        }
        int paddingHead = getPaddingStart();
        int paddingTail = getPaddingEnd();
        // 上次观看所在位置
        long workTime = lastPositionTime <= maxTime ? lastPositionTime : maxTime;
        float centerOffsetPos = workTime / (float) maxTime * (getWidth() - paddingHead - paddingTail) + paddingHead;
        // 展示上次播放位置
        showLastCallBack(getLeft() + centerOffsetPos, getTop());


    }

    /**
     * In isMobi mode, each dot is reported through showDotBubble once, and the bean's isDrew flag
     * records this. The flag is set only when a listener exists, so dots drawn before a listener
     * is attached are still reported later. In the default mode, only index 0 is reported through
     * showFirstDotBubble, and isShowFirstBubble makes that happen once.
     */
    private void showBubbleCallBack(int num, float start, float end, VideoDotListBean.InterActData bean) {
        if (isMobi) {
            if (!bean.isDrew) {
                if (bookVideoFirstDotPostionListener != null) {
                    bookVideoFirstDotPostionListener.showDotBubble(num, start, end, bean);
                    bean.isDrew = true;
                }
            }
        } else if (num == 0 && !isShowFirstBubble) {
            if (bookVideoFirstDotPostionListener != null) {
                bookVideoFirstDotPostionListener.showFirstDotBubble(start, end, bean);
                isShowFirstBubble = true;
            }
        }
    }

    private void showLastCallBack(float start, float end) {
        if (bookVideoLastPostionListener != null) {
            bookVideoLastPostionListener.showLastPositionTip(start, end);
        }
    }

    private void drawSignIndex(Canvas canvas, float x, float y, int num) {
        Paint mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#58DE82"));
        mPaint.setTextSize(TEXT_SIZE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fmPaint = mPaint.getFontMetrics();
        int baseLineY = (int) (y - fmPaint.top / (float) 2 - fmPaint.bottom / (float) 2);//基线中间点的y轴计算公式
        canvas.drawText(num + "", x, baseLineY, mPaint);
    }

    // 测量单个数字的文字宽高
    private void initTextSize() {
        Paint textPaint = new Paint();
        Rect rect = new Rect();
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(TEXT_SIZE);
        textPaint.setStrokeWidth(TEXT_STROKEWIDTH);
        textPaint.getTextBounds("5", 0, 1, rect);
        mTextHeight = rect.height();
        mTextWidth = rect.width();
    }

    public void setBookVideoDotPostionListener(BookVideoDotPostionListener bookVideoFirstDotPostionListener) {
        this.bookVideoFirstDotPostionListener = bookVideoFirstDotPostionListener;
    }

    public void setBookVideoLastPostionListener(BookVideoLastPositionListener bookVideoLastPostionListener) {
        this.bookVideoLastPostionListener = bookVideoLastPostionListener;
    }

    public void setMobi(boolean mobi) {
        isMobi = mobi;
    }

    /**
     * Turns a drawable resource into a bitmap. A BitmapDrawable returns its own bitmap unless that
     * bitmap is null. A GradientDrawable is always drawn onto a 140 by 140 pixel canvas, whatever
     * its declared size. Any other drawable, and a BitmapDrawable with no bitmap, falls through to
     * the generic path below.
     */
    public static Bitmap drawableToBitmap(Context mContext, int drawableInt) {
        Drawable drawable = mContext.getResources().getDrawable(drawableInt);
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        } else if (drawable instanceof GradientDrawable) {
            // 形状图绘制到固定尺寸的位图
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            Bitmap bitmap = Bitmap.createBitmap(140, 140, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            gradientDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            gradientDrawable.draw(canvas);
            return bitmap;
        }
        Bitmap bitmap;
        // Drawables with no intrinsic size report values of 0 or below, so a 1 by 1 bitmap is used
        // in that case to keep createBitmap from getting an invalid size.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
