/*
 * Lets a caller take over video layout. setVideoLayout first offers the request to an optional
 * VideoLayoutInter. It falls back to the parent VideoView layout only when no interceptor is set
 * or the interceptor returns false. setVideoLayoutF always goes straight to the parent, so an
 * interceptor can apply the default layout from inside its own handler without recursing into
 * itself.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.parentsmeeting.module.videoplayer.media.VideoView;

/**
 * 这个类为了添加新的视屏布局情况，如果不需要继承这个类就行
 */
public class LiveVideoView extends VideoView {
    VideoLayoutInter videoLayoutInter;

    public LiveVideoView(Context context) {
        super(context);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoLayoutF(int layout, float aspectRatio, int windowWidth, int windowHeight, float defaultAspectRatio) {
        super.setVideoLayout(layout, aspectRatio, windowWidth, windowHeight, defaultAspectRatio);
    }

    @Override
    public void setVideoLayout(int layout, float aspectRatio, int windowWidth, int windowHeight, float defaultAspectRatio) {
        if (videoLayoutInter != null) {
            if (videoLayoutInter.setVideoLayout(layout, aspectRatio, windowWidth, windowHeight, defaultAspectRatio)) {
                return;
            }
        }
        super.setVideoLayout(layout, aspectRatio, windowWidth, windowHeight, defaultAspectRatio);
    }

    public void setVideoLayoutInter(VideoLayoutInter videoLayoutInter) {
        this.videoLayoutInter = videoLayoutInter;
    }

    public interface VideoLayoutInter {
        /**
         * Return true to mark the layout as handled and skip the parent's layout.
         */
        boolean setVideoLayout(int layout, float aspectRatio, int windowWidth, int windowHeight, float defaultAspectRatio);
    }
}
