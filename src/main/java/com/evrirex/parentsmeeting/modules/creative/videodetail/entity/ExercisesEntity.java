package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * An exercise of the detail page's H5 test; the same exercise data as the common exercise view's.
 */
public class ExercisesEntity extends com.evrirex.contentcommon.view.exercise.bean.ExercisesEntity {
}
