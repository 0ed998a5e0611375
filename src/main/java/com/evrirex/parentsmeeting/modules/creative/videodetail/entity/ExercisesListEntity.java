package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import java.util.ArrayList;

/**
 * Exercises of the detail page's H5 test.
 */
public class ExercisesListEntity {
    private ArrayList<ExercisesEntity> exercisesEntities = new ArrayList<>();

    public ArrayList<ExercisesEntity> getExercisesEntities() {
        return exercisesEntities;
    }

    public void setExercisesEntities(ArrayList<ExercisesEntity> exercisesEntities) {
        this.exercisesEntities = exercisesEntities;
    }
}
