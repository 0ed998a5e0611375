package com.valletix.sdk.evaluate.data;

/**
 * One evaluated track: the id of the track it belongs to and the evaluation result
 * (null while the track has not been evaluated).
 */
public class EvaluationData {
    private int trackId;
    private EvalResult evaluationResult;

    public EvaluationData() {
    }

    public EvaluationData(int trackId, EvalResult evaluationResult) {
        this.trackId = trackId;
        this.evaluationResult = evaluationResult;
    }

    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public EvalResult getEvaluationResult() {
        return evaluationResult;
    }

    public void setEvaluationResult(EvalResult evaluationResult) {
        this.evaluationResult = evaluationResult;
    }
}
