/*
 * Holds a single ExerciseResult in an eagerly created process-wide instance; getInstance and
 * getOurInstance return that same instance, and the last result set is what every later getter
 * sees.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

public class ExerciseSingle {

    private ExerciseResult mExerciseResult;

    private static final ExerciseSingle ourInstance = new ExerciseSingle();
    public static ExerciseSingle getInstance() {
        return ourInstance;
    }

    private ExerciseSingle() {
    }

    public ExerciseResult getmExerciseResult() {
        return mExerciseResult;
    }

    public void setmExerciseResult(ExerciseResult mExerciseResult) {
        this.mExerciseResult = mExerciseResult;
    }

    public static ExerciseSingle getOurInstance() {
        return ourInstance;
    }
}
