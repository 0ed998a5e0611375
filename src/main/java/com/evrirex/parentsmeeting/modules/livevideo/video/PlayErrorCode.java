package com.evrirex.parentsmeeting.modules.livevideo.video;

/**
 * A play failure of the live video: its code (the player's error code, or a code of the room's
 * own) and the tip shown for it. Codes the room knows map to the constants below; any other
 * code gets a play error of its own with the general tip.
 */
public class PlayErrorCode {
    private static final String TIP_PLAY_FAIL = "视频播放失败";
    /** the stream ended: the teacher left */
    public static final PlayErrorCode TEACHER_LEAVE_200 = new PlayErrorCode(200, TIP_PLAY_FAIL);
    /** the device has no network */
    public static final PlayErrorCode PLAY_NO_WIFI = new PlayErrorCode(-1, "网络未链接，请检查网络");

    private final int code;
    private final String tip;

    private PlayErrorCode(int code, String tip) {
        this.code = code;
        this.tip = tip;
    }

    public int getCode() {
        return code;
    }

    public String getTip() {
        return tip;
    }

    /** the play error of a player error code */
    public static PlayErrorCode getError(int code) {
        if (code == TEACHER_LEAVE_200.code) {
            return TEACHER_LEAVE_200;
        }
        if (code == PLAY_NO_WIFI.code) {
            return PLAY_NO_WIFI;
        }
        return new PlayErrorCode(code, TIP_PLAY_FAIL);
    }

    @Override
    public String toString() {
        return "PlayErrorCode{code=" + code + ", tip=" + tip + "}";
    }
}
