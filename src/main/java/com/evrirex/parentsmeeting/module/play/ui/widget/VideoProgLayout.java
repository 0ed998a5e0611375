/*
 * Inflates the seek-progress layout into itself and exposes one setter that fills the two seek
 * text views and moves the progress bar. Both constructors inflate first, so the three views are
 * found before any setter call.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.player.R;

public class VideoProgLayout extends RelativeLayout {
    ProgressBar pg_video_progress;
    Logger logger = LoggerFactory.getLogger("VideoProgLayout");
    private TextView mTvSeekIncrement;
    private TextView mTvSeekCurrentTime;
    public VideoProgLayout(Context context) {
        super(context);
        init();
    }

    public VideoProgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public void init(){
        logger.setLogMethod(false);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_video_prog,this);
        pg_video_progress = findViewById(R.id.pg_video_progress);
        mTvSeekIncrement =  findViewById(R.id.tv_video_mediacontroller_operation_seek_quick_increment);
        mTvSeekCurrentTime = findViewById(R.id.tv_video_mediacontroller_operation_seek_quick_current_time);
    }

    /**设置进度
     */
    public void setSeekQuickOperationProgress(String increment, String currentTime, float prog){
        logger.d("setSeekQuickOperationProgress:prog="+prog);
        mTvSeekIncrement.setText(increment);
        mTvSeekCurrentTime.setText(currentTime);
        pg_video_progress.setProgress((int) (prog*100));
    }
}
