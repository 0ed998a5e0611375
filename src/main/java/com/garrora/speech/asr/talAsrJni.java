package com.garrora.speech.asr;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native offline speech engine binding (assessment, keyword spotting, language id
 * and recognition). The engine library is not part of this build, so this keeps the parameters and
 * model paths it is given and answers as an engine that is not available: every initial/build/reset
 * call returns {@link #ERROR_NO_ENGINE}, and decode calls return the "not ready" result.
 */
public class talAsrJni {

    /** Returned by every call that would need the engine; 0 would mean success. */
    public static final int ERROR_NO_ENGINE = -1;
    /** Decode result while the engine is not available (same form as JavaTalAsrJni's). */
    public static final String RESULT_NO_ENGINE = "\"result\":-1109";

    private static final Map<String, String> params = new HashMap<>();
    private static int logLevel;
    private static String assessModel;
    private static String kwsModel;
    private static String langIdModel;
    private static String recogModel;

    public static synchronized void SetLogLevel(int level) {
        logLevel = level;
    }

    public static synchronized int AssessSetParam(int key, String value) {
        params.put("assess." + key, value);
        return ERROR_NO_ENGINE;
    }

    public static synchronized int AssessInitial(int lang, String modelPath) {
        params.put("assess.lang", String.valueOf(lang));
        assessModel = modelPath;
        return ERROR_NO_ENGINE;
    }

    public static synchronized int AssessBuild(int where, String refSen) {
        params.put("assess.ref", refSen);
        return ERROR_NO_ENGINE;
    }

    public static synchronized String AssessDecode(int where, short[] data, int dataLen, boolean isLast) {
        return RESULT_NO_ENGINE;
    }

    public static synchronized void AssessFree() {
        assessModel = null;
    }

    public static synchronized int KWSInitial(String modelPath) {
        kwsModel = modelPath;
        return ERROR_NO_ENGINE;
    }

    public static synchronized int KWSBuild(int where, String cnf) {
        params.put("kws.cnf", cnf);
        return ERROR_NO_ENGINE;
    }

    public static synchronized String KWSDecode(int where, short[] data, int dataLen, boolean isLast) {
        return RESULT_NO_ENGINE;
    }

    public static synchronized void LangIDSetParam(int value) {
        params.put("langid", String.valueOf(value));
    }

    public static synchronized int LangIDInitial(String modelPath) {
        langIdModel = modelPath;
        return ERROR_NO_ENGINE;
    }

    public static synchronized int LangIDReset(int where) {
        return ERROR_NO_ENGINE;
    }

    public static synchronized String LangIDDecode(int where, short[] data, int dataLen, boolean isLast) {
        return RESULT_NO_ENGINE;
    }

    public static synchronized int RecogSetParam(int key, String value) {
        params.put("recog." + key, value);
        return ERROR_NO_ENGINE;
    }

    public static synchronized int RecogInitial(String modelPath) {
        recogModel = modelPath;
        return ERROR_NO_ENGINE;
    }

    public static synchronized int RecogReset() {
        return ERROR_NO_ENGINE;
    }

    public static synchronized String RecogDecode(short[] data, int dataLen, boolean isLast) {
        return RESULT_NO_ENGINE;
    }

    public static synchronized void RecogFree() {
        recogModel = null;
    }
}
