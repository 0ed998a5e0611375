/*
 * Draws a "now playing" indicator of bars with rounded tops that rise and fall between half and
 * full view height. Once the view has a size, onSizeChanged sets up the bars once; start then
 * posts this view as a Runnable on the main-thread handler, and each run moves every bar one step,
 * asks for a redraw and posts itself again 10 ms later while playing. stop and detaching from the
 * window clear every pending callback. Even-numbered bars start low and rising while odd ones
 * start high and falling, so neighbouring bars move against each other.
 */
package com.garrora.publish.video.exo.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class AudioPlayingView extends View implements Runnable{
    float height = 300;
    float width = 100;
    float minHeight =200;
    float maxHeight = 800;
    int color = Color.RED;
    private boolean isPlaying;
    Paint mPaint;;
    Handler handler = new Handler(Looper.getMainLooper());
    private int count = 3;
    /**
     * The number of ticks a bar takes to travel from minHeight to maxHeight; at one tick every 10
     * ms, 15 steps means about 150 ms per sweep.
     */
    private int speed = 15;//从最低到最高所需的步数
    private ArrayList<ItemData> itemHeights;

    public AudioPlayingView(Context context) {
        super(context);
        init();
    }

    public AudioPlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioPlayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initItemData();
    }

    /**
     * Runs only the first time a size is known; later size changes keep the bar heights and width
     * from that first measure. With a 300 by 400 view and three bars, width is 300 / 6 = 50, bars
     * sit at x = 0, 100 and 200 with 50 gaps, and heights range from 200 to 400.
     */
    private void initItemData(){
        if(itemHeights == null) {
            itemHeights = new ArrayList<>();
            maxHeight = getMeasuredHeight();
            minHeight = maxHeight / 2;
            width = (float) getMeasuredWidth() / (count * 2);
            for (int i = 0 ; i < count ; i++ ) {

                if (i%2 == 0) {
                    itemHeights.add(new ItemData(true,minHeight));
                } else {
                    itemHeights.add(new ItemData(false,maxHeight));
                }
            }
        }
    }

    /**
     * The playing flag keeps repeated calls from posting a second copy of the loop, which would
     * make the bars move twice as fast.
     */
    public synchronized void start() {
        if (isPlaying) {
            return;
        }
        isPlaying = true;
        handler.post(this);
    }

    /**
     * Clearing every callback and message on the handler, not just this Runnable, stops a run
     * already queued from moving the bars again.
     */
    public void stop() {
        isPlaying = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bar i's left edge is i * 2 * width, so each bar is followed by a gap as wide as itself.
        for (int i  = 0 ; i < itemHeights.size() ; i++) {
            drawableItem(canvas,i*width*2,itemHeights.get(i).height,width);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    /**
     * 绘制音频的状态条
     * @param left 起始位置
     * @param height 对应的数据高度
     * @param width 条目的宽度
     */
    public void drawableItem(Canvas canvas, float left, float height ,float width) {
        // The rectangle's top is moved down by the cap radius and the circle is centred on that
        // top, so the cap reaches exactly height above the bottom. For a 400-high view, a 200 bar
        // and width 50: radius 25, the rectangle spans y 225 to 400 and the circle's top is at y
        // 200.
        float templateHeight = getMeasuredHeight();
        //顶部圆头的半径
        float radian = width/2;
        float top = templateHeight-height + radian;
        float right = left + width;
        float bottom = templateHeight;
        canvas.drawRect(left,top ,right ,bottom,mPaint);
        canvas.drawCircle(left + radian ,top,radian,mPaint );
    }

    @Override
    public void run() {
        try {
            // While playing but before the first size change, there are no bars yet, so the tick
            // just retries 10 ms later.
            if(isPlaying){
                if(itemHeights == null){
                    handler.postDelayed(this,10);
                    return ;
                }
            }
            // The step for every bar in this tick; with heights 200 and 400 and speed 15 it is 200
            // / 15, about 13.3.
            float add = (this.maxHeight - this.minHeight) / this.speed;
            for (int i = 0; i< itemHeights.size() ; i++) {
                ItemData data= itemHeights.get(i);
                // A rising bar that reaches the top is clamped to maxHeight and turns to fall; a
                // falling bar at minHeight is clamped and turns to rise, so heights never leave
                // that range.
                if (data.toBit) {
                    data.height = data.height+add;
                    if (data.height >= this.maxHeight) {
                        data.height = this.maxHeight;
                        data.toBit = false;
                    }
                } else {
                    data.height = data.height-add;
                    if (data.height <= this.minHeight) {
                        data.height = this.minHeight;
                        data.toBit = true;
                    }
                }
            }
            postInvalidate();
            // Rescheduling only while playing means a tick that runs after stop ends the loop.
            if(isPlaying)
                handler.postDelayed(this, 10);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * toBit true means the bar is rising on the next tick, false means it is falling.
     */
    class ItemData {
        boolean toBit =true;
        float height;
        public ItemData(boolean toBit, float height) {
            this.toBit = toBit;
            this.height = height;
        }

    }


}
