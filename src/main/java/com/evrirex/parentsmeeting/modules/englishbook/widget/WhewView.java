package com.evrirex.parentsmeeting.modules.englishbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.parentsmeeting.modules.englishbook.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音/播放时的水波纹：从中心向外扩散的圆环，线宽和起始半径可设
 * （与作业模块的 WhewView 画法相同，多了 setStrokeWidth / setStartRadius）
 */
public class WhewView extends View {

    private int maxWidth = 200;
    private int startRadius = 50;
    private Paint paint;
    private boolean isStarting = false;

    private List<Integer> alphaList = new ArrayList<>();
    private List<Integer> startWidthList = new ArrayList<>();

    public WhewView(Context context) {
        super(context);
        init();
    }

    public WhewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WhewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.color_2DB742_englishbook));
    }

    public void setStrokeWidth(int strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
    }

    /** 新圆环出现时的半径 */
    public void setStartRadius(int startRadius) {
        this.startRadius = startRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (alphaList.size() > 0) {
            for (int i = 0, len = alphaList.size(); i < len; i++) {
                int alpha = alphaList.get(i);
                int startWidth = startWidthList.get(i);
                paint.setAlpha(alpha);
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, startWidth + startRadius, paint);
                if (isStarting && alpha > 0 && startWidth < maxWidth) {
                    alphaList.set(i, alpha - 1);
                    startWidthList.set(i, startWidth + 1);
                }
            }
            if (isStarting) {
                // 最新的圆环扩到 maxWidth / 5 时再加一个
                if (startWidthList.get(startWidthList.size() - 1) == maxWidth / 5) {
                    alphaList.add(200);
                    startWidthList.add(0);
                }
                if (startWidthList.size() == 10) {
                    startWidthList.remove(0);
                    alphaList.remove(0);
                }
            }
            invalidate();
        }
    }

    /**
     * 启动动画
     */
    public void start() {
        alphaList.add(200);
        startWidthList.add(0);
        isStarting = true;
        invalidate();
    }

    /**
     * 停止动画
     */
    public void stop() {
        alphaList.clear();
        startWidthList.clear();
        isStarting = false;
        invalidate();
    }

    /**
     * 返回动画状态
     */
    public boolean isStarting() {
        return isStarting;
    }
}
