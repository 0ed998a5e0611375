/*
 * Builds IRtcCommandState objects holding a student id and a switch value, either taken directly
 * as an RtcCommand or derived from video and audio flags.
 */
package com.evrirex.base.live.rtc.server;

import com.evrirex.base.live.rtc.constants.RtcCommand;
import com.evrirex.base.live.rtc.server.bean.IRtcCommandState;

public class CommandUtils {

    public static IRtcCommandState getCommand(long stuId, @RtcCommand int rtcCommand) {
        IRtcCommandState commandState = new IRtcCommandState();
        commandState.setStuId(stuId);
        commandState.setRtcSwitch(rtcCommand);
        return commandState;
    }

    @Deprecated
    public static IRtcCommandState getCommand(long stuId, boolean openVideo, boolean openAudio) {
        IRtcCommandState commandState = new IRtcCommandState();
        commandState.setStuId(stuId);
        // Both flags give 15, video alone gives 10, audio alone gives 5, and neither leaves 0.
        int rtcSwitch = 0;
        if (openVideo && openAudio) {
            rtcSwitch = 15;
        } else if (openVideo) {
            rtcSwitch = 10;
        } else if (openAudio) {
            rtcSwitch = 5;
        }
        commandState.setRtcSwitch(rtcSwitch);
        return commandState;
    }

    @Deprecated
    public static IRtcCommandState getCommand(boolean openVideo, boolean openAudio) {
        // The command is built with student id 0.
        return getCommand(0, openVideo, openAudio);
    }
}
