/*
 * Constants for exam speech handling: a directory name, a minimum file size, recognition failure
 * codes and event codes.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.courseware;

public class ExamConfig {
    public static final String SPEECH_FILE_DIR = "examspeech";

    public static final int FILE_MIN_SIZE = 1024;


    /*网络原因识别失败*/
    public static final int NETWORK_FAIL = 1132;

    /*本地初始化失败*/
    public static final int LOCAL_DISCONNECTION = 1134;

    /**
     * The two event codes, 100 and 101, are distinct values.
     */
    public static final int EVENT_REFRESH = 100;

    public static final int EVENT_GET_ANSWER = 101;

}
