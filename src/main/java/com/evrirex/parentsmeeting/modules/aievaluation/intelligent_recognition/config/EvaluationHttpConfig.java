package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Settings of the intelligent evaluation.
 */
public class EvaluationHttpConfig {
    /** Words (lower case) never picked as the word to correct or to play: the articles. */
    public static final List<String> FILTER_WORD = Collections.unmodifiableList(Arrays.asList("a", "an", "the"));
}
