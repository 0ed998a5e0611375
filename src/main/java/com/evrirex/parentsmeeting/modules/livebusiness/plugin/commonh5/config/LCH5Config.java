package com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.config;

/**
 * 通用 H5 的类型（消息体里的 h5Type）。直播侧已用 1（通用页）和 2（游戏，见 LiveCommonH5Driver），
 * 录播课的页面类型接在其后。
 */
public class LCH5Config {
    /** 通用页面 */
    public static final int COMMON = 1;
    /** 游戏 */
    public static final int GAME = 2;
    /** 录播课练习 */
    public static final int RECORD_EXERCISE = 3;
    /** 录播课 AI 练习 */
    public static final int RECORD_EXERCISE_AI = 4;
    /** 录播课拍照答题（社区页） */
    public static final int RECORD_PHOTO_ANSWER = 5;
}
