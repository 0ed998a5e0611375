package com.evrirex.parentsmeeting.modules.englishbook.config;

import java.io.File;

/**
 * Paths and endpoints of the English picture books.
 * The server paths are not known from the code: every URL below is URL_ENGLISHBOOK_HOST plus a
 * path named after its constant, to be replaced by the real endpoints. The STUDY endpoints serve
 * books opened from the study centre, the FIND endpoints books opened from discovery.
 */
public class EnglishBookConfig {
    private static final String ROOT = "parentsmeeting" + File.separator;
    /** Books unpacked by earlier versions; deleted on entry. */
    public static final String ENGLISHBOOK_DIR_OLD = ROOT + "englishbook";
    /** Downloaded book zips and their unpacked folders, relative to the sdcard. */
    public static final String ENGLISHBOOK_DIR_NEW = ROOT + "englishbooknew";
    /** Folders inside an unpacked book: page pictures (*.p), page and read audio (*.m), quiz audio. */
    public static final String PIC_PATH_DIR = File.separator + "pic" + File.separator;
    public static final String MP3_PATH_DIR = File.separator + "mp3" + File.separator;
    public static final String QUIZ_PATH_DIR = File.separator + "quiz" + File.separator;

    public static final String URL_ENGLISHBOOK_HOST = "https://i.study-app.example/englishbook";

    public static final String URL_GETPICBOOKSLIST = URL_ENGLISHBOOK_HOST + "/getPicBooksList";
    public static final String URL_GETRECOMMEND_CATSLIST = URL_ENGLISHBOOK_HOST + "/getRecommendCatsList";
    public static final String URL_GETAZ_CATSLIST = URL_ENGLISHBOOK_HOST + "/getAzCatsList";
    public static final String URL_RE_CATSLIST = URL_ENGLISHBOOK_HOST + "/getReCatsList";
    public static final String URL_GETSHOWRULEINFO = URL_ENGLISHBOOK_HOST + "/getShowRuleInfo";
    public static final String URL_GETSTUREADINFO = URL_ENGLISHBOOK_HOST + "/getStuReadInfo";
    public static final String URL_GET_ANSWER_HISTORY = URL_ENGLISHBOOK_HOST + "/getAnswerHistory";

    public static final String URL_ENGLISH_BOOK_STUDY = URL_ENGLISHBOOK_HOST + "/study/getBookInfo";
    public static final String URL_ENGLISH_BOOK_FIND = URL_ENGLISHBOOK_HOST + "/find/getBookInfo";
    public static final String URL_GETBOOKSTATUS_STUDY = URL_ENGLISHBOOK_HOST + "/study/getBookStatus";
    public static final String URL_GETBOOKSTATUS_FIND = URL_ENGLISHBOOK_HOST + "/find/getBookStatus";
    public static final String URL_GETBOOKRESULTS_STUDY = URL_ENGLISHBOOK_HOST + "/study/getBookResults";
    public static final String URL_GETBOOKRESULTS_FIND = URL_ENGLISHBOOK_HOST + "/find/getBookResults";
    public static final String URL_GET_SUBMITSTATE_STUDY = URL_ENGLISHBOOK_HOST + "/study/getSubmitState";
    public static final String URL_GET_SUBMITSTATE_FIND = URL_ENGLISHBOOK_HOST + "/find/getSubmitState";
    public static final String URL_POST_SUBMITSTATE_STUDY = URL_ENGLISHBOOK_HOST + "/study/postSubmitState";
    public static final String URL_POST_SUBMITSTATE_FIND = URL_ENGLISHBOOK_HOST + "/find/postSubmitState";
    public static final String URL_POST_TESTANSWER_STUDY = URL_ENGLISHBOOK_HOST + "/study/postTestAnswer";
    public static final String URL_POST_TESTANSWER_FIND = URL_ENGLISHBOOK_HOST + "/find/postTestAnswer";
    public static final String URL_PICSPEECHEVALUATION_STUDY = URL_ENGLISHBOOK_HOST + "/study/picSpeechEvaluation";
    public static final String URL_PICSPEECHEVALUATION_FIND = URL_ENGLISHBOOK_HOST + "/find/picSpeechEvaluation";
    public static final String URL_UPLOAD_AUDIO_FILE_SINGLE_STUDY = URL_ENGLISHBOOK_HOST + "/study/uploadAudioFileSingle";
    public static final String URL_UPLOAD_AUDIO_FILE_SINGLE_FIND = URL_ENGLISHBOOK_HOST + "/find/uploadAudioFileSingle";
}
