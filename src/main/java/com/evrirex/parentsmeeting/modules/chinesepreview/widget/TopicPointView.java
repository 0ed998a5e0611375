/*
 * Draws a row of dots on a horizontal line to show how many questions there are, with the current
 * one drawn larger. Callers pass the count and index to update, which triggers a redraw.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/*****************************
 * 题目位置指示器
 ****************************/
public class TopicPointView extends View {
    private int topicCount;

    //当前选中题目
    private int topicIndex;

    //分割线
    private Paint paint1;
    //题目
    private Paint paint2;

    //分割线间距
    private int dividerGap;

    //圆点半径
    private float largeSize;
    private float smallSize;

    public TopicPointView(Context context) {
        this(context,null);
    }

    public TopicPointView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TopicPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are pixels scaled by density: at density 2 the spacing cap is 20 px and the dot
        // radii are 6 and 3 px.
        dividerGap = (int)(10*density);
        largeSize = 3* density;
        smallSize = 1.5f*density;
        paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(0x9000FFFF);
        paint1.setStyle(Paint.Style.FILL_AND_STROKE);
        paint1.setStrokeWidth(1f*density);

        paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(Color.CYAN);
    }

    /*****************************
     * 接收数据
     ****************************/
    public void update(int topicCount,int topicIndex){
        this.topicCount = topicCount;
        this.topicIndex = topicIndex;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /*****************************
         * 小于等于1,不展示指示器
         ****************************/
        if(topicCount<=1)return;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        //圆点间距
        float dividerLength = (width-largeSize)/(topicCount-1);
        dividerLength = dividerLength> dividerGap? dividerGap:dividerLength;
        float strokeLength = (topicCount-1)*dividerLength;
        //左边开始位置
        float left = (width-strokeLength)/2;
        //右边截止位置
        float right = (width+strokeLength)/2;
        float centerHeight = height/2;
        //绘制基线
        canvas.drawLine(left,centerHeight,right,centerHeight,paint1);

        for(int i=0;i<topicCount;i++){
            // A topicIndex outside 0 to topicCount-1 leaves every dot small.
            canvas.drawCircle(left+i*dividerLength,centerHeight,i==topicIndex? largeSize:smallSize,paint2);
        }
    }
}
