package com.evrirex.parentsmeeting.modules.englishmorningread.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The playing flag is only stored here; setting it starts or stops nothing, so callers must keep
 * it in step themselves.
 */
public class TvMyVideoView extends TextView {
    private Context mContext;
    private boolean playing;

    public TvMyVideoView(Context context) {
        this(context, null);
    }

    public TvMyVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvMyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.playing = isPlaying;
    }
}
