package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model;

import java.io.Serializable;

/**
 * A tab of the creator page ("guide" of the creator info): its name and its kind, which picks the
 * page shown under it (1 introduction, 2 dynamics, 3 courses).
 */
public class CreatorDetailTabEntity implements Serializable {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
