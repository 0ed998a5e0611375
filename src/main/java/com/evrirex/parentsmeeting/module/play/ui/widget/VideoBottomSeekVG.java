/*
 * Draws a thin two-pixel-density progress strip along the bottom of a ConstraintLayout, made of up
 * to three stacked child lines: a translucent full-width background track, a lighter cached line
 * and a red seek line, each pinned to the parent's bottom edge. Callers first set the total
 * duration and the cached duration, then call setSeekPos, which lazily creates the cached and seek
 * lines and resizes both in proportion to this view's current width. The background track appears
 * only when the public no-argument addView() is called. setTranseLateY moves every line that
 * exists by the same amount, and getNowY reads back the background's position.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Constraints;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.module.player.R;

public class VideoBottomSeekVG extends ConstraintLayout {
    /**
     * Total length in the same unit as seekPos and videoCachedDuration; while it is zero or
     * negative, setSeekPos creates the lines but leaves their widths unchanged.
     */
    long duration;
    long seekPos;
    View cachedLineView;
    View viewSeekLine;
    long videoCachedDuration;
    public VideoBottomSeekVG(Context context) {
        super(context);
        init();
    }

    public VideoBottomSeekVG(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoBottomSeekVG(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    void init(){
        // ConstraintSet works by view ids, so this layout gets a generated id when it has none,
        // and each child line gets a generated id.
        if (getId() == View.NO_ID) {
            setId(generateViewId());
        }
    }

    View viewBrounground;

    /**
     * Creates and adds the background track once; later calls do nothing because the field is
     * already set. Children added later draw above earlier ones, so calling this after setSeekPos
     * puts the track over the other lines.
     */
    public void addView() {
        if (viewBrounground == null) {
            viewBrounground = new View(getContext());
            viewBrounground.setId(generateViewId());
            viewBrounground.setBackground(getContext().getDrawable(R.color.COLOR_4DFFFFFF));
            createLayoutParams();
            addView(viewBrounground,layoutParams);
            createBackgroundSet();
        }
    }
    private ConstraintLayout.LayoutParams layoutParams;
    void createLayoutParams(){
        if(layoutParams == null){
            // Full width and a fixed 2dp height, so the track spans the whole view regardless of
            // progress.
            layoutParams = new Constraints.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XesDensityUtils.dp2px(2));
        }
    }
    void createBackgroundSet(){
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the constraints of every current child, so applying the set keeps the
        // other lines' bottom anchors while adding this one.
        constraintSet.clone(this);
        constraintSet.connect(viewBrounground.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.applyTo(this);
    }
    ViewGroup.LayoutParams cachedLayoutParams;
    void createCachedLayoutParams(){
        if(cachedLayoutParams == null){
            // Width starts at 0 and is replaced with a pixel value on each setSeekPos once
            // duration is positive.
            cachedLayoutParams = new ConstraintLayout.LayoutParams(0, XesDensityUtils.dp2px(2));
        }
    }
    void createCachedConstraintSet(){
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.connect(cachedLineView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.applyTo(this);
    }
    private ViewGroup.LayoutParams seekLineLayoutParams;
    void createSeekLayoutParams(){
        if(seekLineLayoutParams == null){
            seekLineLayoutParams = new ConstraintLayout.LayoutParams(0, XesDensityUtils.dp2px(2));
            seekLineLayoutParams.width = 0;
        }
    }
    void createSeekConstraintSet(){
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.connect(viewSeekLine.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.applyTo(this);
    }
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Stores the position and recomputes both lines; the cached line is updated first, so on the
     * first call it is added before the seek line and the seek line draws on top of it.
     */
    public void setSeekPos(long seekPos) {
        this.seekPos = seekPos;
       invalidateCachedLine();
       invalidateSeekLine();
    }

    void invalidateCachedLine() {
        if (cachedLineView == null) {
            cachedLineView = new View(getContext());
            cachedLineView.setId(generateViewId());
            cachedLineView.setBackgroundColor(0x88ffffff);
        }
        // A null params object doubles as the "not yet added" marker, so the view is added and
        // anchored only on the first call.
        if (cachedLayoutParams == null) {

            createCachedLayoutParams();
            addView(cachedLineView,cachedLayoutParams);
            createCachedConstraintSet();
        }
        if (duration > 0) {
            // The 1d factor makes the division floating point; with long arithmetic, 35000 /
            // 100000 would truncate to 0. Example: cached 10000, seek 25000, duration 100000 and
            // width 1000 px give (35000 / 100000) * 1000 = 350 px.
            int width = (int) ((videoCachedDuration + seekPos) * 1d / duration * getWidth());
            cachedLayoutParams.width = width;
            cachedLineView.setLayoutParams(cachedLayoutParams);
        }
        invalidate();
    }

    void invalidateSeekLine() {
        if (viewSeekLine == null) {
            viewSeekLine = new View(getContext());
            viewSeekLine.setId(generateViewId());
            viewSeekLine.setBackground(getContext().getDrawable(R.color.COLOR_E02727));
            createSeekLayoutParams();
            addView(viewSeekLine,seekLineLayoutParams);
            createSeekConstraintSet();
        }
        if(viewSeekLine != null && duration > 0){
            // Same proportion without the cached amount: seek 25000 of 100000 on a 1000 px view
            // gives 250 px.
            int width = (int) (seekPos * 1d / duration  * getWidth());
            seekLineLayoutParams.width = width;
            viewSeekLine.setLayoutParams(seekLineLayoutParams);
        }
        invalidate();
    }

    public void setVideoCachedDuration(long videoCachedDuration) {
        this.videoCachedDuration = videoCachedDuration;
    }

    /**
     * Shifts only the drawing position of each existing line, leaving layout untouched, so all
     * lines move together as one bar.
     */
    public void setTranseLateY(float y) {
        if(viewSeekLine != null){
            viewSeekLine.setTranslationY(y);
        }
        if(viewBrounground != null){
            viewBrounground.setTranslationY(y);
        }
        if(cachedLineView != null){
            cachedLineView.setTranslationY(y);
        }
    }

    /**
     * Returns 0 when the background track has never been added.
     */
    public float getNowY() {
        if(viewBrounground != null){
            return viewBrounground.getY();
        }
        return 0;
    }
}
