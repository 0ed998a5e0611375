/*
 * Pairs per-question correction data with its summary counts in one serializable result.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;

public class EvaluationResultInfo implements Serializable {
    public CorrectData correct_data;
    public CustomData custom_data;
}
