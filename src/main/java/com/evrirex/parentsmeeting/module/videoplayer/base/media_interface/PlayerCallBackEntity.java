/*
 * Carries one player event to IPlayerCallBack: code tells which event, and the other fields hold
 * that event's data. OPEN_FAIL comes with error info, OPEN_START with server addresses, and
 * VIDEO_INFO_CHANGE with player info. Fields are plain mutable values with no reset, so a reused
 * instance still holds whatever earlier events set.
 */
package com.evrirex.parentsmeeting.module.videoplayer.base.media_interface;

import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.module.videoplayer.ps.PSPlayerInfo;

import java.util.List;

public class PlayerCallBackEntity {
    /**
     * The buffering codes 701 and 702 sit apart from the open and play codes 0 to 4, so all seven
     * values stay distinct in the one code field.
     */
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int OPEN_FAIL = 1;
    public static final int OPEN_SUCCESS = 0;
    public static final int OPEN_START = 2;
    public static final int PLAY_COMPLETE = 3;
    public static final int VIDEO_INFO_CHANGE = 4;
    private MediaErrorInfo mediaErrorInfo;
    private int code;
    private String message;
    private VideoDispatchEntity videoDispatchEntity;
    private PSPlayerInfo playerInfo;

    public MediaErrorInfo getMediaErrorInfo() {
        return mediaErrorInfo;
    }

    public void setMediaErrorInfo(MediaErrorInfo mediaErrorInfo) {
        this.mediaErrorInfo = mediaErrorInfo;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public VideoDispatchEntity getVideoDispatchEntity() {
        return videoDispatchEntity;
    }

    public void setVideoDispatchEntity(VideoDispatchEntity videoDispatchEntity) {
        this.videoDispatchEntity = videoDispatchEntity;
    }

    public PSPlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public void setPlayerInfo(PSPlayerInfo playerInfo) {
        this.playerInfo = playerInfo;

    }

    public static class VideoDispatchEntity {
        /**
         * The setter stores the given list without copying, so the getter hands back that same
         * list.
         */
        List<String> videoPaths;

        public List<String> getVideoPaths() {
            return videoPaths;
        }

        public void setVideoPaths(List<String> videoPaths) {
            this.videoPaths = videoPaths;
        }
    }
}
