/*
 * Animates rings that spread out from a central circle and fade as they go. The constructor reads
 * radii, speed, colours and ring count from XML attributes, then init spreads the rings' starting
 * offsets and transparencies evenly across the range. Each new size recentres the view and
 * restarts a handler loop that grows every ring's offset by distance, lowers its transparency, and
 * sends it back to the start at full transparency once it passes the range. onDraw paints each
 * ring as a translucent white disc with a stroked outline in startColor.
 */
package com.garrora.publish.video.exo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.video.exo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：中心水波纹动态View
 */

public class RippleView extends View {
    private Paint centerPaint; //中心水波纹图画笔
    private Paint spreadPaint; //扩散水波纹图画笔
    private Paint circlePaint; //两圆中间颜色

    private float centerX, centerY; //中心点坐标

    /**
     * The start radius from the attribute defaults to 0, not this 400, whenever the view is built
     * through its constructors.
     */
    private int radius = 400; //中心圆半径
    private int distance = 5; //每次扩散距离
    private int maxRadius = 600; //最大扩散范围
    private Runnable runnable; //绘图任务
    private List<Integer> spreadRadius = new ArrayList<>(); //各扩散图半径
    private List<Integer> alphas = new ArrayList<>(); //各扩散图透明度
    private int spreadStartTransparency = 100; //最大透明度
    private Handler handler = new Handler();
    /**
     * The delay between ticks is 60 - speed milliseconds, so speed 10 gives 50 ms; values of 60 or
     * more give no delay.
     */
    private int speed = 10; //扩散速度，值越大刷新间隔越短
    /**
     * Zero means not yet computed; the first tick sets it, and it stays fixed afterwards.
     */
    private int alphaReduce; //每次扩散透明度递减的值

    private int startColor = Color.parseColor("#41FAB984"); //起始颜色
    private int endColor = Color.parseColor("#00FAB984"); //结束颜色
    private int count = 3;  //扩散图数量

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RippleView, defStyleAttr, 0);
        radius = (int) ta.getDimension(R.styleable.RippleView_start_radius, 0);
        maxRadius = (int) ta.getDimension(R.styleable.RippleView_end_radius, maxRadius);
        speed = ta.getInteger(R.styleable.RippleView_ripple_speed, speed);
        startColor = ta.getColor(R.styleable.RippleView_start_color, Color.WHITE);
        endColor = ta.getColor(R.styleable.RippleView_end_color, Color.WHITE);
        // The attribute default is 2 rings, not the 3 set on the field.
        count = ta.getInteger(R.styleable.RippleView_count, 2);
        ta.recycle();
        init();
    }
    
    private void init() {
        centerPaint = new Paint();
        centerPaint.setColor(Color.BLUE);
        centerPaint.setAntiAlias(true); //抗锯齿

        spreadPaint = new Paint();
        spreadPaint.setAntiAlias(true);
        spreadPaint.setColor(startColor);
        spreadPaint.setStyle(Paint.Style.STROKE); //空白内心
        spreadPaint.setStrokeWidth(ScreenUtil.dip2px(1)); //环形宽度
        
        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#33ffffff")); //半透明白色
        circlePaint.setAntiAlias(true); //抗锯齿


        // Clearing first lets setEndRadius call init again without adding a second set of rings.
        // With count 2, start radius 0 and end radius 600, transparencies are 100 and 50 and
        // offsets are 0 and 300.
        alphas.clear();
        spreadRadius.clear();
        for (int i = 0; i < count; i++) {
            int alpha = (spreadStartTransparency / count) * (count - i); //透明度依次递减
            alphas.add(alpha);
            int radius = ((maxRadius - this.radius) / count) * i; //各扩散图的半径均匀分布在扩散范围内
            spreadRadius.add(radius);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2; //获取中心点x坐标
        centerY = h / 2; //获取中心点y坐标

        startRippleAnimation();
    }

    //设置开始半径
    public void setStartRadius(int startRadius) {
        this.radius = startRadius;
    }

    //设置结束半径
    public void setEndRadius(int endRadius) {
        this.maxRadius = endRadius;
        init();
    }

    //开始绘图
    public void startRippleAnimation() {
        // Removes the previous loop before posting a new one; each size change calls this, so only
        // one loop runs at a time.
        stopRippleAnimation(); //移除队列中的绘图任务

        runnable = new Runnable() {
            // The number of ticks for one ring to cross the range, taken from the radii at the
            // moment the loop is created; for 600 - 0 at 5 per tick it is 120.
            int num = (maxRadius - radius) / distance; //扩散范围值/每次扩散距离

            @Override
            public void run() {
                if (alphaReduce == 0) { // 透明度递减值 = 最大透明度 / (扩散次数 - 1)
                    // With 120 ticks this is max(100 / 119, 1) = 1, so a ring fades by one step
                    // per tick; with one tick or none, a single tick removes the whole start
                    // value.
                    alphaReduce = num > 1 ? Math.max((spreadStartTransparency / (num - 1)), 1) : spreadStartTransparency;
                }
                for (int i = 0; i < count; i++) {
                    int alpha = alphas.get(i) - alphaReduce; //透明度逐次递减
                    if (alpha < 0) {
                        alpha = 0; //透明度限制
                    }
                    spreadPaint.setAlpha(alpha); //设置线性的alpha值  
                    int radius = spreadRadius.get(i) + distance; //半径累计叠加每次设置的扩散值
                    // An offset past the range between the start and end radii wraps to 0 and the
                    // ring returns to full transparency, so rings keep cycling.
                    if (radius > (maxRadius - RippleView.this.radius)) {  //超出扩散范围后从头开始
                        radius = 0;
                        alpha = spreadStartTransparency; //透明度恢复为最大值
                    }
                    spreadRadius.set(i, radius);
                    alphas.set(i, alpha);
                }
                postInvalidate(); // 通知重绘
                handler.postDelayed(this, 60 - speed);
            }
        };
        handler.post(runnable);
    }

    //暂停绘图
    public void stopRippleAnimation() {
        // Removes only this view's current loop; other tasks on the same handler stay queued.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both the disc and the outline use the ring's stored transparency, and the central radius
        // is added to each offset, so rings start at the edge of the central circle.
        for (int i = 0; i < spreadRadius.size(); i++) {
            int alpha = alphas.get(i);
            spreadPaint.setAlpha(alpha);
            circlePaint.setAlpha(alpha);
            int radius = spreadRadius.get(i);
            canvas.drawCircle(centerX, centerY, this.radius + radius, circlePaint); //实心圆   
            canvas.drawCircle(centerX, centerY, this.radius + radius, spreadPaint); //空心圆
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop when the view leaves the window, so the handler holds no pending task for
        // a view that is no longer shown.
        stopRippleAnimation();
    }

}
