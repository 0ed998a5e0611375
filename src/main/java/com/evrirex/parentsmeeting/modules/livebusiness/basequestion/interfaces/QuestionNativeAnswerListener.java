package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces;

import org.json.JSONObject;

/**
 * Gets the answer of the native answer page; type tells which action gave it.
 */
public interface QuestionNativeAnswerListener {
    void getQuestionAnswer(int type, JSONObject result);
}
