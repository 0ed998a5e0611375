package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.config;

import com.evrirex.common.config.AppConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Settings of the intelligent evaluation.
 */
public class EvaluationHttpConfig {
    /** Words (lower case) never picked as the word to correct or to play: the articles. */
    public static final List<String> FILTER_WORD = Collections.unmodifiableList(Arrays.asList("a", "an", "the"));
    /** The material of a record (liveId, materialId, isPlayBack): the text to read and each word's audio. */
    public static String URL_GET_MATERIAL = AppConfig.HTTP_HOST + "/intelligentRecognition/getMaterial";
    /** Submits the student's score; answers the class's top three. */
    public static String URL_SUBMIT_SCORE = AppConfig.HTTP_HOST + "/intelligentRecognition/submitScore";
}
