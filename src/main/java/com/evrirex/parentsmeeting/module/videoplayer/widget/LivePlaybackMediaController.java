package com.evrirex.parentsmeeting.module.videoplayer.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.MediaController;

import java.util.List;

/**
 * A playback controller that marks the video's questions as points along the progress bar
 * (rlKeyPoints) and shows a tip for a tapped point (rlKeytip); tapping the tip tells a host
 * implementing {@link OnPointClick} and seeks there. Subclasses draw the points and tips.
 */
public abstract class LivePlaybackMediaController extends MediaController {

    /** The context the controller was made with; it must be an Activity. */
    protected Activity activity;
    /** 显示点的部分 */
    protected RelativeLayout rlKeyPoints;
    /** 可弹出提示的部分 */
    protected RelativeLayout rlKeytip;

    public LivePlaybackMediaController(Context context, BackMediaPlayerControl player) {
        super(context, player);
        activity = (Activity) context;
    }

    /**
     * The point and tip areas live in the bottom bar, so they exist only once it is added; until
     * then they stay null and no points are drawn.
     */
    @Override
    public void setHaveBottom(boolean haveBottom) {
        super.setHaveBottom(haveBottom);
        if (controllerBottom instanceof View) {
            View bottom = (View) controllerBottom;
            rlKeyPoints = (RelativeLayout) bottom.findViewById(R.id.rl_video_mediacontroller_keypoints);
            rlKeytip = (RelativeLayout) bottom.findViewById(R.id.rl_video_mediacontroller_keytip);
        } else {
            rlKeyPoints = null;
            rlKeytip = null;
        }
    }

    /**
     * Draws one point per question; where names the page for the point events.
     */
    public abstract void setVideoQuestions(String where, List<VideoQuestionEntity> lstVideoQuestion, long duration);

    /**
     * Shows the tip of a point, or closes it when the same question's tip is open.
     */
    public abstract void showTip(String where, String point, VideoQuestionEntity videoQuestion, long duration);

    /**
     * Told the question of a tapped tip and its time in milliseconds.
     */
    public interface OnPointClick {
        void onOnPointClick(VideoQuestionEntity videoQuestionEntity, long insertTime);
    }
}
