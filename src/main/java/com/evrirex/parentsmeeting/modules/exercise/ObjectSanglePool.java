/*
 * Process-wide holder for one ExerciseResult. The single instance is created eagerly and reached
 * through getInstance(), and a value set by one caller stays visible to every later getter until
 * it is replaced.
 */
package com.evrirex.parentsmeeting.modules.exercise;

import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseResult;

public class ObjectSanglePool {
    private static final ObjectSanglePool ourInstance = new ObjectSanglePool();

    public static ObjectSanglePool getInstance() {
        return ourInstance;
    }

    private ObjectSanglePool() {
    }

    private ExerciseResult mResult;

    public ExerciseResult getmResult() {
        return mResult;
    }

    public void setmResult(ExerciseResult mResult) {
        this.mResult = mResult;
    }
}
