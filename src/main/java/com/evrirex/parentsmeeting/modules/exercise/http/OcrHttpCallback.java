/*
 * Callback pair for a request that yields an ExerciseResult: onSuccess gets the result, onFailure
 * an error text.
 */
package com.evrirex.parentsmeeting.modules.exercise.http;

import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseResult;

public interface OcrHttpCallback {

    /**
     * 返回结果
     *
     * @param result
     */
    void onSuccess(ExerciseResult result);

    /**
     * 返回错误
     *
     * @param error
     */
    void onFailure(String error);
}
