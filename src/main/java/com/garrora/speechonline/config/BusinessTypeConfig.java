/*
 * Holds a flat set of public string constants, each a tag for one business or feature type; the
 * class has no state and no methods, so callers read the values directly. Most values equal their
 * field name, but the snake-case fields such as H5_PIN_YIN, PRED_SCORE and
 * REALTIME_ENGLISH_EVALUATION_COMMON_NEW, along with AQiuPracticePinyin, hold a string that
 * differs from the name (for example "PracticePinyin"). Anything matching on a tag must therefore
 * use the value, not the field name.
 */
package com.garrora.speechonline.config;

/**
 * 业务类型对应关联
 */

public class BusinessTypeConfig {
    //H5语文拼音--洗衣服
    public static final String H5_PIN_YIN = "H5PinYin";
    //H5Demo游戏搭建
    public static final String H5_GAME = "H5Game";
    //背诗机器人答题-新评测引擎-日志上报
    public static final String PRED_SCORE = "pred_score";
    //日志跟读-新评测引擎-日志上报
    public static final String READ_MOMENT = "read_moment";
    //闪念-点读点读机-新评测引擎-日志上报
    public static final String FLASH_MOMENT = "flash_moment";
    //对话-新评测引擎-日志上报
    public static final String SPEECH_SHOW = "SPEECH_SHOW";
    //    题目评测:新评测V3.0（领学公共）
    public static final String REALTIME_ENGLISH_EVALUATION_COMMON_NEW = "realtime_english_evaluation_common_new";
    //注音识字
    public static final String H5_YUYIN_SELECT = "H5_YUYIN_SELECT";

    //注音识字2
    public static final String H5_YUYIN_WEIDU = "H5_YUYIN_WEIDU";
    //AQiu 角色跟读练习
    public static final String Roleplay = "Roleplay";
    //AQiu 单词评测 Pinyin
    public static final String AQiuPracticePinyin = "PracticePinyin";
    //AI_Speech 单句评测
    public static final String AQiuPractice = "AQiuPractice";
    //AI_Speech 课后测评
    public static final String AiSpeechAfterClass = "AiSpeechAfterClass";
    //ChineseRecite 中文背诗机器人
    public static final String ChineseRecite = "ChineseRecite";
    //EnglishWordVoicePager
    public static final String EnglishWordVoicePager = "EnglishWordVoicePager";
    //对答接力
    public static final String QuestionRecitalTopic = "QuestionRecitalTopic";
    // 创作大赛
    public static final String Picture_book = "Picture_book";

    //H5E helper提交评测
    public static final String AnswerTestHelper = "AnswerTestHelper";

    //声音与口型视频播放评测
    public static final String VoiceAnswer = "VoiceAnswer";
    //语音答题作弊检测
    public static final String VoiceEvaluation = "VoiceEvaluation";

    //小九基础互动
    public static final String BaseInteractionNativePager = "BaseInteractionNativePager";
    //语音闯炮
    public static final String VoiceCannonPager = "VoiceCannonPager";
    //小九闯炮准备出战
    public static final String PraRecPager = "PraRecPager";
    //声音大作战
    public static final String MultiVoiceCannonPager = "MultiVoiceCannonPager";
    //语音热气球
    public static final String HotAirBalloonPager = "HotAirBalloonPager";
    //大扫除
    public static final String CleaningUpPager = "CleaningUpPager";
    //多人大扫除
    public static final String MultiCleaningUpPager = "MultiCleaningUpPager";
    //英语测验主页题1
    public static final String VoiceTestTopicPager = "VoiceTestTopicPager";
    //互动语音搜索练习
    public static final String BrownerH5 = "BrownerH5";
    //RTC云视频通话
    public static final String RTCVideoPager = "RTCVideoPager";

    //云豹音频超长时间评测
    public static final String EnMorRctMain = "EnMorRctMain";
    //云朵口语读后反馈
    public static final String EnMorReadPageNew = "EnMorReadPageNew";

    //语音搜索交互
    public static final String MallVoiceSearchView = "MallVoiceSearchView";

    /**
     * No comment labels this tag, and its value is spelled exactly like the field, as with
     * MallVoiceSearchView just above.
     */
    public static final String ContentVoiceSearchView = "ContentVoiceSearchView";

}
