/*
 * Adds single-tap reporting and step rotation to SubsamplingScaleImageView. Each touch goes first
 * to a GestureDetector and then to the parent view, so panning and zooming still work. The
 * detector's double-tap listener is this view, and its onSingleTapConfirmed passes the tap
 * position to an OnViewTapListener. setRotationBy keeps its own running angle and applies it only
 * when the angle is in VALID_ORIENTATIONS.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 扩展SubsamplingScaleImageView，添加点击监听
 *
 */
public class SubScaleImageView extends SubsamplingScaleImageView implements GestureDetector.OnDoubleTapListener   {

    private GestureDetector mGestureDetector;
    private OnViewTapListener mOnViewTapListener;

    private Context mContext;

    public SubScaleImageView(Context context) {
        super(context);
        mContext=context;
        init();
    }

    public SubScaleImageView(Context context, AttributeSet attr) {
        super(context, attr);
        mContext=context;
        init();
    }

    private void init() {
        // This gesture listener only calls the default behaviour; single taps reach
        // onSingleTapConfirmed through setOnDoubleTapListener below.
        mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return super.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
            }

        });
        mGestureDetector.setOnDoubleTapListener(this);
    }

    /**
     * Changed only by setRotationBy, so it doesn't follow orientations set by other calls.
     */
    private int mOrientation = 0;
    /**
     * The angles that may be applied. setList replaces this list, and a null list would make
     * setRotationBy throw.
     */
    List<Integer> VALID_ORIENTATIONS = Arrays.asList(0, 90, 180, 270, ORIENTATION_USE_EXIF);

    public void setList(List<Integer> list) {
        VALID_ORIENTATIONS=list;
    }

    public void setRotationBy(float rotationDegree) {

        // The float is truncated into the int. The sum wraps into 0..359, e.g. 270+90 gives
        // 0 and 270+180 gives 90. Negative sums wrap as well, and values not in the list are
        // kept but not applied.
        mOrientation = (((int) (mOrientation + rotationDegree)) % 360 + 360) % 360;
        if (VALID_ORIENTATIONS.contains(mOrientation)) {
            setOrientation(mOrientation);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(mGestureDetector!=null){
            // The detector's result is ignored, and the return value always comes from the parent.
            mGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Runs only after the double-tap timeout passes with no second tap. Returning false leaves
        // the event unclaimed.
        if(mOnViewTapListener!=null) mOnViewTapListener.onViewTap(this,e.getX(),e.getY());
        return false;
    }
    public void setOnViewTapListener(OnViewTapListener l){
        mOnViewTapListener=l;
    }
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
