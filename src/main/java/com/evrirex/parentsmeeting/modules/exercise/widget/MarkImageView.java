/*
 * Draws a bitmap scaled to the view's padded width and overlays mark frames, status icons, video
 * buttons and up to two prompts, then turns taps into mark and video callbacks. Mark and video
 * positions are in bitmap pixels. onDraw maps them to view pixels through dstRect and imageScale,
 * and only onDraw computes those two values. So getMarkBounds, getVideoBounds and the tap tests
 * give view coordinates only after a draw with a bitmap. All of them write into the one shared
 * bounds rectangle. A tap that stays within touch slop is tested against marks and then against
 * video buttons, and tapping a mark clears the prompt for its kind.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseVideoInfo;
import com.evrirex.parentsmeeting.modules.exercise.entity.MarkDataInfo;

import java.util.List;

public class MarkImageView extends View {

    /**
     * Pixel sizes read from the view's attributes, with defaults of 2 px for the stroke and 6 px
     * for the corner radius of each mark frame.
     */
    private float markBorderSize;
    private float markCornerSize;
    private int markBorderColor;

    private MarkDataInfo[] markArray;
    /**
     * First mark that is not status 1, not reported and not a process error; it gets a red frame
     * and the promptImage above it, and any tap on a non-process mark clears it.
     */
    private MarkDataInfo firstError;
    /**
     * First process-error mark that is not reported; promptGuochengImage is drawn above it until a
     * process-error mark is tapped.
     */
    private MarkDataInfo firstProcessError;
    private List<ExerciseVideoInfo> videoList;

    private Bitmap bitmap;

    private Drawable iconRight;
    private Drawable iconError;
    private Drawable iconReport;
    private Drawable iconOriange;
    private Drawable videoImage;
    private Drawable promptImage;
    private Drawable promptGuochengImage;
    /**
     * Reused by every draw and hit test; each bounds helper overwrites bounds, so read the result
     * before calling another helper.
     */
    private Rect srcRect;
    private Rect dstRect;
    private RectF bounds;
    private Paint markPaint;

    private MarkClickListener listener;

    /**
     * Degrees the bitmap alone is turned about dstRect's center; frames, icons and hit tests stay
     * unrotated, and setRotation does not invalidate, so the change appears at the next draw.
     */
    private int rotation;

    /**
     * View pixels per bitmap pixel (viewWidth / bitmapWidth); it stays 0 until the first draw with
     * a bitmap, so until then every mapped rectangle collapses onto dstRect's corner.
     */
    private float imageScale;

    public MarkImageView(Context context) {
        this(context, null);
    }

    public MarkImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // onTouchEvent counts a move beyond this many pixels on either axis as a drag and then
        // ignores the release.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarkImageView);

        markBorderSize = typedArray.getDimensionPixelSize(R.styleable.MarkImageView_markBorderSize, 2);
        markCornerSize = typedArray.getDimensionPixelSize(R.styleable.MarkImageView_markCornerSize, 6);
        markBorderColor = typedArray.getColor(R.styleable.MarkImageView_markBorderColor, Color.RED);

        typedArray.recycle();

        iconRight = AppCompatResources.getDrawable(getContext(), R.drawable.ic_answer_right);
        iconError = AppCompatResources.getDrawable(getContext(), R.drawable.ic_answer_error);
        iconReport = AppCompatResources.getDrawable(getContext(), R.drawable.img_pigaidui);
        iconOriange = AppCompatResources.getDrawable(getContext(), R.drawable.icon_process_error);
        videoImage = AppCompatResources.getDrawable(getContext(), R.drawable.shibiedefen_btn_normal);
        promptImage = AppCompatResources.getDrawable(getContext(), R.drawable.jsttl_ziyoupigaishibie_tips);
        promptGuochengImage = AppCompatResources.getDrawable(getContext(), R.drawable.jsttl_ziyoupigaiguocheng_tips);
        srcRect = new Rect();
        dstRect = new Rect();
        bounds = new RectF();
        // The stroke-only paint makes hollow frames in markBorderColor, which is red unless the
        // attribute sets it.
        markPaint = new Paint();

        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(markBorderSize);
        markPaint.setColor(markBorderColor);
    }

    /**
     * Setters keep the caller's array and list as they are, so call this after changing those
     * objects in place.
     */
    public void forceRefresh() {
        invalidate();
    }

    public MarkImageView setMarkClickListener(MarkClickListener listener) {
        this.listener = listener;
        return this;
    }

    public MarkImageView setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
        return this;
    }

    /**
     * Returns the live rectangle that each onDraw rewrites, so a held reference follows later
     * layouts.
     */
    public Rect getDstRect() {
        return dstRect;
    }

    /**
     * Does not invalidate; the buttons show on the next draw, for example after setMarkArray or
     * forceRefresh.
     */
    public MarkImageView setVideoList(List<ExerciseVideoInfo> videoList) {
        this.videoList = videoList;
        return this;
    }

    /**
     * Both prompt targets are worked out again from scratch, so a new array brings back prompts
     * that earlier taps had cleared. Null counts as no marks, and every element must be non-null.
     * Example: statuses [1, 0, 0] with no reports or process errors make the element at index 1
     * firstError.
     */
    public MarkImageView setMarkArray(MarkDataInfo[] markArray) {
        this.firstError = null;
        this.firstProcessError = null;
        int len = markArray != null ? markArray.length : 0;
        for (int i = 0; i < len; i++) {
            MarkDataInfo markDataInfo = markArray[i];
            if (markDataInfo.status != 1 && !markDataInfo.reportError && !markDataInfo.isProcessError()) {
                firstError = markDataInfo;
                break;
            }
        }
        for (int i = 0; i < len; i++) {
            MarkDataInfo markDataInfo = markArray[i];
            if (markDataInfo.isProcessError() && !markDataInfo.isReportError()) {
                firstProcessError = markDataInfo;
                break;
            }
        }
        this.markArray = markArray;
        invalidate();
        return this;
    }

    public MarkImageView setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // Content area inside the padding; the bitmap always fills its full width.
            int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            // Height that keeps the aspect ratio at that width; a 1000×2000 bitmap in a 500 px
            // wide area gives 1000.
            int bitmapRealHeight = (int) (viewWidth / ((float) bitmapWidth / (float) bitmapHeight));

            srcRect.left = 0;
            srcRect.top = 0;
            srcRect.right = bitmapWidth;
            srcRect.bottom = bitmapHeight;
            dstRect.left = getPaddingLeft();
            dstRect.right = dstRect.left + viewWidth;

            // A taller image is pinned to the top padding and runs past the bottom. A shorter one
            // sits on the bottom edge: with viewHeight 1200 and a height of 1000, top is
            // paddingTop + 200.
            if (bitmapRealHeight >= viewHeight) {
                dstRect.top = getPaddingTop();
                dstRect.bottom = dstRect.top + bitmapRealHeight;
            } else {
                dstRect.top = getPaddingTop() + viewHeight - bitmapRealHeight;
                dstRect.bottom = dstRect.top + bitmapRealHeight;
            }

            // Save and restore keep the rotation on the bitmap only, so the overlays below are
            // drawn in the unrotated layout.
            int count = canvas.save();

            canvas.rotate(rotation, dstRect.centerX(), dstRect.centerY());
            canvas.drawBitmap(bitmap, srcRect, dstRect, null);

            canvas.restoreToCount(count);

            int markLen = markArray != null ? markArray.length : 0;
            // Example: a 500 px area and a 1000 px bitmap give 0.5.
            imageScale = (float) viewWidth / (float) bitmapWidth;

            for (int i = 0; i < markLen; i++) {
                MarkDataInfo markDataInfo = markArray[i];
                getMarkBounds(markDataInfo);
                // Frames use the same test as firstError, so only unresolved, unreported,
                // non-process errors are framed.
                if (markDataInfo.status != 1 && !markDataInfo.reportError && !markDataInfo.isProcessError()) {
                    canvas.drawRoundRect(bounds, markCornerSize, markCornerSize, markPaint);
                }
                // Status -1 gets no icon. Status 1 wins over reportError, and reportError wins
                // over status 0 and process errors; any other case keeps iconRight.
                if (markDataInfo.status != -1) {
                    Drawable drawable = iconRight;
                    if (markDataInfo.status == 1) {
                        drawable = iconRight;
                    } else if (markDataInfo.reportError) {
                        drawable = iconReport;
                    } else if (markDataInfo.status == 0) {
                        drawable = iconError;
                    } else if (markDataInfo.isProcessError()) {
                        drawable = iconOriange;
                    }
                    // The icon is 14 dp square, 10 px right of the frame and centred on it
                    // vertically. At density 2, Dp2Px gives 28, so a frame from 100 to 140 puts
                    // the icon at 106..134.
                    int width = Dp2Px(getContext(), 14);
                    int height = Dp2Px(getContext(), 14);
                    int top = (int) ((bounds.top + bounds.bottom) / 2);
                    int left = (int) (bounds.right + 10);
                    drawable.setBounds(left, top - height / 2, left + width, top + height / 2);
                    drawable.draw(canvas);
                }
            }
            int videoLen = videoList != null ? videoList.size() : 0;
            for (int i = 0; i < videoLen; i++) {
                ExerciseVideoInfo videoInf = videoList.get(i);
                getVideoBounds(videoInf);
                // Buttons use getVideoBounds, so their size is the drawable's intrinsic size
                // scaled like the bitmap.
                videoImage.setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
                videoImage.draw(canvas);
            }
            // The prompt keeps its intrinsic, unscaled size, is centred over the frame and has its
            // bottom edge on the frame's top.
            if (firstError != null) {
                getMarkBounds(firstError);
                int promptLeft = (int) ((bounds.left + bounds.right) / 2);
                int promptWidth = promptImage.getIntrinsicWidth();
                int promptHeight = promptImage.getIntrinsicHeight();
                promptImage.setBounds(promptLeft - promptWidth / 2, (int) bounds.top - promptHeight
                        , promptLeft + promptWidth / 2, (int) bounds.top);
                promptImage.draw(canvas);
            }
            if (firstProcessError != null) {
                getMarkBounds(firstProcessError);
                int promptLeft = (int) ((bounds.left + bounds.right) / 2);
                int promptWidth = promptGuochengImage.getIntrinsicWidth();
                int promptHeight = promptGuochengImage.getIntrinsicHeight();
                promptGuochengImage.setBounds(promptLeft - promptWidth / 2, (int) bounds.top - promptHeight
                        , promptLeft + promptWidth / 2, (int) bounds.top);
                promptGuochengImage.draw(canvas);
            }
        }
    }

    /**
     * Bitmap-to-view mapping; each edge is cut to whole pixels. With dstRect at (20, 200), scale
     * 0.5 and a mark at left 100, top 40, 60×30, bounds is (70, 220, 100, 235). Rotation is not
     * applied.
     */
    public RectF getMarkBounds(MarkDataInfo markDataInfo) {
        bounds.left = (int) (dstRect.left + markDataInfo.left * imageScale);
        bounds.top = (int) (dstRect.top + markDataInfo.top * imageScale);
        bounds.right = (int) (bounds.left + markDataInfo.width * imageScale);
        bounds.bottom = (int) (bounds.top + markDataInfo.height * imageScale);
        return bounds;
    }

    /**
     * Only the position comes from the video entry; the size is videoImage's intrinsic size times
     * imageScale.
     */
    public RectF getVideoBounds(ExerciseVideoInfo videoInfo) {
        bounds.left = (int) (dstRect.left + videoInfo.getX() * imageScale);
        bounds.top = (int) (dstRect.top + videoInfo.getY() * imageScale);
        bounds.right = (int) (bounds.left + videoImage.getIntrinsicWidth() * imageScale);
        bounds.bottom = (int) (bounds.top + videoImage.getIntrinsicHeight() * imageScale);
        return bounds;
    }

    private float touchFromX;
    private float touchFromY;
    private int mTouchSlop;
    private boolean slopHappen;
    private int mPointerId;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN drops the rest of the gesture, so with neither marks nor
        // video buttons the view takes no taps.
        int len = markArray != null ? markArray.length : 0;
        int videoCount = videoList != null ? videoList.size() : 0;
        if (len == 0 && videoCount == 0) {
            return false;
        }

        final int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The first pointer is tracked, and the down position, not the release position,
                // is what ACTION_UP hit-tests.
                mPointerId = event.getPointerId(0);
                touchFromX = event.getX();
                touchFromY = event.getY();
                slopHappen = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE: {
                // Once slop is exceeded the flag stays set until the next ACTION_DOWN.
                if (slopHappen) {
                    return true;
                }
                // The index is -1 when the tracked pointer is absent from this event, and then the
                // move is skipped.
                final int pointerIndex = event.findPointerIndex(mPointerId);
                if (pointerIndex >= 0) {
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    float diffx = Math.abs(x - touchFromX), diffy = Math.abs(y - touchFromY);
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
                len = markArray != null ? markArray.length : 0;
                // The hit area extends right by iconError's intrinsic width plus 10 px to cover
                // the status icon drawn there; this is not the 14 dp size used for drawing.
                int width = iconError.getIntrinsicWidth();
                for (int i = 0; i < len; i++) {
                    MarkDataInfo markDataInfo = markArray[i];
                    // Status 1 marks are never clickable.
                    if (markDataInfo.status == 1) {
                        continue;
                    }
                    getMarkBounds(markDataInfo);
                    // Left, top and bottom are inclusive and the right edge is exclusive; for
                    // overlapping marks, the earlier entry in the array wins.
                    if (touchFromX >= bounds.left && touchFromX < bounds.right + width + 10 && touchFromY >= bounds.top && touchFromY <= bounds.bottom) {
                        if (listener != null) {
                            listener.onMarkClick(markDataInfo);
                        }
                        // The tap clears the prompt for the tapped mark's kind, whichever mark
                        // carries it.
                        if (markDataInfo.isProcessError()) {
                            if (this.firstProcessError != null) {
                                this.firstProcessError = null;
                                invalidate();
                            }
                        } else if (firstError != null) {
                            firstError = null;
                            invalidate();
                        }
                        break;
                    }
                }
                // This loop runs even after a mark hit, so a tap covering both reports both.
                int library = videoList != null ? videoList.size() : 0;
                for (int i = 0; i < library; i++) {
                    ExerciseVideoInfo videoInfo = videoList.get(i);
                    getVideoBounds(videoInfo);
                    if (touchFromX >= bounds.left && touchFromX <= bounds.right && touchFromY >= bounds.top && touchFromY <= bounds.bottom) {
                        if (listener != null) {
                            listener.onVideoClick(videoInfo);
                        }
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Pointer index of the finger that lifted, taken from the packed action value.
                final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == mPointerId) {
                    // If the tracked finger lifts, tracking moves to pointer 0 or 1. Slop is still
                    // measured from the original down point.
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

    public static int Dp2Px(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds: 14 dp at density 2.625 is 36.75, which becomes 37.
        return (int) (dip * scale + 0.5f);
    }

    public interface MarkClickListener {
        void onMarkClick(MarkDataInfo markInfo);

        void onVideoClick(ExerciseVideoInfo videoInfo);
    }
}
