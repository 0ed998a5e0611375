package com.evrirex.parentsmeeting.modules.contentcenter.follow.bean;

/**
 * EventBus message carrying the selected class space id; the my-teacher tab reloads when it
 * changes.
 */
public class SpaceClassIdBean {

    public String spaceClassId;

    public SpaceClassIdBean(String spaceClassId) {
        this.spaceClassId = spaceClassId;
    }
}
