/*
 * Draws a row of rounded bars whose heights rise and fall between a minimum and a maximum, and
 * redraws itself every 100 ms so the bars look like an audio level meter. The attribute
 * constructor reads the count, spacing, bar size, height range and corner radius. init then sizes
 * the rectangle and height arrays from the column count. Each onDraw pass lays out the bars from
 * the current heights, moves every height one step in its current direction and draws them. It
 * then posts a delayed message whose handler invalidates the view, so drawing and scheduling keep
 * each other going while the view is drawn.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.livebasics.R;

import java.util.Random;

public class AudioWaveView extends View {

    private RectF[] rectFs;
    private Paint paint;
    private int columnCount = 5;
    private float space = 6f;
    private float rectWidth;
    private float maxHeight;
    private float minHeight;
    private int viewWidth;
    private int viewHeight;
    private float radio;
    /**
     * Holds columnCount / 2 + 1 entries, one per column of the left half plus the centre; onDraw
     * uses each entry for two bars.
     */
    private HeightBean[] heights;
    private Random random;

    /**
     * Height and direction of one animated column; isUp flips only when the height equals
     * maxHeight or minHeight exactly.
     */
    class HeightBean {
        public boolean isUp = true;
        public float height;

        public HeightBean(boolean isUp, float height) {
            this.isUp = isUp;
            this.height = height;
        }
    }

    public AudioWaveView(Context context) {
        super(context);
        init();
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveAudioWaveView);
        if (typedArray != null) {
            columnCount = typedArray.getInt(R.styleable.LiveAudioWaveView_waveViewCount, 5);
            space = typedArray.getDimension(R.styleable.LiveAudioWaveView_waveViewSpace, 1f);
            rectWidth = typedArray.getDimension(R.styleable.LiveAudioWaveView_waveViewWidth, 2f);
            maxHeight = typedArray.getDimension(R.styleable.LiveAudioWaveView_maxWaveViewHeight, 10f);
            minHeight = typedArray.getDimension(R.styleable.LiveAudioWaveView_minWaveViewHeight, 2f);
            // The corner radius attribute is read as a dp value and converted to pixels here.
            radio = XesDensityUtils.dp2px(typedArray.getFloat(R.styleable.LiveAudioWaveView_waveViewRadio, 0));
            typedArray.recycle();
        }

        // init runs after the attributes are read because the array sizes and the starting heights
        // depend on columnCount, minHeight and maxHeight.
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The raw spec sizes are kept so onDraw can centre the bars.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        random = new Random();

        rectFs = new RectF[columnCount];
        heights = new HeightBean[columnCount / 2 + 1];
        for (int i = 0; i < rectFs.length; i++) {
            rectFs[i] = new RectF();
        }
        for (int i = 0; i < heights.length; i++) {
            // Starting heights climb in equal steps from minHeight so the columns start out of
            // phase. For example, 5 columns with min 2 and max 10 give a step of (10 - 2) / 2 = 4,
            // so the heights are 2, 6 and 10.
            float height = (i) * (maxHeight - minHeight) / (columnCount / 2) + minHeight;
            if (height > maxHeight) {
                height = minHeight;
            }
            heights[i] = new HeightBean(true, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int interval = (int) (rectWidth + space);
        // Example: width 100, rectWidth 2, space 6 gives (100 - 5 * 8 + 6) / 2 = 33. Both interval
        // and startX are cut to whole pixels.
        int startX = (int) ((viewWidth - columnCount * (rectWidth + space) + space) / 2);
        // Runs heights.length times. Index i sets bar i on the left, except on the last pass, and
        // bar heights.length + i - 1 on the right. With 5 columns and 3 heights, i = 0, 1, 2 sets
        // left bars 0 and 1 and right bars 2, 3 and 4.
        for (int i = 0; i < rectFs.length / 2 + 1; i++) {
            float height = heights[i].height;
            float left = startX + i * interval;
            float top = ((viewHeight - height) / 2) + height;
            float right = left + rectWidth;
            float bottom = ((viewHeight - height) / 2);

            if (i != heights.length - 1) {
                rectFs[i].set(left, top, right, bottom);
            }

            // 与左侧柱子对称的右侧柱子
            float left_ = startX + (heights.length + i - 1) * interval;
            float top_ = ((viewHeight - height) / 2) + height;
            float right_ = left_ + rectWidth;
            float bottom_ = ((viewHeight - height) / 2);
            // With an even count the last right index equals rectFs.length, so that bar is skipped
            // to stay inside the array. For example, 4 columns give 3 + 2 - 1 = 4.
            if ((heights.length + i - 1) != rectFs.length) {
                rectFs[heights.length + i - 1].set(left_, top_, right_, bottom_);
            }

            // Exact float comparison works because the clamps below set the height to exactly
            // maxHeight or minHeight once a step overshoots.
            if (height == maxHeight) {
                heights[i].isUp = false;
            } else if (height == minHeight) {
                heights[i].isUp = true;
            }

            // With a step of 4 between 2 and 10, a height goes 2, 6, 10, then down to 6 and 2,
            // then back up.
            if (heights[i].isUp) {
                heights[i].height += (maxHeight - minHeight) / (columnCount / 2);
                if (heights[i].height > maxHeight) {
                    heights[i].height = maxHeight;
                }
            } else {
                heights[i].height -= (maxHeight - minHeight) / (columnCount / 2);
                if (heights[i].height < minHeight) {
                    heights[i].height = minHeight;
                }
            }
            canvas.drawRoundRect(rectFs[i], radio, radio, paint);
            // The second test skips the second draw when heights has one entry, since both indices
            // would then be 0.
            if ((heights.length + i - 1) != rectFs.length && i != (heights.length + i - 1)) {
                canvas.drawRoundRect(rectFs[heights.length + i - 1], radio, radio, paint);
            }
        }

        random.nextInt(50);
        // 每 100ms 重绘一次，形成波动动画
        handler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Bound to the main looper, so invalidate is always called on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };
}
