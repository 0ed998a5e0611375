/*
 * Fetches a title for a score from the server and keeps it for the recorder. getRemark clears the
 * previous entity and sends the request; a parsed entity with a non-empty title is stored and
 * reported as success. An empty title or a parse exception is reported as a non-network failure,
 * and the error and failure callbacks as network failures. getRemarkEntity and isSuccessful read
 * the stored entity, which is null until a request succeeds.
 */
package com.evrirex.contentcommon.readers;

import android.text.TextUtils;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.contentcommon.entity.ReadersRemarkEntity;
import com.evrirex.contentcommon.http.ReadersHttpManager;
import com.evrirex.lib.framework.utils.JsonUtil;

public class RemarkHelper {


    private final ReadersRecorder recorder;
    private final ReadersHttpManager httpManager;

    /**
     * Cleared at the start of each getRemark so a stale title is not returned while a new request
     * is pending.
     */
    private ReadersRemarkEntity remarkEntity;

    public RemarkHelper(ReadersRecorder recorder) {
        this.recorder = recorder;
        httpManager = new ReadersHttpManager(recorder.getActivity());
    }

    public void reset() {
        remarkEntity = null;
    }

    public void getRemark(int score) {
        reset();
        // If requests overlap, whichever success callback arrives last decides the stored entity.
        httpManager.getReciterTitleByScore(score, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                try {
                    ReadersRemarkEntity entity =
                        JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), ReadersRemarkEntity.class);
                    if (entity != null && !TextUtils.isEmpty(entity.getTitle())) {
                        onRequestSuccessful(entity);
                    } else {
                        onRequestFailed(false);
                    }
                } catch (Exception e) {
                    onRequestFailed(false);
                }

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                onRequestFailed(true);
            }

            @Override
            public void onPmFailure(Throwable throwable, String msg) {
                onRequestFailed(true);
            }

        });
    }

    /**
     * true means the request itself failed; false means the response came back but had no usable
     * title.
     */
    private void onRequestFailed(boolean isNetworkError) {
        recorder.onGetRemarkFailed(isNetworkError);
    }

    private void onRequestSuccessful(ReadersRemarkEntity remarkEntity) {
        this.remarkEntity = remarkEntity;
        recorder.onGetRemarkSuccessful();
    }

    public ReadersRemarkEntity getRemarkEntity() {
        return remarkEntity;
    }

    public boolean isSuccessful() {
        return remarkEntity != null;
    }
}
