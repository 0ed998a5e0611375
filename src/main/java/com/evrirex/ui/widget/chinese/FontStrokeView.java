/*
 * Animates the writing of a character stroke by stroke. Strokes before strokeIndex are filled in
 * full, the current one is filled up to a time-based progress, and the stroke at strokeError is
 * painted in errorColor instead of rightColor. setFontStrokes resets the animation and records the
 * longest flow length, which getProgress uses to make each stroke's duration proportional to its
 * length. Each draw may advance strokeIndex, and after the last stroke it wraps to zero so the
 * sequence repeats. computeScroll, which the framework calls while drawing, keeps requesting
 * frames.
 */
package com.evrirex.ui.widget.chinese;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.evrirex.ui.component.R;
import com.evrirex.ui.widget.chinese.font.FlowPoint;
import com.evrirex.ui.widget.chinese.font.FontLabel;
import com.evrirex.ui.widget.chinese.font.FontPoint;
import com.evrirex.ui.widget.chinese.font.FontStroke;

import java.util.List;

public class FontStrokeView extends View {
    static final long EFFECT_DURATION = 1000;
    private List<FontStroke> strokeList;
    /**
     * Largest flowLength among the strokes; a stroke of this length animates over the full
     * EFFECT_DURATION.
     */
    private float maxumLength;
    /**
     * Index of the stroke being animated; strokes with lower indices are drawn complete.
     */
    private int strokeIndex;
    private int rightColor, errorColor;
    /**
     * Index of the stroke painted in errorColor; an index outside the list marks no stroke.
     */
    private int strokeError;

    /**
     * Start time of the current stroke's animation; zero means not started, so getProgress stamps
     * it on the next frame.
     */
    private long startMillis;

    private Path strokePath;
    private Paint pathPaint;

    public FontStrokeView(Context context) {
        this(context, null);
    }

