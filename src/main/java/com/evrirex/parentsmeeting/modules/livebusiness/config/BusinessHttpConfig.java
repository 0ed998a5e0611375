package com.evrirex.parentsmeeting.modules.livebusiness.config;

import com.evrirex.base.live.framework.http.LiveInterConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.config.VoiceBarrageConfig;

/**
 * Http settings of the live business modules: the student live host, the keys under which a
 * module's properties (from initModule) carry its urls and values, and the fixed urls used when
 * a module gives none.
 */
public class BusinessHttpConfig {
    /** Student live host (the same host classroom entry uses). */
    public static String HOST = LiveInterConfig.HTTP_HOST;

    /** Sign in (module 1): url of the sign state. */
    public static final String SIGN_STATE_URL_KEY = "signState";
    /** Sign in: submit the student's sign in. */
    public static String SIGN_IN_URL = HOST + "/v1/student/classroom/signIn";

    /** Question (module 3): url that gets the test info. */
    public static final String QUESTION_GET_KEY = "getTestInfo";
    /** Question (module 3): url that submits the answer. */
    public static final String QUESTION_SUBMIT_KEY = "submitTestInfo";

    /** Video chat (module 4): url of the link micro state. */
    public static final String LINK_MICRO_GET_KEY = "stuLinkMicro";

    /** Vote (module 5): url that sends the vote. */
    public static final String VOTE_SEND_KEY = "sendVote";

    /** Voice barrage (module 7): history url, upload url. */
    public static final String BARRAGE_HISTORY = "barrageHistory";
    public static final String BARRAGE_UPLOAD = "barrageUpload";
    /** Used when the module names no history / upload url. */
    public static String URL_GET_VOICE_BARRAGE_HISTORY = VoiceBarrageConfig.URL_GET_VOICE_BARRAGE_HISTORY;
    public static String URL_UPLOAD_VOICE_BARRAGE = VoiceBarrageConfig.URL_UPLOAD_VOICE_BARRAGE;

    /** User online module: url that reports the student's time in class, and its interval. */
    public static final String STUDENT_DURATION_KEY = "studentDuration";
    public static final String STUDENT_DURATION_INTERVAL_KEY = "studentDurationInterval";
    /** User online module: url asked after a push to reload. */
    public static final String PUSH_RELOAD_KEY = "pushReload";
}
