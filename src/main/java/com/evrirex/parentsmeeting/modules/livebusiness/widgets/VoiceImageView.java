/*
 * Draws a volume meter by showing only the bottom part of a bitmap, with the shown height
 * following the latest level. setVoice raises the shown part in steps of itemHeight. onDraw lowers
 * it one step at a time and keeps redrawing until the count reaches zero, while reset clears it at
 * once. The shared src rect holds the shown part, and its top moves to change the height.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrirex.common.resources.DrawableHelper;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveLoggerFactory;

public class VoiceImageView extends AppCompatImageView {

    private String TAG = "VoiceImageView";
    private Logger logger = LiveLoggerFactory.getLogger(TAG);
    private Rect src;
    private Bitmap bg_live_voicewave_bg1;
    private int itemHeight;
    private int height;
    /**
     * The bitmap is split into 6.5 steps; for example, a 130 px bitmap gives itemHeight 20.
     */
    private static final float ITEM_COUNT = 6.5f;
    private static final float MAX_VOICE_HEIGHT = 255f;
    private int currentItemCount;
    private int invalidateDuration = 120;
    private long lastAutoInvalidateTime;
    private int uid;
    private float scale = 1.0f;

    public VoiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoiceImageView);
        int resid = typedArray.getResourceId(R.styleable.VoiceImageView_active_bg, 0);
        if (resid != 0) {
            bg_live_voicewave_bg1 = DrawableHelper.bitmapFromResource(getResources(), resid);
        } else {
            bg_live_voicewave_bg1 = DrawableHelper
                    .bitmapFromResource(getResources(), R.drawable.bg_group3v3_voicewave_bg2);
        }
        height = bg_live_voicewave_bg1.getHeight();
        // Starts with top equal to bottom, an empty rect, so nothing is drawn until setVoice is
        // called.
        src = new Rect(0, bg_live_voicewave_bg1.getHeight(), bg_live_voicewave_bg1.getWidth(),
                bg_live_voicewave_bg1.getHeight());
        itemHeight = (int) (height / ITEM_COUNT);
        logger.d(TAG + ":uid=" + uid + ",itemHeight=" + itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        canvas.translate(((float) getWidth() - bg_live_voicewave_bg1.getWidth()) / 2.0f * scale, 0);

        //进行缩放
        if (scale != 1) {
            canvas.scale(scale, scale, getWidth() >> 1, 0);
        }

        // The same rect serves as source and destination, so only the shown strip is drawn, at its
        // own bitmap position, moved by the translate and scale above.
        canvas.drawBitmap(bg_live_voicewave_bg1, src, src, null);

        canvas.restore();


        if (currentItemCount > 0) {
            // Decay steps come every invalidateDuration ms: 400 ms after a setVoice call, 120 ms
            // afterwards. Example with itemHeight 20: count 3 drops to 2, and top becomes
            // (int)(6.5 - 2) * 20 = 80.
            if (System.currentTimeMillis() - lastAutoInvalidateTime > invalidateDuration) {
                invalidateDuration = 120;
                lastAutoInvalidateTime = System.currentTimeMillis();
                src.top = (int) (6.5f - (--currentItemCount)) * itemHeight;
            }
            postInvalidate();
        }
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void reset() {
        currentItemCount = 0;
        src.top = bg_live_voicewave_bg1.getHeight();
        postInvalidate();
    }

    public void setVoice(int importance) {
        invalidateDuration = 400;
        // Converts a level from 0 to 255 into unlit pixels from the top. Example: height 130 and
        // importance 128 give 130 * 128 / 255 = 65, so voice is 65. 65 / 20 = 3 steps, so
        // itemCount is 3.5, stored as 3, and top is 3 * 20 + 2 = 62.
        int voice = bg_live_voicewave_bg1.getHeight() - (int) ((float) height * importance / MAX_VOICE_HEIGHT);
        float itemCount = (ITEM_COUNT - voice / itemHeight);
        // Only raises the level. A quieter input leaves the current count to decay in onDraw.
        if (itemCount > currentItemCount) {
            currentItemCount = (int) itemCount;
            lastAutoInvalidateTime = System.currentTimeMillis();
        }
        src.top = (int) (6.5f - currentItemCount) * itemHeight + 2;
        postInvalidate();
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }
}
