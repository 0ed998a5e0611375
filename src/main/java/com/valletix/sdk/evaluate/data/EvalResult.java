package com.valletix.sdk.evaluate.data;

import java.util.List;

/**
 * The result of one speech evaluation: its total score and the scored words ({@link Detail}).
 * A plain Java bean, so Moshi reads and writes it by its fields (Evaluation's followEvaluation
 * and reciteEvaluation hold it).
 */
public class EvalResult {
    private Float score;
    private List<Detail> detail;

    public EvalResult() {
    }

    public EvalResult(Float score, List<Detail> detail) {
        this.score = score;
        this.detail = detail;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }
}
