package com.evrirex.parentsmeeting.modules.contentcenter.community.entity;

import java.util.List;

/**
 * The expert who commented on a work: name, title, portrait and experience lines.
 */
public class CommunityExpertInfoEntity {
    private String name;
    private String title;
    private String portrait;
    private List<String> experience;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public List<String> getExperience() {
        return experience;
    }

    public void setExperience(List<String> experience) {
        this.experience = experience;
    }
}
