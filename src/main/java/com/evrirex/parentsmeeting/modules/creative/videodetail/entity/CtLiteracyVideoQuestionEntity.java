package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * One question of a section: its id, the time point (seconds) and the H5 page that shows it.
 */
public class CtLiteracyVideoQuestionEntity {
    public String test_id;
    public long time_point;
    public String interactiveH5;
}
