package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

/**
 * A literacy class of the discover page: id, name, subject, teacher avatar and watch count text.
 */
public class CtDiscoverLiteracyClassChild {
    private String id;
    private String name;
    private String subjectName;
    private String avatar;
    /** Shown as it comes, e.g. the play count text. */
    private String watchCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
    }
}
