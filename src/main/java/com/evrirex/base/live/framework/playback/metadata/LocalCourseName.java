/*
 * Maps an event category code to a Chinese display name for playback, using the constants in
 * LiveBackEventCfg plus three bare literals.
 */
package com.evrirex.base.live.framework.playback.metadata;

import com.evrirex.base.live.framework.playback.constant.LiveBackEventCfg;

public class LocalCourseName {
    public static String getName(int category) {
        // Starts empty, so any category without a case, such as 6 or 0x81, returns an empty string
        // rather than null.
        String name = "";
        // Case labels must be distinct compile-time constants, so two constants with equal values
        // would stop this class from compiling.
        switch (category) {
            case LiveBackEventCfg.BACK_EVNET_CATEGORY_ZC_QUESTION:
                name = "互动题";
                break;
            case LiveBackEventCfg.BACK_EVENT_CATEGORY_REDPACKAGE:
                name = "红包";
                break;
            case LiveBackEventCfg.BACK_EVNET_CATEGORY_BIG_QUESIONT:
                name = "大班二期大题互动";
                break;
            case LiveBackEventCfg.BACK_EVENT_CATEGORY_ROLE_PLAY:
                name = "roleplay";
                break;
            case LiveBackEventCfg.BACK_EVENT_CATEGORY_AI_COURSE_WARE:
                name = "大班AI主观题";
                break;
            case LiveBackEventCfg.BACK_EVENT_CATEGORY_FUTURE_COURSE_WARE:
                name = "大班未来课件";
                break;
            case LiveBackEventCfg.BACK_EVENT_CATEGORY_SPEECH_ASSESS:
                name = "英语1v2 语音测评";
                break;
            case LiveBackEventCfg.BACK_EVENT_CATEGORY_MOUDLE_VOTE:
                name = "投票";
                break;
            case LiveBackEventCfg.BACK_EVENT_CATEGORY_NB_EXPERIMENT:
                name = "大班NB实验";
                break;
            case LiveBackEventCfg.BACK_EVENT_CATEGORY_SUPER_SPEAKER_SEND:
                name = "超级演讲秀";
                break;
            case LiveBackEventCfg.BACK_EVENT_CATEGORY_LIVE_COMMON_H5_PROGRAM:
                name = "通用h5";
                break;
            case LiveBackEventCfg.BACK_EVENT_CATEGORY_GROUP_CLASS:
                name = "英语1v2 小组互动";
                break;
            // 1000 and 1001 are matched as literals with no constant in LiveBackEventCfg, so a
            // search by constant name will not find them.
            case 1000:
                name = "文科新课件";
                break;
            case 1001:
                name = "文科新课件平台";
                break;
            // The roll-call start and end codes, 2002 and 2003, get different names, and only the
            // start code's name carries the 1v2 prefix.
            case LiveBackEventCfg.BACK_EVENT_CATEGORY_GROUP_CLASS_AUDIO_ROLL_CALL_START:
                name = "英语1v2  语音点名";
                break;
            case LiveBackEventCfg.BACK_EVENT_CATEGORY_GROUP_CLASS_AUDIO_ROLL_CALL_END:
                name = "语音点名";
                break;
            case 2004:
                name = "回放英语1v2 视频态";
                break;
        }
        return name;
    }
}
