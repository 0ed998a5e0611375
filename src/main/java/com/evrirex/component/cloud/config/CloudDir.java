/*
 * Lists the upload destination directories; each constant holds the directory string that getName
 * returns, for example CLOUD_TEST returns "TEMP". The business classes set one of these as an
 * upload entity's cloud path, as their test uploads do with CLOUD_TEST.
 */
package com.evrirex.component.cloud.config;

public enum CloudDir {
    /*测试*/
    CLOUD_TEST("TEMP"), //测试
    /*通用*/
    COMMON("common"),
    /*题库*/
    HOMEWORK_TEST("quiz"),
    PICTURE_BOOK("picturebook"),
    LIVE_MARK("livemark"),
    PHOTO_SIGN("photosign"),
    MICROPHONE("microphone"),
    LANGUAGE_READ("languageread"),
    LIVE_FEED_BACK("livefeedback"),
    /**
     * This name and the next contain a slash, so both share the handwriting prefix and differ only
     * in the last segment.
     */
    HAND_WRITING_WRONG("handwriting/androidwrong"),
    HAND_WRITING_RIGHT("handwriting/androidright"),
    RECITE_TEXT("recitetext"),
    IM_FILE("imfile"),
    PRACTICE_EVERY_DAY("practiceeveryday"),
    CHINESE_GUIDE("chineseguide"),
    ENGLISH_DICTATION("englishdictation"),
    LIVE_SCIENCE_MOMENT("livesciencemoment"),
    LIVE_ARTS_MOMENT("liveartsmoment"),
    LIVE_VOICE_CHAT("livevoicechat"),
    CHINESE_RECITE("chineserecite"),
    LESSON_CLEAR("lessonclear"),
    LIVE_TCP("livetcp"),
    LIVE_GROUP_PHOTO("livegroupphoto"),
    GROUP_INTERACTIVE("groupinteractive"),
    LIVE_SUPER_SPEAKER("superspeaker"),
    LIVE_SPEAK_CHINESE("speakchinese"),
    LIVE_SPEECH_AND_VOICE("livespeechandvoice"),
    VOICE_COMMENT("voicecomment"),
    LOG("log"),
    READERS("readers"),
    H5_RECORD("h5record"),
    STUDY_NOTE("studynote"),
    CLOCK_STUDY("clockstudy"),
    WXMSGIMAGE("wxmsgimage"),
    PHOTO_WALL("photowall"),
    HEAD_SHOT("headshot"),
    USER_BP("userbp"),
    HAPPY_EXPLORE("happyexplore"),
    PASS_ONLINE("wxpassonline"),
    QUIZ_ORIGINAL("quizOriginal"),
    PHOTO_ANSWER("photoanswer"),
    REAL_PERSON_VIDEO("realpersonvideo"),
    AFTERCLASS_FEEDBACK("afterclassfeedback"),
    H5_EXAM_SPEECH_ENGLISH("examspeechenglish");
    /**
     * Fixed at construction; getName returns it unchanged, including its case, as in
     * "quizOriginal".
     */
    private final String name;

    CloudDir(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
