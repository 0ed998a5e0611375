package com.evrirex.parentsmeeting.modules.studycenter.entity;

/**
 * One subject of the course filter (read from the answer with fastjson): its id and name, and whether it is the picked one.
 */
public class SubjectEntity {
    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
