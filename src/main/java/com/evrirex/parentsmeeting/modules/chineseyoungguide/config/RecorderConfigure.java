/*
 * Fixes two temporary WAV file paths under ChineseFileUtils.CHINESE_GUIDE_ROOT_DIR, one of them
 * named for sox output.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.config;

import com.evrirex.parentsmeeting.modules.chineseyoungguide.utils.ChineseFileUtils;

public class RecorderConfigure {

    public static final String TEMP_AUDIO_PATH = ChineseFileUtils.CHINESE_GUIDE_ROOT_DIR + "/" + "audiotemp.wav";
    public static final String TMPE_AUDIO_SOX_PATH = ChineseFileUtils.CHINESE_GUIDE_ROOT_DIR + "/" +
            "audiosoxtemp.wav";
}
