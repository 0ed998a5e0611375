package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity;

/**
 * The comment of an expert (type 1) or a teacher (type 2) on a work, with who wrote it; type 0
 * means no such comment.
 */
public class CommentInfo {
    private int id;
    private int type;
    private String name;
    private String title;
    private String portrait;
    private String comment;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getComment() {
        return comment;
    }
}
