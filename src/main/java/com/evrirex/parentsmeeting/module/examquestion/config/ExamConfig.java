/*
 * Shared constants for the exam module: two event codes, a speech file directory name and a
 * minimum file size.
 */
package com.evrirex.parentsmeeting.module.examquestion.config;

public class ExamConfig {
    public final static int EVENT_REFRESH = 100;
    public final static int EVENT_GET_ANSWER = 101;

    public final static String SPEECH_FILE_DIR = "examspeech";
    public final static int FILE_MIN_SIZE = 1024;


}
