package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

/**
 * A literacy class of the discover page: id, name, subject, cover (avatar, with its image url) and
 * watch count text.
 */
public class CtDiscoverLiteracyClassChild {
    private String id;
    private String name;
    private String subjectName;
    private Avatar avatar;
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

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public String getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
    }

    /** The class's picture: its image url. */
    public static class Avatar {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
