/*
 * A View that plays an audio file with MediaPlayer and draws a bitmap as a progress bar. The
 * played part is drawn through a tinting colour filter, and the rest is drawn plain. onDraw asks
 * getProgress for the played fraction and redraws every 30 ms while isPlaying is true, and
 * getProgress also passes the position to the listener. startPlayFile, stopPlayFile and the player
 * callbacks share the isPlaying and prepared flags.
 */
package com.evrirex.parentsmeeting.module.browser.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evrirex.parentsmeeting.module.browser.R;

import java.io.File;

public class VoiceCommentPlayer extends View implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private Drawable mDrawable;
    private MediaPlayer mediaPlayer;
    /**
     * isPlaying becomes true as soon as preparation is requested; prepared becomes true only once
     * playback starts in onPrepared. getProgress needs both.
     */
    private boolean isPlaying;
    private boolean prepared;
    private Rect srcRect, dstRect;

    private Paint mPaint;

    private OnPlayListener onPlayListener;


    public VoiceCommentPlayer(Context context) {
        this(context, null);
    }

    public VoiceCommentPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceCommentPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // onDraw casts this drawable to BitmapDrawable, so it must be a bitmap drawable or drawing
        // throws ClassCastException.
        mDrawable = context.getDrawable(R.drawable.icon_voice_volume_progress);

        // SRC_ATOP paints the filter colour wherever the bitmap has pixels and keeps the bitmap's
        // alpha, so the played part takes the icon's shape in that colour.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(0xffeb002a, PorterDuff.Mode.SRC_ATOP);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColorFilter(filter);

        srcRect = new Rect();
        dstRect = new Rect();
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public void startPlayFile(File file) {
        // Any earlier player is released first, so only one file plays at a time.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.prepareAsync();
            // Set before preparation finishes; onPrepared starts playback only if this is still
            // true.
            isPlaying = true;

        } catch (Exception e) {
            // On failure the player is freed and isPlaying is cleared; no listener method is
            // called.
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            isPlaying = false;
        }

        // Starts the redraw loop, which continues in onDraw while isPlaying is true.
        postInvalidate();
    }

    public void stopPlayFile() {
        isPlaying = false;
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Called on every stop, including from onCompletion, so a natural end gives onPlayStop
        // followed by onComplete.
        if (onPlayListener != null) {
            onPlayListener.onPlayStop();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i("TestComment", "onPrepared");
        if (isPlaying) {
            prepared = true;
            Log.i("TestComment", "mp.start");
            mp.start();
        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.i("TestComment", "onCompletion");
        stopPlayFile();

        if (onPlayListener != null) {
            onPlayListener.onComplete();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY uses the given size, AT_MOST uses the drawable's intrinsic size capped by the
        // limit, and UNSPECIFIED uses the intrinsic size.
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            width = Math.min(widthSpecSize, mDrawable.getIntrinsicWidth());
        } else {
            width = mDrawable.getIntrinsicWidth();
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            height = Math.min(heightSpecSize, mDrawable.getIntrinsicHeight());
        } else {
            height = mDrawable.getIntrinsicHeight();
        }

        setMeasuredDimension(width, height);
    }

    /**
     * 获取播放进度
     *
     * @return 0.0f - 1.0f
     */
    public float getProgress() {
        // Besides returning the fraction, it calls onProgress on each call, which is every frame
        // while playing. Example: current 1500 ms with duration 6000 ms gives 0.25.
        if (isPlaying && prepared && mediaPlayer != null) {
            int duration = mediaPlayer.getDuration();

            if (duration <= 0) {
                return 0;
            }

            int current = mediaPlayer.getCurrentPosition();

            Log.i("TestComment", " duration=" + duration + " current=" + current);

            if (onPlayListener != null) {
                onPlayListener.onProgress(current, duration);
            }

            return  (float) current / (float) duration;
        }
        return 0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();

        int wid = getMeasuredWidth();
        int hei = getMeasuredHeight();

        float w = wid;
        float h = hei;

        float ratioW = (float) bitmap.getWidth() / (float) bitmap.getHeight();

        float ratioWH = w / h;

        int bitWid, bitHei;

        // Fits the bitmap inside the view with its aspect ratio kept. Example: a 300x100 view and
        // a 600x100 bitmap (ratio 6): 3 < 6, so it is 300 wide and 50 tall. The result is centred
        // horizontally and drawn from the top.
        if (ratioWH >= ratioW) {
            bitHei = (int) (h);
            bitWid = (int) (h * ratioW);
        } else {
            bitWid = (int) (w);
            bitHei = (int) (w / ratioW);
        }

        float progress = getProgress();
        int left = (wid - bitWid) / 2;
        int right = (wid + bitWid) / 2;

        // The formula equals left + progress * (right - left). With left 0, right 300 and progress
        // 0.25, the split is at 75 px on screen and at 150 px in the 600 px bitmap.
        int current = (int) (right * progress - left * progress + left);

        int bitmapCurrent = (int) (progress * bitmap.getWidth());

        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = bitmapCurrent;
        srcRect.bottom = bitmap.getHeight();

        dstRect.top = 0;
        dstRect.bottom = bitHei;
        dstRect.left = left;
        dstRect.right = current;


        // The first draw uses the tinting paint for the played part; the second uses a null paint
        // for the unplayed rest.
        canvas.drawBitmap(bitmap, srcRect, dstRect, mPaint);

        srcRect.left = bitmapCurrent;
        srcRect.top = 0;
        srcRect.right = bitmap.getWidth();
        srcRect.bottom = bitmap.getHeight();

        dstRect.top = 0;
        dstRect.bottom = bitHei;
        dstRect.left = current;
        dstRect.right = right;
        canvas.drawBitmap(bitmap, srcRect, dstRect, null);

        // Once isPlaying turns false, the redraw loop stops and the last frame stays.
        if (isPlaying) {
            postInvalidateDelayed(30);
        }
    }


    public interface OnPlayListener {

        void onProgress(int current, int duration);

        void onComplete();

        void onPlayStop();
    }

}
