/*
 * Persists and reads a per-user flag telling whether the ready-go stage of an intelligent
 * recognition record has ended, keyed by the record's live id, material id and playback flag.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.utils;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.livevideo.entity.IntelligentRecognitionRecord;

public class IEUtils {

    public static void storageHasAnsweredAndReadyGoEnd(IntelligentRecognitionRecord recordBean, int ready_go_is_end) {
        // The key joins the three fields with underscores, e.g. live id 12, material 7, playback 0
        // gives "english_intelligent_ready_go_end_12_7_0".
        ShareDataManager.getInstance().put("english_intelligent_ready_go_end_" + recordBean.getLiveId()
                + "_" + recordBean.getMaterialId() + "_" + recordBean.getIsPlayBack(), ready_go_is_end, ShareDataManager.SHAREDATA_USER, false);
    }

    public static boolean getHasAnswered(IntelligentRecognitionRecord recordBean) {
        int ready_go_is_end = ShareDataManager.getInstance().getInt("english_intelligent_ready_go_end_" + recordBean.getLiveId() +
                        "_" + recordBean.getMaterialId() + "_" + recordBean.getIsPlayBack(),
                0, ShareDataManager.SHAREDATA_USER);
        // A missing key reads as 0, so only a stored value of exactly 1 counts as answered.
        return ready_go_is_end == 1;
    }
}
