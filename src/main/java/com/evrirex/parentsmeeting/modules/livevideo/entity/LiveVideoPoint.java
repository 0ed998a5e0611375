package com.evrirex.parentsmeeting.modules.livevideo.entity;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the live video sits on the screen. The video frame is 1280x720: the courseware (ppt)
 * takes its left 960, the teacher's head the top of its right 320 (320x240).
 * <pre>
 * x2: left edge of the video, x3: right edge of the courseware, x4: right edge of the video
 * y2: top edge of the video,  y3: bottom edge of the teacher's head, y4: bottom edge of the video
 * </pre>
 */
public class LiveVideoPoint {
    private static final int VIDEO_WIDTH = 1280;
    private static final int VIDEO_HEIGHT = 720;
    private static final int VIDEO_HEAD_WIDTH = 320;
    private static final int VIDEO_HEAD_HEIGHT = 240;

    private static LiveVideoPoint instance;

    public int screenWidth;
    public int screenHeight;
    public int videoWidth;
    public int videoHeight;
    public int pptWidth;
    public int headWidth;
    public int headHeight;
    public int x2;
    public int x3;
    public int x4;
    public int y2;
    public int y3;
    public int y4;

    private LiveVideoPointInter videoLayoutInter;
    private final List<VideoSizeChange> videoSizeChanges = new ArrayList<>();

    public static synchronized LiveVideoPoint getInstance() {
        if (instance == null) {
            instance = new LiveVideoPoint();
        }
        return instance;
    }

    /** Width of the area right of the courseware, up to the screen's right edge. */
    public int getRightMargin() {
        return screenWidth - x3;
    }

    public void setVideoLayoutInter(LiveVideoPointInter videoLayoutInter) {
        this.videoLayoutInter = videoLayoutInter;
    }

    /** Registers the listener and calls it at once with the current place. */
    public void addVideoSizeChangeAndCall(Context context, VideoSizeChange videoSizeChange) {
        if (!videoSizeChanges.contains(videoSizeChange)) {
            videoSizeChanges.add(videoSizeChange);
        }
        videoSizeChange.videoSizeChange(this);
    }

    public void dispatchVideoSizeChange() {
        for (VideoSizeChange videoSizeChange : new ArrayList<>(videoSizeChanges)) {
            videoSizeChange.videoSizeChange(this);
        }
    }

    public void clear(Context context) {
        videoSizeChanges.clear();
        videoLayoutInter = null;
    }

    /**
     * Works the point out from the video view's layout params; a registered
     * {@link LiveVideoPointInter} decides instead when there is one.
     *
     * @return whether the point changed
     */
    public static boolean initLiveVideoPoint(Activity activity, LiveVideoPoint liveVideoPoint, ViewGroup.LayoutParams lp) {
        if (liveVideoPoint.videoLayoutInter != null) {
            return liveVideoPoint.videoLayoutInter.initLiveVideoPoint(activity, liveVideoPoint, lp);
        }
        return initLiveVideoPointF(activity, liveVideoPoint, lp);
    }

    public static boolean initLiveVideoPointF(Activity activity, LiveVideoPoint liveVideoPoint, ViewGroup.LayoutParams lp) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int videoWidth = lp.width > 0 ? lp.width : screenWidth;
        int videoHeight = lp.height > 0 ? lp.height : screenHeight;
        int x2 = (screenWidth - videoWidth) / 2;
        int y2 = (screenHeight - videoHeight) / 2;
        int headWidth = videoWidth * VIDEO_HEAD_WIDTH / VIDEO_WIDTH;
        int headHeight = videoHeight * VIDEO_HEAD_HEIGHT / VIDEO_HEIGHT;
        int x4 = x2 + videoWidth;
        int x3 = x4 - headWidth;
        int y3 = y2 + headHeight;
        int y4 = y2 + videoHeight;
        boolean change = liveVideoPoint.screenWidth != screenWidth || liveVideoPoint.screenHeight != screenHeight
                || liveVideoPoint.x2 != x2 || liveVideoPoint.x3 != x3 || liveVideoPoint.x4 != x4
                || liveVideoPoint.y2 != y2 || liveVideoPoint.y3 != y3 || liveVideoPoint.y4 != y4;
        liveVideoPoint.screenWidth = screenWidth;
        liveVideoPoint.screenHeight = screenHeight;
        liveVideoPoint.videoWidth = videoWidth;
        liveVideoPoint.videoHeight = videoHeight;
        liveVideoPoint.headWidth = headWidth;
        liveVideoPoint.headHeight = headHeight;
        liveVideoPoint.pptWidth = videoWidth - headWidth;
        liveVideoPoint.x2 = x2;
        liveVideoPoint.x3 = x3;
        liveVideoPoint.x4 = x4;
        liveVideoPoint.y2 = y2;
        liveVideoPoint.y3 = y3;
        liveVideoPoint.y4 = y4;
        if (change) {
            liveVideoPoint.dispatchVideoSizeChange();
        }
        return change;
    }

    @Override
    public String toString() {
        return "LiveVideoPoint{screen=" + screenWidth + "x" + screenHeight + ",x2=" + x2 + ",x3=" + x3 + ",x4=" + x4
                + ",y2=" + y2 + ",y3=" + y3 + ",y4=" + y4 + "}";
    }

    /** Lets a screen place the video itself. */
    public interface LiveVideoPointInter {
        boolean initLiveVideoPoint(Activity activity, LiveVideoPoint liveVideoPoint, ViewGroup.LayoutParams lp);
    }

    public interface VideoSizeChange {
        void videoSizeChange(LiveVideoPoint liveVideoPoint);
    }
}
