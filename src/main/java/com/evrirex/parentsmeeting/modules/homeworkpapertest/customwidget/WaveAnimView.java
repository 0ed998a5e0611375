/*
 * Draws concentric rings that grow from the centre of the view and fade out as they grow. start
 * adds one ring at the start radius and begins a redraw loop. Each onDraw paints every ring, grows
 * it, adds a new ring once the newest has travelled a fixed spacing, and drops the oldest when
 * there are more than maxWaveNum. The loop keeps going by invalidating while any ring remains, and
 * stop clears the rings so that the loop ends.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音波动动画
 */
public class WaveAnimView extends View {

    private Paint paint;

    // 半径最大值
    private int maxRadius = 200;

    // 起始半径
    private int startRadius = 50;

    // 是否开始绘画
    private boolean isStarting = false;

    // 初始点的透明度集合
    private List<Integer> alphaList = new ArrayList<>();

    // 初始点半径集合
    private List<Float> startWidthList = new ArrayList<>();

    // 最大同时波动的最大个数
    private int maxWaveNum = 4;

    /**
     * Alpha of a ring at the start radius, 179 of 255; rings fade linearly from this value to 0 at
     * maxRadius.
     */
    private Integer startAlpha = 255 - 76;

    // 每次扩张的半径
    private float radiusIncrease = 1f;

    public WaveAnimView(Context context) {
        super(context);
        init();
    }

    public WaveAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init();
    }

    public WaveAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init();
    }

    /**
     * 设置每次半径增大的变化
     *
     * @param radiusIncrease
     */
    public void setRadiusIncrease(float radiusIncrease) {
        this.radiusIncrease = radiusIncrease;
    }

    /**
     * 设置最大响应半径
     * @param maxRadius
     */
    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
    }

    /**
     * 设置初始的波纹半径
     * @param startRadius
     */
    public void setStartRadius(int startRadius) {
        this.startRadius = startRadius;
    }

    /**
     * 设置同一时间最大波纹个数
     * @param maxWaveNum
     */
    public void setMaxWaveNum(int maxWaveNum) {
        this.maxWaveNum = maxWaveNum;
    }

    /**
     * 初始化属性
     */
    private void initAttr(Context context, AttributeSet attrs) {
        // Reads the WhenView attribute set; HomeworkAudioView can later override these values
        // through the setters.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WhenView);
        if (array != null) {
            maxRadius = array.getDimensionPixelSize(R.styleable.WhenView_maxWaveRadius, 200);
            startRadius = array.getDimensionPixelSize(R.styleable.WhenView_startWaveRadius, 50);
            maxWaveNum = array.getInt(R.styleable.WhenView_maxWaveNum, maxWaveNum);
            array.recycle();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        paint = new Paint();
        paint.setStrokeWidth(2);// 画笔宽度
        paint.setStyle(Paint.Style.STROKE);// 空心效果
        paint.setAntiAlias(true);// 抗锯齿
        paint.setColor(getResources().getColor(R.color.COLOR_EB002A));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = startWidthList.size();
        if (size > 0) {
            for (int i = 0; i < startWidthList.size(); i++) {
                float x = getWidth() / 2;
                float y = getHeight() / 2;
                float width = startWidthList.get(i);
                // Alpha falls linearly with the radius. With the defaults, width 50 gives
                // 150/150*179 = 179, width 125 gives 89, and width 200 gives 0.
                paint.setAlpha((int) ((maxRadius - width) / (1f * maxRadius - startRadius) * startAlpha));
                canvas.drawCircle(x, y, width, paint);
                // A ring stops growing at maxRadius but is still drawn until it is removed as the
                // oldest.
                if (isStarting && width < maxRadius) {
                    startWidthList.set(i, (width + radiusIncrease));
                }
            }

            // 添加波的逻辑 (maxRadius - startRadius) / maxWaveNum  表示单个波动出现的间距
            final float eachRadius = (maxRadius - startRadius) / maxWaveNum + startRadius;
            List<Float> startWidth = startWidthList;
            // 取最后一个波
            float radius = startWidth.get(startWidth.size() - 1);
            // eachRadius uses int division: with the defaults, (200 - 50) / 4 = 37, so eachRadius
            // is 87. The window is one radiusIncrease wide, the same as the growth per frame, so
            // the newest ring normally falls inside it for a single frame and adds exactly one new
            // ring.
            if (isStarting && radius >= eachRadius && radius < eachRadius + radiusIncrease) {
                startWidthList.add((float) startRadius);
            }

            // 判断是否超出最大波动个数的波段需要叠去
            if (isStarting && startWidthList.size() > maxWaveNum) {
                // Index 0 is the oldest and largest ring; with the default of 4, adding a fifth
                // ring removes the first.
                startWidthList.remove(0);
            }
            // The redraw keeps scheduling itself while the list is non-empty.
            invalidate();
        }
    }

    public void start() {
        // Each call adds another seed ring, so calling start while the rings are already running
        // adds an extra ring.
        startWidthList.add((float) startRadius);
        isStarting = true;
        invalidate();
    }

    public void stop() {
        // No redraw is requested here; the next draw finds the list empty, paints no rings and
        // schedules no further frame.
        alphaList.clear();
        startWidthList.clear();
        isStarting = false;
    }

    public boolean isStarting() {
        return isStarting;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
