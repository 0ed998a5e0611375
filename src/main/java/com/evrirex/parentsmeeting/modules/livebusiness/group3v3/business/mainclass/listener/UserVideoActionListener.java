package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.listener;

import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item.UserRTCStatus;

/**
 * Taps on a tile's microphone or camera button.
 */
public interface UserVideoActionListener {
    void onMuteAudio(UserRTCStatus userRTCStatus, boolean isMute);

    void onMuteVideo(UserRTCStatus userRTCStatus, boolean isMute);
}
