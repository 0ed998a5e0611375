package com.evrirex.parentsmeeting.modules.listenread.utils.websoket.entity;

/**
 * Start payload of a scored recording: who answers which question of which paper, and the
 * reference text to score against.
 */
public class BaseEntity {
    public int stu_id;
    public int paper_id;
    public int paper_type;
    public int test_id;
    public int material_id;
    public String data;
}
