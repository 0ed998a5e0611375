package com.evrirex.parentsmeeting.modules.livepublic.business.lightlive.entity;

/**
 * A course recommended in the light live room: its id, title, teacher, original and sold price,
 * label, the label the teacher is publishing it with now (empty when not), its place in the list
 * and the link that opens it.
 */
public class RecommendCourse {
    public String id;
    public String title;
    public String teacherName;
    public String oldPrice;
    public String newPrice;
    public String label;
    public String publishLabel;
    public int order;
    public String href;
}
