package com.evrirex.parentsmeeting.modules.livebusiness.config.entity;

/**
 * What the playback media controller shows, from the class's plugins.
 */
public class MediaControllerEntity {
    /** 1: the class has English role play (module 64), 0: it has not. */
    private int rolePlayArts;

    public int getRolePlayArts() {
        return rolePlayArts;
    }

    public void setRolePlayArts(int rolePlayArts) {
        this.rolePlayArts = rolePlayArts;
    }
}
