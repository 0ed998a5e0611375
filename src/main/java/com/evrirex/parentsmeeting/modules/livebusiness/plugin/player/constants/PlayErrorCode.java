package com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.constants;

/**
 * The player plugin's name for the error table; the table is livevideo.video.PlayErrorCode.
 */
public class PlayErrorCode {
    public static com.evrirex.parentsmeeting.modules.livevideo.video.PlayErrorCode getError(int code) {
        return com.evrirex.parentsmeeting.modules.livevideo.video.PlayErrorCode.getError(code);
    }
}