    public FontStrokeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontStrokeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.FontStrokeView);
        rightColor = typedArray.getColor(R.styleable.FontStrokeView_rightTextColor,0xff4b4b4d );
        errorColor = typedArray.getColor(R.styleable.FontStrokeView_errorTextColor, 0xffea575d);
        typedArray.recycle();

        strokePath = new Path();
        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Paint.Style.FILL);
        pathPaint.setColor(Color.BLACK);
    }

    public void setRightColor(int color){
        rightColor = color;
        invalidate();
    }

    public void setFontStrokes(List<FontStroke> strokeList,int strokeError) {
        this.strokeList = strokeList;
        this.strokeError = strokeError;
        this.strokeIndex = 0;
        this.startMillis = 0;
        this.maxumLength = 0;
        // Find the longest stroke so that stroke durations can be scaled against it.
        for(FontStroke stroke : strokeList){
            maxumLength = Math.max(maxumLength,stroke.flowLength());
        }
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        List<FontStroke> fontStrokes = strokeList;
        if(fontStrokes==null || fontStrokes.isEmpty())return;
        int count = fontStrokes.size();

        // Completed strokes are redrawn in full on every frame, each in the error or normal
        // colour.
        for(int index = 0;index<strokeIndex;index ++){
            int color = index==strokeError ? errorColor : rightColor;
            pathPaint.setColor(color);
            drawStroke(canvas,strokeList.get(index));
        }

        if(strokeIndex<count){
            int color = strokeIndex==strokeError ? errorColor : rightColor;
            pathPaint.setColor(color);
            FontStroke stroke = strokeList.get(strokeIndex);
            float progress = getProgress(stroke);
            drawStroke(canvas,stroke,progress);
            // Once the stroke is complete, clear the start time so the next stroke begins its own
            // timing.
            if(progress>=1){
                startMillis = 0;
                strokeIndex ++;
            }
            // After the last stroke the index wraps to the first, so the next frame draws no
            // complete strokes and the sequence restarts.
            if(strokeIndex==count){
                strokeIndex = 0;
            }
        }
    }

    public void drawStroke(Canvas canvas,FontStroke stroke){
        int padLeft = getPaddingLeft();
        int padTop = getPaddingTop();
        int padRight = getPaddingRight();
        int padBottom = getPaddingBottom();

        int viewWidth = getMeasuredWidth() - padLeft - padRight;
        int viewHeight = getMeasuredHeight() - padTop - padBottom;

        int checkPoint = canvas.save();

        float scaled = stroke.getScaled(viewWidth,viewHeight);

        float fontWidth = stroke.scaledWidth(scaled);
        float fontHeight = stroke.scaledHeight(scaled);
        // Center the scaled glyph box in the padded area; for a content width of 300 and a scaled
        // width of 200 the left shift is padLeft plus 50.
        canvas.translate(padLeft + viewWidth/2 - fontWidth/2,padTop+viewHeight/2 - fontHeight/2);

        FontPoint startPoint = stroke.startPoint;

        strokePath.reset();
        strokePath.moveTo(startPoint.x(scaled), startPoint.y(scaled));
        for (FontLabel label : stroke.fontLabels) {
            label.applyPath(strokePath, scaled);
        }
        strokePath.close();
        canvas.drawPath(strokePath, pathPaint);

        canvas.restoreToCount(checkPoint);
    }

    public void drawStroke(Canvas canvas,FontStroke stroke,float progress){
        int checkPoint = canvas.save();

        int count = stroke.flowPoints.size();
        // Map progress to a flow point, clamped to 1..count-1; with 20 points, progress 0.5 picks
        // index 10, and progress 1 gives 20, which is clamped to 19.
        int index = (int)(count*progress);
        if(index<1) index = 1;
        if(index>=count)index = count -1;
        FlowPoint flowPoint = stroke.flowPoints.get(index);
        int pathOff = flowPoint.pathIndex;
        int bothOff = flowPoint.bothIndex;

        int padLeft = getPaddingLeft();
        int padTop = getPaddingTop();
        int padRight = getPaddingRight();
        int padBottom = getPaddingBottom();

        int viewWidth = getMeasuredWidth() - padLeft - padRight;
        int viewHeight = getMeasuredHeight() - padTop - padBottom;

        float scaled = stroke.getScaled(viewWidth,viewHeight);

        float fontWidth = stroke.scaledWidth(scaled);
        float fontHeight = stroke.scaledHeight(scaled);
        canvas.translate(viewWidth/2 - fontWidth/2+padLeft,
                viewHeight/2 - fontHeight/2+padTop);

        FontPoint fontPoint = stroke.fontPoints.get(0);
        strokePath.reset();
        strokePath.moveTo(fontPoint.x(scaled),
                fontPoint.y(scaled));

        // Follow fontPoints from the start up to pathIndex, then walk bothPoints backwards from
        // bothIndex to 0, so the closed path fills the part of the stroke reached so far.
        for(int i=1;i<pathOff;i++){
            FontPoint point = stroke.fontPoints.get(i);
            strokePath.lineTo(point.x(scaled),point.y(scaled));
        }

        for(int i=bothOff;i>=0;i--){
            FontPoint point = stroke.bothPoints.get(i);
            strokePath.lineTo(point.x(scaled),point.y(scaled));
        }

        strokePath.close();
        canvas.drawPath(strokePath,pathPaint);

        canvas.restoreToCount(checkPoint);
    }

    public float getProgress(FontStroke stroke){
        if(startMillis<=0) startMillis = AnimationUtils.currentAnimationTimeMillis();
        // the longest stroke takes EFFECT_DURATION, shorter ones proportionally less
        float duration = stroke.flowLength()*EFFECT_DURATION / maxumLength;
        float elapsed = AnimationUtils.currentAnimationTimeMillis() - startMillis;
        // Example: with a longest stroke of 200 and this one 50, duration is 250 ms, so 125 ms
        // elapsed gives 0.5.
        float progress = elapsed / duration;
        // A negative elapsed time, from a clock reading earlier than startMillis, restarts the
        // timing from now.
        if(progress<0) {
            startMillis = AnimationUtils.currentAnimationTimeMillis() ;
            progress = 0;
        }
        return progress > 1f ? 1f : progress;
    }

    @Override
    public void computeScroll() {
        // Request another frame while the index is inside the list, which keeps the animation
        // running.
        if(strokeList!=null){
            if(strokeIndex<strokeList.size()) invalidate();
        }
    }
}
