package com.evrirex.parentsmeeting.speakerrecognition;

import android.content.Context;

import com.evrirex.common.util.LoadSoCallBack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Entry of the speaker (voiceprint) recognition engine used by the voice recognize screens.
 * The engine's library and model are a download that this build does not carry, so
 * checkResoureDownload reports a failure, as the engine does when its resources cannot be
 * fetched, and init() stays false until the resources were reported ready.
 * enrollIvector: with register true it takes one chunk of the student's voice (pcmId -12 closes
 * the enrolment); with register false it only answers the student's state: 0 enrolled, -1 not.
 */
public class SpeakerRecognitionerInterface {

    /** pcmId the recording screen sends with the last chunk, after "done" was tapped */
    private static final int PCM_ID_DONE = -12;
    private static final int ENROLLED = 0;
    private static final int NOT_ENROLLED = -1;
    private static final int ERROR_RESOURCE = -1;

    private static volatile SpeakerRecognitionerInterface instance;
    private static volatile boolean resourceReady;

    private boolean init;
    /** chunks taken per student for the enrolment in progress */
    private final Map<String, Integer> enrollingChunks = new HashMap<>();
    private final Set<String> enrolledStudents = new HashSet<>();

    public static SpeakerRecognitionerInterface getInstance() {
        if (instance == null) {
            synchronized (SpeakerRecognitionerInterface.class) {
                if (instance == null) {
                    instance = new SpeakerRecognitionerInterface();
                }
            }
        }
        return instance;
    }

    /**
     * Makes sure the engine's library and model are on the device before init.
     */
    public static void checkResoureDownload(Context context, LoadSoCallBack callBack) {
        if (callBack == null) {
            return;
        }
        callBack.start();
        if (resourceReady) {
            callBack.success();
        } else {
            callBack.fail(ERROR_RESOURCE, "speaker recognition resource not available");
        }
    }

    public synchronized boolean init() {
        init = resourceReady;
        return init;
    }

    public synchronized boolean isInit() {
        return init;
    }

    public synchronized int enrollIvector(byte[] data, int length, int pcmId, String stuId, boolean isRegister) {
        if (!isRegister) {
            return enrolledStudents.contains(stuId) ? ENROLLED : NOT_ENROLLED;
        }
        if (!init || data == null || length <= 0) {
            return NOT_ENROLLED;
        }
        Integer count = enrollingChunks.get(stuId);
        int chunks = (count == null ? 0 : count) + 1;
        if (pcmId == PCM_ID_DONE) {
            enrollingChunks.remove(stuId);
            enrolledStudents.add(stuId);
            return ENROLLED;
        }
        enrollingChunks.put(stuId, chunks);
        return ENROLLED;
    }

    public synchronized void speakerRecognitionerFree() {
        init = false;
        enrollingChunks.clear();
    }
}
