/*
 * Holds the parsed result of a resource query: the photo list plus two flags, all filled through
 * setters.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity;

import java.util.ArrayList;

public class PhotoAnswerGetEntity {

    /**
     * Starts empty, so the parser can add to it directly. It is null only if setPhotoEntities is
     * given null.
     */
    private ArrayList<PhotoEntity> photoEntities = new ArrayList<>();

    public ArrayList<PhotoEntity> getPhotoEntities() {
        return photoEntities;
    }

    public void setPhotoEntities(ArrayList<PhotoEntity> photoEntities) {
        this.photoEntities = photoEntities;
    }

    private boolean isTickPushCommunity;

    public boolean isTickPushCommunity() {
        return isTickPushCommunity;
    }

    public void setTickPushCommunity(boolean tickPushCommunity) {
        isTickPushCommunity = tickPushCommunity;
    }

    private boolean join;
    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }
}
