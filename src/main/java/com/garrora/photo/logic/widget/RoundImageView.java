package com.garrora.photo.logic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ImageView whose content is clipped to rounded corners (6dp). As the record button of the
 * English morning-read screens it also keeps a status (0/1/2 ready, 3 scoring, 4/5 recording,
 * 6 paused): the image level and the selected state follow it, and so does the tip under it.
 */
public class RoundImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;
    private int curStatus;
    private TextView textView;
    private CharSequence readyTip;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /** The tip under the button; its current text is what it shows while the button waits for a tap. */
    public void setTextView(TextView textView) {
        this.textView = textView;
        readyTip = textView != null ? textView.getText() : null;
        updateTip();
    }

    public void setCurStatus(int status) {
        curStatus = status;
        setImageLevel(status);
        setSelected(isRecording());
        updateTip();
    }

    public int getCurStatus() {
        return curStatus;
    }

    private boolean isRecording() {
        return curStatus == 4 || curStatus == 5;
    }

    private void updateTip() {
        if (textView == null) {
            return;
        }
        // Hidden while recording (the wave shows then); "正在打分" is what both screens say for 3.
        textView.setVisibility(isRecording() ? View.INVISIBLE : View.VISIBLE);
        textView.setText(curStatus == 3 ? "正在打分" : readyTip);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
