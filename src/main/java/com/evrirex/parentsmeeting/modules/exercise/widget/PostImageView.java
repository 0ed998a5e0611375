/*
 * ImageView that draws its own drawable at the padded width with the aspect ratio kept. The
 * drawable is top-aligned when taller than the content area and bottom-aligned otherwise. A button
 * drawable is overlaid at each video entry's position. onDraw alone sets imageBounds and
 * drawableScaled, which turn video positions in drawable pixels into view pixels. getVideoBounds
 * and the tap test therefore need a prior draw. A tap within touch slop is tested on its down
 * point, and the first video button it hits is reported to onVideoClickListener.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseVideoInfo;

import java.util.List;

public class PostImageView extends ImageView {

    private List<ExerciseVideoInfo> videoList;

    private Rect imageBounds;
    /**
     * Shared output of getVideoBounds, overwritten on each call during drawing and hit testing.
     */
    private Rect videoBounds;
    private Drawable videoImage;

    private onVideoClickListener listener;

    public PostImageView(Context context) {
        this(context, null);
    }

    public PostImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        imageBounds = new Rect();
        videoBounds = new Rect();
        videoImage = AppCompatResources.getDrawable(getContext(),R.drawable.shibiedefen_btn_normal);
    }

    public void setVideoList(List<ExerciseVideoInfo> videoList){
        this.videoList = videoList;
        this.invalidate();
    }

    public void setOnVideoClcikListener(onVideoClickListener listener){
        this.listener = listener;
    }

    /**
     * Example: imageBounds at (0, 300), scale 0.5, an entry at (200, 100) and an 80×80 drawable
     * give (100, 350, 140, 390).
     */
    public Rect getVideoBounds(ExerciseVideoInfo videoInfo) {
        videoBounds.left = (int) (imageBounds.left + videoInfo.getX() * drawableScaled);
        videoBounds.top = (int) (imageBounds.top + videoInfo.getY() * drawableScaled);
        videoBounds.right = (int) (videoBounds.left + videoImage.getIntrinsicWidth() * drawableScaled);
        videoBounds.bottom = (int) (videoBounds.top + videoImage.getIntrinsicHeight() * drawableScaled);
        return videoBounds;
    }

    /**
     * Drawable pixels to view pixels (viewWidth / intrinsic width); 0 until the first draw, so
     * button bounds collapse before then.
     */
    private float drawableScaled;

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the ImageView's scale type and image matrix do not affect
        // the drawing.
        Drawable drawable = getDrawable();
        if(drawable != null){
            int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            int drawableW = drawable.getIntrinsicWidth();
            int drawableH = drawable.getIntrinsicHeight();
            int drawableRealW = viewWidth;
            // The height at full width keeps the aspect ratio; a 1000×2000 drawable in a 500 px
            // wide area gives 1000.
            int drawableRealH = (int) (drawableRealW / ((float)drawableW / (float)drawableH));

            imageBounds.left = getPaddingLeft();
            imageBounds.right = imageBounds.left + drawableRealW;

            // Taller than the area: start at the top padding and run past the bottom. Shorter: sit
            // on the bottom edge.
            if (drawableRealH >= viewHeight) {
                imageBounds.top = getPaddingTop();
                imageBounds.bottom = imageBounds.top + drawableRealH;
            } else {
                imageBounds.top = getPaddingTop() + viewHeight - drawableRealH;
                imageBounds.bottom = imageBounds.top + drawableRealH;
            }

            drawable.setBounds(imageBounds);
            drawable.draw(canvas);

            // Set after the image is drawn and before the buttons, which depend on it.
            drawableScaled = (float) viewWidth / (float) drawableW;

            int videoLen = videoList != null ? videoList.size() : 0;
            for (int i = 0; i < videoLen; i++) {
                ExerciseVideoInfo videoInf = videoList.get(i);
                getVideoBounds(videoInf);
                videoImage.setBounds(videoBounds);
                videoImage.draw(canvas);
            }
        }

    }

    private float touchFromX;
    private float touchFromY;
    private float mTouchSlop;
    private boolean slopHappen;
    private int mPointerId;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable drawable = getDrawable();
        // Gestures are refused only when both the drawable and the list are null. A drawable with
        // no videos still takes the gesture, but nothing fires.
        if(drawable == null && videoList == null){
            return false;
        }

        final int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The down position is kept for the ACTION_UP hit test.
                mPointerId = event.getPointerId(0);
                touchFromX = event.getX();
                touchFromY = event.getY();
                slopHappen = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE: {
                if (slopHappen) {
                    return true;
                }
                final int pointerIndex = event.findPointerIndex(mPointerId);
                if (pointerIndex >= 0) {
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    float diffx = Math.abs(x - touchFromX), diffy = Math.abs(y - touchFromY);
                    // Any movement past slop on either axis marks the gesture as a drag until the
                    // next ACTION_DOWN.
                    if (diffx > mTouchSlop || diffy > mTouchSlop) {
                        slopHappen = true;
                    }
                }

            }
            break;
            case MotionEvent.ACTION_UP:
                // A drag ends without a click.
                if (slopHappen) {
                    return true;
                }
                // Only video buttons are tested, with all four edges inclusive, and the first hit
                // stops the search.
                int library = videoList != null ? videoList.size() : 0;
                for (int i = 0; i < library; i++) {
                    ExerciseVideoInfo videoInfo = videoList.get(i);
                    Rect videoBounds = getVideoBounds(videoInfo);
                    if (touchFromX >= videoBounds.left && touchFromX <= videoBounds.right && touchFromY >= videoBounds.top && touchFromY <= videoBounds.bottom) {
                        if (listener != null) {
                            listener.onVideoClick(videoInfo);
                        }
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Index of the lifting pointer, taken from the packed action value. If it was the
                // tracked pointer, tracking moves to pointer 0 or 1 and slop is still measured
                // from the original down point.
                final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == mPointerId) {
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mPointerId = event.getPointerId(newPointerIndex);
                }
            }
            break;
            default:
                break;

        }

        return true;
    }

    public interface onVideoClickListener {
        void onVideoClick(ExerciseVideoInfo videoInfo);
    }
}
