/*
 * An image view whose background shows a play or a stop icon. The status comes from the
 * default_play_status attribute and is later changed by setCurStatus. The stop icon stands for
 * playback in progress, so isPlaying checks for STOP.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.englishmorningread.R;

public class PlayAndPauseView extends ImageView {
    public final static int PLAY = 0;
    public final static int STOP = 1;
    Context mContext;
    private int mDefaultStatus;

    public PlayAndPauseView(Context context) {
        this(context, null);
    }

    public PlayAndPauseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayAndPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.playAndPauseView);
        // Defaults to PLAY, so the play icon appears when the attribute is absent.
        mDefaultStatus = typedArray.getInteger(R.styleable.playAndPauseView_default_play_status, PLAY);
        invalidBtStatus();
        typedArray.recycle();
    }

    private void invalidBtStatus() {
        // Values other than PLAY and STOP leave the current background unchanged.
        switch (mDefaultStatus) {
            case PLAY:
                setBackgroundResource(R.drawable.bg_en_read_play_ic);
                break;
            case STOP:
                setBackgroundResource(R.drawable.bg_en_read_stop_ic);
                break;
        }
    }

    public boolean isPlaying() {
        return mDefaultStatus == STOP;
    }

    public void setCurStatus(int status) {
        mDefaultStatus = status;
        invalidBtStatus();
    }
}
