/*
 * Maps between numeric audio and video state codes and the flags stored on a user's RTC status
 * object. The update methods write camera, mic, occupancy and background flags from incoming codes
 * or messages. The query methods read those flags back, checking first that the user has joined,
 * and return a boolean or a numeric code.
 */
package com.evrirex.base.live.rtc.util;

import android.text.TextUtils;

import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.data.RtcStateChange;

/**
 * 通过IRC指令，修改用户音视频状态
 */
public class RtcStateUtils {

    /**
     * 通过IRC指令，修改用户音视频状态
     */
    public static void updateStateByIrc(RtcStateChange rtcStateChange, UserRTCStatus userStatus) {
        // A missing message or payload leaves the status untouched; userStatus itself is
        // dereferenced and must not be null.
        if (rtcStateChange == null || rtcStateChange.data == null) {
            return;
        }
        RtcStateChange.AudioStateChangeData result = rtcStateChange.data;
        // Type 1 carries a camera flag and type 2 a mic flag, with enable equal to 1 meaning on.
        // Any other type is ignored.
        if (result.type == 1) {// 视频状态改变
            boolean enable = result.enable == 1;
            userStatus.setHasCamera(enable);
        } else if (result.type == 2) {// 音频状态改变
            userStatus.setHasMic(result.enable == 1);
            try {
                // A type 2 message may also carry the camera flag as text. If the text is empty
                // the camera flag is kept; if it is not a number the error is printed and the
                // camera flag is likewise kept.
                if (!TextUtils.isEmpty(result.videoEnable)) {
                    boolean enable = Integer.parseInt(result.videoEnable) == 1;
                    userStatus.setHasCamera(enable);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 视频是否可用
     *
     * @return true可用，false不可用
     */
    public static boolean isVideoEnable(UserRTCStatus userStatus) {
        // All three checks must pass: the user has joined, has a camera, and has a video state
        // other than 0.
        if (!userStatus.isJoined()) {
            return false;
        }
        if (!userStatus.hasCamera()) {
            return false;
        }
        if (userStatus.getUserVideoState() == 0) {
            return false;
        }
        return true;
    }


    /**
     * 音频是否可用
     *
     * @return true可用，false不可用
     */
    public static boolean isAudioEnable(UserRTCStatus userStatus) {
        if (!userStatus.isJoined()) {
            return false;
        }
        if (!userStatus.hasMic()) {
            return false;
        }
        if (userStatus.getUserAudioState() == 0) {
            return false;
        }
        return true;
    }


    /**
     * 视频状态修改
     *
     * @param userStatus     用户音视频状态实体
     */
    public static void setUserVideoState(int userVideoState, UserRTCStatus userStatus) {
        // Codes 2 and 3 both clear the camera and occupancy flags, and 5 marks the camera as
        // occupied. Codes 6 and 7 only toggle the background flag and leave the camera flags as
        // they were; other codes change nothing.
        if (userVideoState == 1) {
            userStatus.setHasCamera(true);
            userStatus.setCameraOccupy(false);
        } else if (userVideoState == 2) {
            userStatus.setHasCamera(false);
            userStatus.setCameraOccupy(false);
        } else if (userVideoState == 3) {
            userStatus.setHasCamera(false);
            userStatus.setCameraOccupy(false);
        } else if (userVideoState == 5) {//摄像头被占用
            userStatus.setHasCamera(false);
            userStatus.setCameraOccupy(true);
        } else if (userVideoState == 6) {//进入后台
            userStatus.setBackstage(true);
        } else if (userVideoState == 7) {//从后台到前台
            userStatus.setBackstage(false);
        }
    }

    /**
     * 音频状态修改
     *
     * @param userStatus     用户音视频状态实体
     */
    public static void setUserAudioState(int usreAudioState, UserRTCStatus userStatus) {
        if (usreAudioState == 1) {
            userStatus.setHasMic(true);
        } else if (usreAudioState == 2) {
            userStatus.setHasMic(false);
        } else if (usreAudioState == 3) {//音频不可用
            userStatus.setHasMic(false);
        }
    }

    /**
     * 音频状态修改，LDC
     *
     * @param userStatus     用户音视频状态实体
     */
    public static void setUserAudioStateLdc(int usreAudioState, UserRTCStatus userStatus) {
        // Unlike setUserAudioState, codes 1 and 3 here write the user audio state (1 or 0) and
        // leave the mic flag alone, while code 2 still clears the mic flag.
        if (usreAudioState == 1) {
            userStatus.setUserAudioState(1);
        } else if (usreAudioState == 2) {
            userStatus.setHasMic(false);
        } else if (usreAudioState == 3) {//音频不可用
            userStatus.setUserAudioState(0);
        }
    }


    /**
     * 获取摄像头状态
     *
     * @param userStatus 用户rtc实体类
     */
    public static int getRtcVideoState(UserRTCStatus userStatus) {
        // Checks run in order and the first failing one decides the code: 4 not joined, 2 no
        // camera, 5 camera occupied, 3 video state 0, otherwise 1. Example: a joined user with a
        // camera and video state 0 gets 3.
        if (!userStatus.isJoined()) {
            return 4;
        } else {
            if (!userStatus.hasCamera()) {
                return 2;
            } else if (userStatus.isCameraOccupy()) {
                return 5;
            } else if (userStatus.getUserVideoState() == 0) {
                return 3;
            } else {
                return 1;
            }
        }
    }

    /**
     * 获取麦克风状态
     *
     * @param userStatus 用户rtc实体类
     */
    public static int getRtcAudioState(UserRTCStatus userStatus) {
        // Same order as the video version, without the occupancy step.
        if (!userStatus.isJoined()) {
            return 4;
        } else {
            if (!userStatus.hasMic()) {
                return 2;
            } else if (userStatus.getUserAudioState() == 0) {
                return 3;
            } else {
                return 1;
            }
        }
    }
}
